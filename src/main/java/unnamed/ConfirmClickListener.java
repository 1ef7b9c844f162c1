package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * OK button of a confirmation. Kind 13 is the safe-mode screen's: with the flag it drops the
 * app's settings (the exported settings file and the "plusconfig" preferences), without it the
 * current account's local database.
 */
public final class ConfirmClickListener implements ChangeListener {

    public final Object target;
    public final boolean flag;
    public final byte kind;

    public ConfirmClickListener(Object target, boolean flag, byte kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        switch (kind) {
            case 13: {
                SafeModeActivity activity = (SafeModeActivity) target;
                if (flag) {
                    File dir = AppStorage.getInstance().configDirectory;
                    if (dir != null) {
                        new File(dir, activity.configFileName).delete();
                    }
                    SharedPreferences.Editor editor = activity.getSharedPreferences("plusconfig", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.apply();
                } else {
                    File db = MessagesStorage.getInstance(UserConfig.selectedAccount).getDatabaseFile();
                    if (db != null) {
                        db.delete();
                        new File(db.getPath() + "-wal").delete();
                        new File(db.getPath() + "-shm").delete();
                    }
                }
                return;
            }
            default:
                // No caller shows what the other kinds do.
                return;
        }
    }
}
