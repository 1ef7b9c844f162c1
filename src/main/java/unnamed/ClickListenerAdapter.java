/*
 * Turns an AlertDialog click into a Boolean result for a CompletionCallback2, with the behaviour
 * picked by kind.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class ClickListenerAdapter implements ChangeListener {
    public final byte kind;
    public final CompletionCallback2 listener;
    /**
     * One-element array that can be shared with other code: kind 0 reports the value in slot 0,
     * and every other kind sets it to true.
     */
    public final boolean[] flags;

    public ClickListenerAdapter(byte kind, CompletionCallback2 listener, boolean[] flags) {
        this.kind = kind;
        this.listener = listener;
        this.flags = flags;
    }

    @Override
    public final void onClick(AlertDialog dialog, int i) {
        byte kind = this.kind;
        boolean[] flags = this.flags;
        CompletionCallback2 listener = this.listener;
        switch (kind) {
            case 0: {
                listener.onResult(flags[0]);
                break;
            }
            // Any kind other than 0 reports TRUE, marks slot 0 and closes the dialog, so a later
            // kind-0 adapter sharing the array reports true.
            default: {
                listener.onResult(Boolean.TRUE);
                flags[0] = true;
                dialog.dismiss();
                break;
            }
        }

    }
}
