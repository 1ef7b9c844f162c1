/*
 * Creates one shared EmojiPack when the class loads; an IOException is logged and leaves emojiPack
 * null, so callers must check.
 */
package unnamed;

import java.io.IOException;

import org.telegram.messenger.FileLog;

public abstract class EmojiPackHolder {
    public static final EmojiPack emojiPack;

    static {
        EmojiPack t = null;
        try {
            t = new EmojiPack();
        } catch (IOException e) {
            FileLog.e("Unable to open emoji.pack", e);
        }
        emojiPack = t;
    }
}
