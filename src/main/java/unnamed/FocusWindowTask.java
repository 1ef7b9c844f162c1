/*
 * One Runnable with two behaviours, chosen by kind, that brings up the keyboard for an edit field.
 * Kind 0 clears the window's alt-focusable-IM flag once per host, then posts kind 1 for 100 ms
 * later. Any other kind shows the keyboard, applies the host's pending state and copies the scale
 * from one view to another.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

public final class FocusWindowTask implements Runnable {

	public final byte kind;
	public final ActivityHost host;
	public final EditText editText;

	public FocusWindowTask(ActivityHost host, EditText editText, byte kind) {
		this.kind = kind;
		this.host = host;
		this.editText = editText;
	}

	@Override
	public final void run() {
		byte kind = this.kind;
		EditText editText = this.editText;
		ActivityHost documentViewerActivity = host;
		switch (kind) {
			case 0:
				// imeFlagCleared is set only after the attributes are applied, so a failed attempt
				// is retried on the next run.
				if (!documentViewerActivity.imeFlagCleared) {
					try {
						Window window = documentViewerActivity.getWindow();
						WindowManager.LayoutParams attributes = window.getAttributes();
						// Clears WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						attributes.flags &= -131073;
						window.setAttributes(attributes);
						documentViewerActivity.imeFlagCleared = true;
					} catch (Exception e) {
						FileLog.logError(e);
					}
				}
				// The keyboard request runs in a later UI pass, 100 ms after the window flags
				// change.
				AndroidUtilities.runOnUIThread(new FocusWindowTask(documentViewerActivity, editText, (byte) 1), 100);
				return;
			default:
				AndroidUtilities.showKeyboard(editText);
				// The pending state and scale copy are skipped when there is no source view.
				if (documentViewerActivity.scaleSourceView != null) {
					documentViewerActivity.applyState(documentViewerActivity.pendingState);
					documentViewerActivity.scaleTargetView.setScaleX(documentViewerActivity.scaleSourceView.getScaleX());
					documentViewerActivity.scaleTargetView.setScaleY(documentViewerActivity.scaleSourceView.getScaleY());
				}
				return;
		}
	}
}
