/*
 * Sends every setText call through Emoji.replaceEmoji before storing the text with the given
 * buffer type. The paint's current font metrics are passed in so that inserted emoji match the
 * text size.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.Emoji;

public final class FormattedTextView extends BaseTextView {
    public FormattedTextView(Context context, RenderHost resourcesProvider) {
        super(context, resourcesProvider);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(Emoji.replaceEmoji(text, getPaint().getFontMetricsInt(), false, null, 0), type);
    }
}
