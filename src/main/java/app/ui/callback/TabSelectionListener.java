package app.ui.callback;

import com.quaretec.spinpay.activities.RewardConverterActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Listens for changes in the selected tab and notifies the activity.
 */
public class TabSelectionListener implements TabLayout.d_2 {

	public final RewardConverterActivity activity;

	public TabSelectionListener(RewardConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(TabLayout.g_2 tab) {
		// Only selection is handled; tab.d is passed through to the activity unchanged.
		RewardConverterActivity.selectTab(activity, tab.d);

	}

	@Override
	public void a(TabLayout.g_2 tab) { }

	@Override
	public void b(TabLayout.g_2 tab) { }
}
