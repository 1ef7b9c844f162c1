/*
 * Runnable that dismisses a progress dialog and then, if success[0] is true, offers the log file
 * to another app through a send chooser. Both modes build the same SEND intent with the file URI
 * as a stream extra and a subject stamped with the current time. Mode 0 sets the MIME type
 * message/rfc822. Any other mode sets the URI as the intent data with type application/zip. When
 * the flag is false, an error toast is shown if an activity is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ProfileActivity;

public final class LogsEmailSender implements Runnable {
    public final AlertDialog dialog;
    public final Activity activity;
    public final File logFile;

    /**
     * Only element 0 is read, and only when run() executes, so its value at that moment picks the
     * branch.
     */
    public final boolean[] success;
    // 0 shares the logs as message/rfc822, any other value as application/zip
    public final byte mode;

    public LogsEmailSender(AlertDialog progressDialog, boolean[] success, Activity activity, File file, byte mode) {
        this.mode = mode;
        this.dialog = progressDialog;
        this.success = success;
        this.activity = activity;
        this.logFile = file;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            // Exceptions from dismissing are swallowed so the share or the toast still happens.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }

            if (success[0]) {
                Uri fromFile ;
                // On API 24 and up the file is exposed as a content URI from the FileProvider
                // authority; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    ApplicationLoader.getAppContext();
                    fromFile = FileProvider.getUriForFile(activity, "org.telegram.plus.provider", logFile);
                } else {
                    fromFile = Uri.fromFile(logFile);
                }

                Intent intent = new Intent("android.intent.action.SEND");

                if (Build.VERSION.SDK_INT >= 24) {
                    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read
                    // the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", "");
                // Subject is "Logs from " followed by the current time, formatted with the
                // locale's date formatter.
                intent.putExtra("android.intent.extra.SUBJECT", "Logs from " +  LocaleController.getInstance().getDateFormatter().format(System.currentTimeMillis()));
                intent.putExtra("android.intent.extra.STREAM", fromFile);
                // With a null activity nothing is launched and the method just returns.
                if (activity != null) {
                    try {
                        // Request code 500. Any exception from starting the chooser is logged and
                        // not rethrown.
                        activity.startActivityForResult(Intent.createChooser(intent, "Select email application."), 500);
                        return;
                    } catch (Exception e) {
                        Logger2.logError(e);
                        return;
                    }
                }
                return;
            } else if (activity != null) {
                // Failure path: the toast is given the key "ErrorOccurred" and a resource id; the
                // default branch passes a null key instead.
                ResourceUtils2.showToast("ErrorOccurred", 2131750408, activity, Toast.LENGTH_SHORT);
                return;
            } else {
                return;
            }

            default:
            RectF rectF = ProfileActivity.tempRect;
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
            if (success[0]) {
                Uri fromFile;
                if (Build.VERSION.SDK_INT >= 24) {
                    ApplicationLoader.getAppContext();
                    fromFile = FileProvider.getUriForFile(activity, "org.telegram.plus.provider", logFile);
                } else {
                    fromFile = Uri.fromFile(logFile);
                }

                Intent intent2 = new Intent("android.intent.action.SEND");
                // Same grant flag as in mode 0, needed for the content URI on API 24 and up.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                intent2.putExtra("android.intent.extra.EMAIL", "");
                intent2.putExtra("android.intent.extra.SUBJECT", "Logs from " + LocaleController.getInstance().getDateFormatter().format(System.currentTimeMillis()));
                intent2.putExtra("android.intent.extra.STREAM", fromFile);
                // setDataAndType sets both the data URI and the MIME type, whereas mode 0 only
                // calls setType and leaves the data unset.
                intent2.setDataAndType(fromFile, "application/zip");

                // Same launch and error handling as mode 0, with request code 500.
                if (activity != null) {
                    try {
                        activity.startActivityForResult(Intent.createChooser(intent2, "Select email application."), 500);
                        return;
                    } catch (Exception e2) {
                        Logger2.logError(e2);
                        return;
                    }
                }
                return;
            } else if (activity != null) {
                ResourceUtils2.showToast(null, 2131750408, activity, Toast.LENGTH_SHORT);
                return;
            } else {
                return;
            }
        }
    }

}
