/*
 * Handles a tap by checking that an update is pending and that the view sits in an activity. It
 * then resolves the update document's local file and sends an ACTION_VIEW intent for it with the
 * document's MIME type. The update is recorded and the reaction sent only after the activity
 * starts, so a failed launch records nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.SharedConfig;
import org.telegram.plus.PlusUpdaterHelper;
import org.telegram.plus.update.UpdateButton;
import org.telegram.ui.ActionBar.PlusSettings;

/**
 * The update bar's tap: opens the downloaded update's file for installing, notes it as the last
 * update opened and reacts to the update's post, as long as an update is pending and the bar sits in an activity.
 */
public final class ClickListener implements View.OnClickListener {
    public final UpdateButton target;
    public final byte kind;

    public ClickListener(UpdateButton target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UpdateButton button = target;
        if (!SharedConfig.isAppUpdateAvailable()) {
            return;
        }
        Activity activity = AndroidUtilities.findActivity(button.getContext());
        if (activity == null) {
            return;
        }
        File file = FileLoader.getPathToAttach(SharedConfig.pendingAppUpdate.document, null, true, true);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From Android N a file URI may not be passed to another app, so the file is exposed
            // through the app's FileProvider authority and the receiver is granted read access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "org.telegram.plus.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, SharedConfig.pendingAppUpdate.document.mime_type);
            activity.startActivity(intent);
        } catch (Exception e) {
            FileLog.e(e);
            return;
        }
        PlusSettings.setPlusAppLastUpdate(SharedConfig.pendingAppUpdate);
        PlusUpdaterHelper.getInstance().sendUpdateReaction();
    }
}
