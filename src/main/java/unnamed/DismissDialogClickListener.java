/*
 * Dialog button listener that records a dismissal. It marks the owner's dialogKey in its tracker,
 * logs an event whose dialog_action is dismiss, then calls the optional callback. The mode byte
 * only picks the event name: mode 0 logs rtsdc and every other mode logs dialog_click.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final DialogOwner owner;
    public final ResultCallback4 callback;

    public DismissDialogClickListener(DialogOwner dialogOwner, ResultCallback4 resultCallback4, byte mode) {
        this.mode = mode;
        this.owner = dialogOwner;
        this.callback = resultCallback4;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte mode = this.mode;
        if (mode != 0) {
            this.owner.tracker.record(this.owner.dialogKey);
            DialogOwner dialogOwner = this.owner;
            HashMap map = new HashMap();
            map.put("dialog_action", "dismiss");
            dialogOwner.logEvent(dialogOwner.dialogKey, "dialog_click", map);
            // A null callback skips only the notification; recording and logging have already
            // happened.
            if (this.callback != null) {
                this.callback.onResult();
                return;
            }
            return;
        }
        this.owner.tracker.record(this.owner.dialogKey);
        DialogOwner dialogOwner2 = this.owner;
        HashMap map2 = new HashMap();
        map2.put("dialog_action", "dismiss");
        dialogOwner2.logEvent(dialogOwner2.dialogKey, "rtsdc", map2);
        if (this.callback != null) {
            this.callback.onResult();
        }
    }
}
