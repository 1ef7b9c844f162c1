/*
 * Passes an int and a drawable unchanged to ImageSpanWithOffset and adds nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class IconDrawableSpan extends ImageSpanWithOffset {
    public IconDrawableSpan(int i, Drawable drawable) {
        super(i, drawable);
    }
}
