/*
 * Wraps RippleDrawable drawing so that an exception from the ripple is logged instead of
 * propagating out of draw.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

public final class SafeRippleDrawable extends RippleDrawable {
    @Override
    public final void draw(Canvas canvas) {
        int save = canvas.save();
        try {
            super.draw(canvas);
        } catch (Exception e) {
            Logger2.logError("probably forgot to put setCallback", e);
        } finally {
            // Restoring to the saved count undoes any saves that super.draw left open when it
            // threw, keeping the canvas balanced for the caller.
            canvas.restoreToCount(save);
        }
    }

    public SafeRippleDrawable(ColorStateList colorStateList, Drawable content, Drawable mask) {
        super(colorStateList, content, mask);
    }
}
