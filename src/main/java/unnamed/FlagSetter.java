/*
 * Runnable that reports completion through a one-element boolean array shared with whoever created
 * it, so that caller can read flag[0] afterwards. Every type except 7 just sets flag[0] to true,
 * while type 7 uses the flag as a run-once guard around a preference update.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.ui.Dictation.DictationAsr;

public final class FlagSetter implements Runnable {
    public final byte type;
    public final boolean[] flag;

    public FlagSetter(boolean[] flag, byte type) {
        this.type = type;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.flag[0] = true;
                return;
            case 1: {
                DictationLanguage[] entries = DictationAsr.languages;
                this.flag[0] = true;
                return;
            }
            case 2: {
                DictationLanguage[] entries = DictationAsr.languages;
                this.flag[0] = true;
                return;
            }
            case 3:
                this.flag[0] = true;
                return;
            case 4:
                this.flag[0] = true;
                return;
            case 5:
                this.flag[0] = true;
                return;
            case 6:
                this.flag[0] = true;
                return;
            case 7:
                // Only a run that finds the flag false decrements the global showchattagsinfo
                // counter, which is read with a default of 3, so with no stored value it writes 2;
                // once the flag is set, later runs leave the counter alone.
                if (!this.flag[0]) {
                    SharedPreferences globalMainSettings = MessagesController.getGlobalMainSettings();
                    globalMainSettings.edit().putInt("showchattagsinfo", globalMainSettings.getInt("showchattagsinfo", 3) - 1).apply();
                    this.flag[0] = true;
                    return;
                }
                return;
            default:
                this.flag[0] = true;
                return;
        }
    }
}
