/*
 * Runs one of two actions on a PlusSettingsFragment, chosen by mode: 0 clears the saved
 * preferences, and any other value shows a restart dialog.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.ui.ActionBar.PlusSettings;

public final class ResetTask implements Runnable {
    public final PlusSettingsFragment target;
    public final byte mode;


    public ResetTask(PlusSettingsFragment target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        PlusSettingsFragment target = this.target;
        switch (mode) {
            case 0:
                // Hides the restore option, then removes every key from PlusSettings.preferences;
                // apply writes them out asynchronously.
                target.isRestoreVisible = false;
                SharedPreferences.Editor editor = PlusSettings.preferences.edit();
                editor.clear();
                editor.apply();
                return;
            default:
                target.showRestartDialog();
        }
    }
}
