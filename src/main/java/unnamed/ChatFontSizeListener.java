/*
 * Reacts to a dialog value change by comparing an IntSetting's current value with the size it held
 * when this listener was built, and passes a changed value to the ChatThemeFragment held by the
 * SettingsHolder. The mode byte picks the target: 0 updates the chat name size, and any other
 * value updates the chat text size.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ChatFontSizeListener implements ChangeListener {
    public final byte mode;
    public final SettingsHolder holder;
    public final IntSetting sizeSetting;
    public final int expectedSize;

    public ChatFontSizeListener(SettingsHolder holder, IntSetting sizeSetting, int expectedSize, byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.sizeSetting = sizeSetting;
        this.expectedSize = expectedSize;
    }

    @Override
    public final void onValueChanged(AlertDialog dialog, int which) {
        switch(this.mode) {
            case 0: {
                SettingsHolder holder = this.holder;
                IntSetting setting = this.sizeSetting;
                int expected = this.expectedSize;
                // Equal values mean nothing changed, so the fragment is left alone; e.g. expected
                // 16 and current 16 skips the update.
                if(setting.getValue() != expected) {
                    ((ChatThemeFragment)holder.fragment).viewTypeFortyFive(setting.getValue(), "chatNameSize");
                }

                break;
            }
            default: {
                SettingsHolder holder = this.holder;
                IntSetting setting = this.sizeSetting;
                int expected = this.expectedSize;
                if(setting.getValue() != expected) {
                    ((ChatThemeFragment)holder.fragment).viewTypeFortyFive(setting.getValue(), "chatTextSize");
                    // Only the text size is written to mainconfig and mirrored into SharedConfig; the
                    // name size is only passed to the fragment.
                    SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).edit();
                    editor.putInt("fons_size", setting.getValue());
                    // SharedConfig is set before apply(), so the in-memory size is current while
                    // the asynchronous preference write is still pending.
                    SharedConfig.chatTextSize = setting.getValue();
                    editor.apply();
                }
            }
        }
    }
}
