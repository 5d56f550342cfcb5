/*
 * Touch listener that consumes every event on the view except the release, which shows the
 * activity's waitMinutes in a toast and returns false.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.quaretec.spinpay.activities.ScratchCardActivity;

/**
 * Consumes touches and, on release, tells the user how long to wait.
 */
public class ScratchTouchListener implements View.OnTouchListener {

	public final ScratchCardActivity.ScratchHandler host;

	public ScratchTouchListener(ScratchCardActivity.ScratchHandler host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Only ACTION_UP produces the toast, so one gesture gives one message.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			Toast.makeText(host.activity, "You have to wait " + host.activity.waitMinutes
					+ " mintues, Please complete Offers to Earn more Money.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
