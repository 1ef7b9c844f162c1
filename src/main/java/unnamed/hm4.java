package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another TransformationMethod, which may be null; when it is, text goes straight to the EmojiCompat
 * step.
 */
public final class hm4 implements TransformationMethod
{
    public final TransformationMethod a;
    
    public hm4(final TransformationMethod a) {
        this.a = a;
    }
    
    @Override
    public CharSequence getTransformation(final CharSequence charSequence, final View view) {
        // In edit mode the text is returned as-is, skipping both the wrapped method and EmojiCompat.
        if (view.isInEditMode()) {
            return charSequence;
        }
        CharSequence transformation = charSequence;
        final TransformationMethod a = this.a;
        if (a != null) {
            transformation = a.getTransformation(charSequence, view);
        }
        // EmojiCompat rewrites the whole range only when its load state is 1 (loaded); a null result is returned
        // unchanged.
        if (transformation != null && EmojiCompat.get().getLoadState() == 1) {
            final EmojiCompat instance = EmojiCompat.get();
            return instance.process(transformation, 0, transformation.length());
        }
        return transformation;
    }
    
    @Override
    public void onFocusChanged(final View view, final CharSequence charSequence, final boolean b, final int n, final Rect rect) {
        final TransformationMethod a = this.a;
        if (a != null) {
            a.onFocusChanged(view, charSequence, b, n, rect);
        }
    }
}
