package app.ui.callback;

import com.quaretec.spinpay.activities.RewardConverterActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Listens for changes in the selected tab and notifies the activity.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	public final RewardConverterActivity activity;

	public TabSelectionListener(RewardConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Only selection is handled; tab.position is passed through to the activity unchanged.
		RewardConverterActivity.selectTab(activity, tab.position);

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) { }

	@Override
	public void onTabUnselected(TabLayout.Tab tab) { }
}
