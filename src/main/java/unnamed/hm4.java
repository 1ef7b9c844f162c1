package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Wraps another TransformationMethod, which may be null; when it is, text goes straight to the ik4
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
        // In edit mode the text is returned as-is, skipping both the wrapped method and ik4.
        if (view.isInEditMode()) {
            return charSequence;
        }
        CharSequence transformation = charSequence;
        final TransformationMethod a = this.a;
        if (a != null) {
            transformation = a.getTransformation(charSequence, view);
        }
        // ik4 rewrites the whole range only when its b() reports 1; a null result is returned
        // unchanged.
        if (transformation != null && ik4.a().b() == 1) {
            final ik4 instance = ik4.a();
            return instance.e(0, transformation.length(), transformation);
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
