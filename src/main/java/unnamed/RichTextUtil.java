package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

/**
 * Plain-text helpers for an instant page's rich text: the characters of a text without its
 * styling, and whether it has any.
 */
public final class RichTextUtil {

    private RichTextUtil() {
    }

    /**
     * The text's characters in order: plain runs as they are, the parts of a concatenation one
     * after the other, a diff's new text (its old text when the new one is empty), and the inner
     * text of any styled run. Null gives "".
     */
    public static String toPlainText(TL_iv.RichText text) {
        StringBuilder builder = new StringBuilder();
        appendPlainText(text, builder);
        return builder.toString();
    }

    /** Whether the text has no characters (null and an empty text included). */
    public static boolean isEmpty(TL_iv.RichText text) {
        return toPlainText(text).isEmpty();
    }

    private static void appendPlainText(TL_iv.RichText text, StringBuilder builder) {
        if (text == null) {
            return;
        }
        if (text instanceof TL_iv.textPlain) {
            String plain = ((TL_iv.textPlain) text).text;
            if (plain != null) {
                builder.append(plain);
            }
        } else if (text instanceof TL_iv.textDiff) {
            TL_iv.textDiff diff = (TL_iv.textDiff) text;
            int start = builder.length();
            appendPlainText(diff.text, builder);
            if (builder.length() == start) {
                appendPlainText(diff.old_text, builder);
            }
        } else if (text instanceof TL_iv.textConcat) {
            ArrayList<TL_iv.RichText> parts = text.texts;
            for (int i = 0; i < parts.size(); i++) {
                appendPlainText(parts.get(i), builder);
            }
        } else {
            appendPlainText(text.text, builder);
        }
    }
}
