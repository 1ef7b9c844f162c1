/*
 * Handles a confirming click in an alert dialog on a settings screen. Depending on the type byte,
 * it either clears recent settings searches or copies build debug info to the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Adapters.PlusSettingsSearchAdapter;

public final class SettingsClickListener2 implements ChangeListener {
    public final byte type;
    public final DebugMenuListener listener;
    public SettingsClickListener2(DebugMenuListener copyListener, byte b) {
        this.type = b;
        this.listener = copyListener;
    }

    @Override
    public final void onClick(AlertDialog dialog, int i) {
        switch (this.type) {
            case 0: {
                PlusSettingsSearchAdapter adapter = this.listener.fragment.emptyController;
                // Clears the in-memory list, removes the stored key with a synchronous commit, and
                // refreshes the adapter so the list empties at once.
                adapter.recentSearches.clear();
                MessagesController.getPreferences().edit().remove("plusSettingsSearchRecent2").commit();
                adapter.notifyDataSetChanged();
                return;
            }
            default:
                // Every type other than 0 copies BuildVars.debugInfo as plain text. It then shows
                // a short toast with that text formatted into a localized message.
                ClipboardManager clipboardManager = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService("clipboard");
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", BuildVars.debugInfo));
                Toast.makeText(this.listener.fragment.getParentActivity(), LocaleController.formatString(2131751284, "Copied", null, BuildVars.debugInfo), Toast.LENGTH_SHORT).show();

        }
    }
}
