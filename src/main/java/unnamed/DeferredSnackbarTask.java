/*
 * Runs the stored task and then shows a snackbar through the given BulletinFactory. For every
 * kind, the snackbar uses the same localized string, the same two numeric arguments and the same
 * owner. The kind byte only selects which ActionRunnable14 variant (16, 18 or 19), built on the
 * stored context, is attached as the snackbar's action. Any kind other than 0 or 1 uses variant
 * 19.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;

public final class DeferredSnackbarTask implements Runnable {
    public final byte kind;
    public final Task task;
    public final BulletinFactory dialogs;
    public final Context context;
    public final SnackbarOwner owner;

    public DeferredSnackbarTask(Task task, BulletinFactory dialogs, Context context, SnackbarOwner owner, byte kind) {
        this.kind = kind;
        this.task = task;
        this.dialogs = dialogs;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The task runs before the snackbar is built, so an exception thrown by the task
                // stops the snackbar from appearing.
                this.task.run();
                this.dialogs.create(AndroidUtilities.createSnackbar(LocaleController.getString(2131754430, null), -1, 2, new ActionRunnable14(this.context, (byte) 16), this.owner)).show();
                break;
            case 1:
                this.task.run();
                this.dialogs.create(AndroidUtilities.createSnackbar(LocaleController.getString(2131754430, null), -1, 2, new ActionRunnable14(this.context, (byte) 18), this.owner)).show();
                break;
            default:
                this.task.run();
                this.dialogs.create(AndroidUtilities.createSnackbar(LocaleController.getString(2131754430, null), -1, 2, new ActionRunnable14(this.context, (byte) 19), this.owner)).show();
                break;
        }
    }
}
