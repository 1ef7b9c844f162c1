/*
 * Click listener for SafeModeActivity buttons; the type byte picks the action. Type 0 opens an
 * account chooser and 1 shows the dialog from ActivityUtils.createDialog, logging any failure.
 * Type 2 finishes the task's activities. Types 3 and 4 show a dialog and post a TorchTask to the
 * global queue. Type 5 shows a three-button dialog, 6 launches ExternalActionActivity, and any
 * other value calls showConfirmDialog(false).
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ExternalActionActivity;

public final class SafeModeClickListener implements View.OnClickListener {
    public final SafeModeActivity activity;
    public final byte type;

    public SafeModeClickListener(SafeModeActivity safeModeActivity, byte b) {
        this.type = b;
        this.activity = safeModeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                org.telegram.messenger.a.v();
                SafeModeActivity safeModeActivity = activity;
                // Theme resources are initialised on first use, before any dialog is built.
                if (Theme.p0 == null) {
                    Theme.V(safeModeActivity);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(safeModeActivity);
                DialogDismissTask2 dismissTask = builder.dialog.dismissTask;
                // One-element holder so each row's listener, created before the dialog exists, can
                // reach the dialog filled in below.
                AlertDialog[] dialogs = new AlertDialog[1];
                LinearLayout linearLayout = new LinearLayout(safeModeActivity);
                linearLayout.setOrientation(1);
                // Only account slots whose user is non-null get a row. Each row spans the full
                // width and shares the same dismiss task and dialog holder.
                for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
                    if (UserConfig.getInstance(i).getUser() != null) {
                        OptionRow optionRow = new OptionRow(safeModeActivity, false);
                        optionRow.setAccount(i);
                        optionRow.setPadding(AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f), 0);
                        optionRow.setBackgroundDrawable(Theme.U0(false));
                        linearLayout.addView(optionRow, LayoutHelper.createFrame(-1, 50));
                        optionRow.setOnClickListener(new OptionClickListener(safeModeActivity, dialogs, dismissTask, (byte) 26));
                    }
                }
                builder.dialog.title = LocaleController.getString(2131743807, null);
                builder.setView(linearLayout);
                builder.setPositiveButton(LocaleController.getString(2131752291, null), null);
                dialogs[0] = builder.dialog;
                // The dialog is shown only if the builder produced one.
                if (!(dialogs[0] == null)) {
                    dialogs[0].show();
                    return;
                }
                return;
            }
            case 1: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                // Any exception from building or showing the dialog is logged and swallowed.
                try {
                    ActivityUtils.createDialog(activity, null).show();
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            }
            case 2: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                activity.finishAffinity();
                return;
            }
            case 3: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                // The dialog is stored on the activity and shown before the task is queued. Cases
                // 3 and 4 differ only in the boolean passed to TorchTask.
                activity.alertDialog = new AlertDialog(2, null, activity);
                activity.alertDialog.show();
                Utilities.globalQueue.postRunnable(new TorchTask(activity, false, (byte) 12));
                return;
            }
            case 4: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                activity.alertDialog = new AlertDialog(2, null, activity);
                activity.alertDialog.show();
                Utilities.globalQueue.postRunnable(new TorchTask(activity, true, (byte) 12));
                return;
            }
            case 5: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.dialog.title = LocaleController.getString(2131744292, null);
                builder.dialog.message = LocaleController.getString(2131753976, null);
                // Three buttons: negative with no listener, neutral with a MultiTaskHandler2 and
                // positive with a callback on the activity.
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                builder.setNeutralButton(LocaleController.getString(2131744115, null), new MultiTaskHandler2((byte) 16));
                builder.setPositiveButton(LocaleController.getString(2131752358, null), new CallbackAdapter2(activity, (byte) 16));
                builder.dialog.show();
                return;
            }
            case 6: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                Intent intent = new Intent(activity, ExternalActionActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the activity starts in its own
                // task.
                intent.setFlags(268435456);
                intent.setAction("android.intent.action.MAIN");
                activity.startActivity(intent);
                return;
            }
            default: {
                int initialValue = SafeModeActivity.DEFAULT_FLAGS;
                activity.showConfirmDialog(false);
                return;
            }
        }
    }
}
