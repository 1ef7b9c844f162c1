/*
 * Runs one deferred action chosen by mode. Mode 0 copies text to the clipboard as plain text and
 * shows a short toast. Mode 1 applies theme changes when text is non-null, then calls
 * Utilities.refreshAll. Any other mode sends text as the "ue" parameter through the event
 * reporter, at most once per key per reporter. Both fields are final, so an instance always does
 * the same thing each time it runs.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.util.HashSet;
import java.util.LinkedHashMap;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class ClipboardStatsTask implements Runnable {
    public final String text;
    public final byte mode;

    public ClipboardStatsTask(String text, byte mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                try {
                    ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("label", text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(2131747657, "LinkCopiedPrivate"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any failure getting the service, setting the clip or showing the toast is
                    // logged and swallowed, so this mode never throws out of run.
                    Logger2.error("tmessages", e);
                }
                break;
            }
            case 1: {
                // A null text skips only the theme step; refreshAll still runs.
                if (text != null) {
                    Theme.applyChanges(true);
                }
                Utilities.refreshAll();
                break;
            }
            default: {
                int level = TrackerConfig.level;
                EventReporter locator = Clock.instance.services.eventReporter();
                String key = text;
                // Report each key only once
                if (!((HashSet) locator.sentKeys).contains(key)) {
                    // The per-call parameters are merged with the reporter's baseParams before
                    // sending.
                    LinkedHashMap map = new LinkedHashMap();
                    map.put("sdkVersion", (String) locator.sdkVersion);
                    map.put("ue", key);
                    // The key is added only after send returns, so if send throws the key stays
                    // unmarked and a later run retries it.
                    locator.send(locator.mergeParams((LinkedHashMap) locator.baseParams, map), null);
                    ((HashSet) locator.sentKeys).add(key);
                }
            }
        }
    }
}
