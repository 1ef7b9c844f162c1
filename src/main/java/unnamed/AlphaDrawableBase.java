/*
 * Base drawable that tracks its own alpha and keeps a selector drawable, built in the constructor
 * from a theme color read through the render host, sized to its own bounds. setAlpha stores a new
 * value and notifies subclasses through onAlphaChanged, while color filters are ignored and
 * opacity is reported as unknown.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.Theme;

public abstract class AlphaDrawableBase extends Drawable {
    public int alpha = 255;
    public final Drawable boundsTarget;
    public int sourceId;
    
    public AlphaDrawableBase(RenderHost renderHost) {
        sourceId = Theme.getColor(Theme.defaultColorKey, renderHost);
        boundsTarget = Theme.createSelectorDrawable(sourceId, 0, 0);
    }
    
    public abstract void onAlphaChanged(int alpha);
    
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}
    
    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
    
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        boundsTarget.setBounds(bounds);
    }
    
    @Override
    public final int getAlpha() {
        return alpha;
    }
    
    @Override
    public final void setAlpha(int newAlpha) {
        // A repeated value, such as 255 on a new instance, skips onAlphaChanged.
        if (alpha != newAlpha) {
            alpha = newAlpha;
            onAlphaChanged(newAlpha);
        }
    }
}
