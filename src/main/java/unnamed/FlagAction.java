/*
 * Dialog click handler that turns a press into a handleAction call on the GiftDepositHost. Both
 * branches look up the view holder for the clicked position and wrap the first GiftDialogInfo in a
 * ContactSearchTask of kind 1. They pass these on together with the dialog. The mode only sets the
 * leading boolean: true for mode 0, false for any other value.
 */
package unnamed;

import java.util.Objects;

import org.telegram.ui.ActionBar.AlertDialog;

public final class FlagAction implements DialogActionListener {

    public final byte mode;
    public final GiftDepositHost target;
    public final GiftDialogInfo[] handlers;

    public FlagAction(
        GiftDepositHost target,
        GiftDialogInfo[] handlers,
        byte mode
    ) {
        this.mode = mode;
        this.target = target;
        this.handlers = handlers;
    }

    @Override
    public final void execute(AlertDialog dialog, int position) {
        switch (this.mode) {
            case 0: {
                final GiftLoader ptr;

                ptr = dialog.getViewHolder(position, true, true);

                final GiftDialogInfo info = this.handlers[0];
                // handlers must have at least one element; a null first element throws
                // NullPointerException here, before the host is called.
                Objects.requireNonNull(info);

                final ContactSearchTask task = new ContactSearchTask(info, (byte)1);
                this.target
                    .handleAction(
                        true,
                        dialog,
                        ptr,
                        task
                    );

                break;
            }
            default: {
                final GiftLoader ptr;

                ptr = dialog.getViewHolder(position, true, true);

                final GiftDialogInfo info = this.handlers[0];
                Objects.requireNonNull(info);

                final ContactSearchTask task = new ContactSearchTask(info, (byte)1);
                this.target
                    .handleAction(
                        false,
                        dialog,
                        ptr,
                        task
                    );

                break;
            }
        }
    }
}
