/*
 * When the activity passed in is the controller's own activity, records whether each of its two
 * dialogs is showing and then calls dismissDialogs. The flags are read before dismissDialogs, so
 * they hold the visibility from before dismissal.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public final class DialogStateSaver implements ActivityConsumer {
    public final AppDistributionController host;

    public DialogStateSaver(AppDistributionController controller) {
        host = controller;
    }

    @Override
    public void onActivity(Activity activity) {
        AppDistributionController controller = host;
        if (activity == controller.activity) {
            Dialog promptDialog = controller.promptDialog;
            // A null dialog counts as not showing, so signedIn becomes false rather than throwing.
            controller.signedIn = promptDialog != null && promptDialog.isShowing();
            Dialog alertDialog = controller.alertDialog;
            controller.updateRequired = alertDialog != null && alertDialog.isShowing();
            controller.dismissDialogs();
        }
    }
}
