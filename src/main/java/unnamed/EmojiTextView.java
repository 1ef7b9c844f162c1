/*
 * Text view that runs every text passed to setText through Emoji.replaceEmoji, using the current
 * paint's font metrics, before storing it.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.Emoji;

public final class EmojiTextView extends BaseTextView {

    public EmojiTextView(Context context, RenderHost session) {
        super(context, session);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        text = Emoji.replaceEmoji(text, getPaint().getFontMetricsInt(),
                false, null, 0);
        super.setText(text, type);
    }
}
