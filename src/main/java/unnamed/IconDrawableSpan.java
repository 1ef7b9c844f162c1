/*
 * Passes an int and a drawable unchanged to IconSpan and adds nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class IconDrawableSpan extends IconSpan {
    public IconDrawableSpan(int i, Drawable drawable) {
        super(i, drawable);
    }
}
