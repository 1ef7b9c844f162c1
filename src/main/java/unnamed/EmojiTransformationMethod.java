package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another TransformationMethod, which may be null; when it is, text goes straight to the EmojiCompat
 * step.
 */
public final class EmojiTransformationMethod implements TransformationMethod
{
    public final TransformationMethod wrapped;
    
    public EmojiTransformationMethod(final TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }
    
    @Override
    public CharSequence getTransformation(final CharSequence charSequence, final View view) {
        // In edit mode the text is returned as-is, skipping both the wrapped method and EmojiCompat.
        if (view.isInEditMode()) {
            return charSequence;
        }
        CharSequence transformation = charSequence;
        if (wrapped != null) {
            transformation = wrapped.getTransformation(charSequence, view);
        }
        // EmojiCompat rewrites the whole range only when its load state is LOAD_STATE_SUCCEEDED; a null result is returned
        // unchanged.
        if (transformation != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            final EmojiCompat instance = EmojiCompat.get();
            return instance.process(transformation, 0, transformation.length());
        }
        return transformation;
    }
    
    @Override
    public void onFocusChanged(final View view, final CharSequence charSequence, final boolean b, final int n, final Rect rect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, charSequence, b, n, rect);
        }
    }
}
