/*
 * Routes settings-screen callbacks to the host WalletFragment. An item visit goes to its click
 * handler and a gesture goes to its long-click handler. A dialog dismissal opens the system
 * app-details screen for this app's package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.Serializable;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.AlertDialog;

public final class AppSettingsActionHandler implements ChangeListener, ValueVisitor, GestureCallback2 {
    public final WalletFragment host;

    public AppSettingsActionHandler(WalletFragment host) {
        this.host = host;
    }

    @Override
    public final void visit(Object holder, Object view, Number post, Serializable pre, Serializable observing) {
        // Holder and view arrive as Object and are cast, so other types throw ClassCastException;
        // the remaining arguments are ignored.
        host.onSettingClick((ItemHolder3) holder, (View) view);
    }

    @Override
    public final Boolean onGesture(ItemHolder3 gesture, View entry, Integer view, Float x, Float y) {
        return host.onSettingLongClick(gesture, entry);
    }

    @Override
    public final void handleDismiss(AlertDialog dialog, int which) {
        WalletFragment settingsActivity = this.host;
        try {
            // Any failure in building or starting the intent, such as a null parent activity, is
            // caught and logged rather than thrown.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
            settingsActivity.getParentActivity().startActivity(intent);
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }
}
