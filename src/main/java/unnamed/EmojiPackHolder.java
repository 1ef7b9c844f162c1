package unnamed;

import java.io.IOException;

public abstract class EmojiPackHolder {
    public static final EmojiPack emojiPack;

    static {
        // If opening fails, the error is logged and emojiPack stays null.
        EmojiPack t = null;
        try {
            t = new EmojiPack();
        } catch (IOException e) {
            ErrorLog.error("Unable to open emoji.pack", e);
        }
        emojiPack = t;
    }
}
