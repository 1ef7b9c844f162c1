/*
 * Runs inserted text through EmojiCompat and returns the processed copy in its place, but only
 * once the emoji data has loaded outside edit mode; otherwise source passes unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input filter that turns emoji in typed or pasted text into emoji spans, once the emoji font is
 * loaded.
 */
public final class MaxLengthInputFilter implements InputFilter {
    public final TextView textView;

    public MaxLengthInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode() || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        boolean process = true;
        // A zero-length insert into an empty field, whose source is the view's own text, is
        // returned as is.
        if (end == 0 && start == 0 && dest.length() == 0 && source == textView.getText()) {
            process = false;
        }
        if (!process || source == null) {
            return source;
        }
        // Only start..end is processed, and the whole source is reused when the range covers all
        // of it.
        CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
