/*
 * Cancels the pending JavaScript dialog result on dismissal unless the shared one-element flag
 * shows it was already handled; both type values behave identically.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogDismissListener implements DialogInterface.OnDismissListener {
	public final boolean[] handled;
	public final JsResult result;
	public final byte type;
	public JsDialogDismissListener(boolean[] flags, JsResult jsResult, byte kind) {
		type = kind;
		handled = flags;
		result = jsResult;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch ((int) type) {
		case 0: {
			if (!handled[0]) {
				// Setting the flag makes repeated dismissals cancel at most once.
				handled[0] = true;
				result.cancel();
			}
			break;
		}
		default: {
			if (!handled[0]) {
				handled[0] = true;
				result.cancel();
			}
		}
		}
	}
}
