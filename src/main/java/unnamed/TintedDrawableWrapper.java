/*
 * DrawableWrapper that keeps the last color filter set on it, so getColorFilter returns that
 * filter while it is still passed on to the wrapped drawable.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class TintedDrawableWrapper extends DrawableWrapper {
    public ColorFilter colorFilter;

    @Override
    public final ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        super.setColorFilter(colorFilter);
    }

    public TintedDrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
