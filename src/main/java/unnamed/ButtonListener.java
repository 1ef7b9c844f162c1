package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.File;

import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.LaunchActivity;

/** Click listener of the safe-mode screen's buttons; the kind is the button. */
public final class ButtonListener implements View.OnClickListener {

    public final Object target;
    public final byte kind;

    public ButtonListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SafeModeActivity activity = (SafeModeActivity) target;
        switch (kind) {
            case 0:
                // Open Account: leaves the recovery screen for the app's own.
                activity.startActivity(new Intent(activity, LaunchActivity.class));
                activity.finish();
                return;
            case 1:
                activity.showConfirmDialog(false);
                return;
            case 2:
                // Debug menu: no caller shows what it opens here, so it does nothing.
                return;
            case 3:
                activity.finish();
                return;
            case 4:
                activity.sendLogs(true);
                return;
            case 5:
                activity.sendLogs(false);
                return;
            case 6:
                activity.showConfirmDialog(true);
                return;
            case 7:
                // Clear Cache: empties the app's cache folder.
                deleteContents(activity.getCacheDir());
                return;
            default:
                // No caller shows what the other kinds do.
                return;
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
