package unnamed;

import android.view.View;

import org.telegram.messenger.SharedConfig;
import org.telegram.plus.update.UpdateButton;
import org.telegram.ui.ActionBar.PlusSettings;

/**
 * The update bar's long press: forgets the pending update and the last update the app noted, then
 * lets the bar slide away.
 */
public final class UpdateLongClickListener implements View.OnLongClickListener {
    public final UpdateButton target;
    public final byte kind;

    public UpdateLongClickListener(UpdateButton target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        UpdateButton button = target;
        if (SharedConfig.pendingAppUpdate != null) {
            SharedConfig.pendingAppUpdate = null;
            SharedConfig.saveConfig();
        }
        PlusSettings.clearPlusAppLastUpdate();
        button.update(true);
        return true;
    }
}
