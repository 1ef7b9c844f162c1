/*
 * BitmapDrawable whose two setColorFilter overrides both do nothing, so tint requests through
 * either overload leave the bitmap drawn in its own colors.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class NoTintBitmapDrawable extends BitmapDrawable {
    public Drawable overlay;
    public int[] colors;

    public NoTintBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Empty body; the requested filter is dropped.
     */
    @Override
    public final void setColorFilter(int color, PorterDuff.Mode mode) {
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
    }
}
