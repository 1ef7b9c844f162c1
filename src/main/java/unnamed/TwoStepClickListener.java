/*
 * Click listener that forwards each click to one of three methods of a
 * TwoStepVerificationActivity, chosen by the action code: 0, 1, or any other value.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.TwoStepVerificationActivity;

public final class TwoStepClickListener implements View.OnClickListener {
	public final byte action;
	public final TwoStepVerificationActivity activity;

	public TwoStepClickListener(TwoStepVerificationActivity activity, byte action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0: activity.x0(); break;
			case 1: activity.d0(); break;
			default: activity.z0();
		}
	}
}
