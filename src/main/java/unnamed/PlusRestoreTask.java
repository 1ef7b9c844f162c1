/*
 * Background task with two modes, picked by the constructor. Mode 0 looks up a dialog matching a
 * TimedSegment through the listener and deletes it off the main thread, then may post notification
 * 367. Mode 1 extracts a backup archive into the cache directory. On the main thread it restores
 * whichever config files came out, and when all three database files restore it notifies the
 * callback's target or restarts the app. doInBackground leaves its state in data for
 * onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

public final class PlusRestoreTask extends AsyncTask {
    public final byte mode;
    public Object data; // TimedSegment for mode 0, File[] for mode 1
    public Object listener; // MultiRoleHolder3 for mode 0, RestoreCallback for mode 1


    /**
     * Mode 0 leaves data and listener null. listener must be set to a MultiRoleHolder3 before
     * execute, because doInBackground casts and uses it; data is taken from the first parameter.
     */
    public PlusRestoreTask() {
        super();
        this.mode = 0;
    }


    /**
     * The seven slots are filled with cache paths in doInBackground. With a null callback, errors
     * are dropped and a full restore restarts the app.
     */
    public PlusRestoreTask(RestoreCallback callback) {
        super();
        this.mode = 1;
        this.data = new File[7];
        this.listener = callback;
    }


    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                data = ((TimedSegment[]) params)[0];
                MultiRoleHolder3 holder = (MultiRoleHolder3) listener;
                // queryDialog receives endTime before startTime; a null result means no match, so
                // nothing is deleted.
                TimedSegment dialog = holder.queryDialog(((TimedSegment) data).endTime, ((TimedSegment) data).startTime);
                if (dialog != null) {
                    holder.deleteDialog(dialog);
                }
                return null;
            }
            default: {
                File[] pathsToExtract = (File[]) params;
                // The trailing slash lets names be appended directly, so a cache dir /c gives
                // /c/plus. Slots 0 to 2 hold the database copies and 3 to 6 the config files.
                String cachePath = ApplicationLoader.applicationContext.getCacheDir().getAbsolutePath() + "/";
                ((File[]) this.data)[0] = new File(cachePath + "plus");
                ((File[]) this.data)[1] = new File(cachePath + "plus1");
                ((File[]) this.data)[2] = new File(cachePath + "plus2");
                ((File[]) this.data)[3] = new File(cachePath + "plusconfig");
                ((File[]) this.data)[4] = new File(cachePath + "theme");
                ((File[]) this.data)[5] = new File(cachePath + "categories");
                ((File[]) this.data)[6] = new File(cachePath + "mark");
                try {
                    // Only the first path is extracted. If extraction fails, the exception is
                    // returned and onPostExecute reports it on the main thread without restoring.
                    ArchiveExtractor.extract(pathsToExtract[0], cachePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                // Reads the static favoritesChanged flag; the notification carries the endTime
                // that doInBackground stored in data, plus the value 3.
                if (FavoritesManager.favoritesChanged) {
                    NotificationCenter.getInstance().postNotification(
                            367, ((TimedSegment) data).endTime, 3);
                }
                return;
            }
            default: {
                RestoreCallback callbackResult = (RestoreCallback) listener;
                // getMessage may return null; a null callback leaves the error unreported.
                if (result instanceof Exception) {
                    if (callbackResult != null) {
                        callbackResult.onError(((Exception) result).getMessage());
                    }
                    return;
                }
                File[] extractedFiles = (File[]) data;
                
                // Apply settings if files exist
                if (extractedFiles[3].exists()) {
                    Utilities.restoreConfigFile("plusconfig", "plusconfig");
                }
                if (extractedFiles[4].exists()) {
                    Utilities.restoreConfigFile("theme", "theme");
                }
                if (extractedFiles[5].exists()) {
                    // Non-default accounts get a numeric suffix on the target name: account 0
                    // restores to categories, account 2 to categories2.
                    Utilities.restoreConfigFile("categories", "categories" + (UserConfig.selectedAccount != 0 ? UserConfig.selectedAccount : ""));
                }
                if (extractedFiles[6].exists()) {
                    Utilities.restoreConfigFile("mark", "mark" + (UserConfig.selectedAccount != 0 ? UserConfig.selectedAccount : ""));
                }

                // Restore the database files once all three were extracted
                if (extractedFiles[0].exists() && extractedFiles[1].exists() && extractedFiles[2].exists()) {
                    // The && chain stops at the first restore that does not return 4, so later
                    // files are skipped and neither the callback nor a restart follows, with no
                    // error reported.
                    if (Utilities.restoreDatabaseFile("plus", "plus") == 4 &&
                        Utilities.restoreDatabaseFile("plus1", "plus-shm") == 4 &&
                        Utilities.restoreDatabaseFile("plus2", "plus-wal") == 4) {
                        if (callbackResult != null) {
                            // type chooses how the target is told: 0 casts it to a fragment and
                            // shows a restart notice, while 4 and every other value unwrap a
                            // FragmentHolder and call the held fragment.
                            switch (callbackResult.type) {
                                case 0: {
                                    BaseFragment fragment = (RestoreHostFragment) callbackResult.target;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
                                    String title = LocaleController.getString(2131689472, "AppName");
                                    MessageDialog dialog = builder.dialog;
                                    dialog.title = title;
                                    dialog.message = LocaleController.getString(2131754085, "AppWillRestart");
                                    builder.setPositiveButton(LocaleController.getString(2131746318, "OK").toUpperCase(), new DialogClickAction((byte) 6));
                                    builder.setOnDismissListener(new DialogDismissAction((byte) 0));
                                    fragment.showDialog(dialog);
                                    break;
                                }
                                case 4:
                                    ((BackupSettingsFragment) ((FragmentHolder) callbackResult.target).fragment).onRestored();
                                    break;
                                default:
                                    ((PlusSettingsFragment) ((FragmentHolder) callbackResult.target).fragment).onRestoreFinished();
                                    break;
                            }
                        } else {
                            Utilities.restartApp();
                        }
                    }
                } else if (callbackResult != null) {
                    // After a successful extraction, an error is reported when a database file is missing.
                    callbackResult.onError(LocaleController.getStringWithFallback(2131750408, "ErrorOccurred", null));
                }
                return;
            }
        }
    }
}
