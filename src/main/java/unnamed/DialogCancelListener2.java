/*
 * Handles a dialog's cancel event. It records the owner's dialog key with the owner's analytics,
 * logs a dismiss event with a "dialog_action" parameter map, and then completes an optional
 * callback. The kind byte chooses between two branches that differ only in the event name passed
 * to logEvent: kind 0 passes an empty name, and any other kind passes "dialog_click".
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {

	public final ResultCallback4 callback;
	public final DialogOwner owner;
	public final byte kind;

	public DialogCancelListener2(DialogOwner dialogOwner, ResultCallback4 resultCallback4, byte kind) {
		this.kind = kind;
		owner = dialogOwner;
		callback = resultCallback4;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (kind) {
			case 0: {
				DialogOwner dialogOwner = owner;
				dialogOwner.analytics.track(dialogOwner.dialogKey);
				HashMap<String, String> params = new HashMap<>();
				params.put("dialog_action", "dismiss");
				dialogOwner.logEvent(dialogOwner.dialogKey, "", params);
				ResultCallback4 resultCallback = callback;
				// The callback may be null. The cancel is still tracked and logged without it.
				if (resultCallback != null) {
					resultCallback.complete();
					return;
				}
				return;
			}
			default: {
				DialogOwner dialogOwner = owner;
				dialogOwner.analytics.track(dialogOwner.dialogKey);
				HashMap<String, String> params = new HashMap<>();
				params.put("dialog_action", "dismiss");
				dialogOwner.logEvent(dialogOwner.dialogKey, "dialog_click", params);
				ResultCallback4 resultCallback = callback;
				if (resultCallback != null) {
					resultCallback.complete();
					return;
				}
			}
		}
	}
}
