package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a screen's theme description list: which view (or paint, drawables) takes the
 * colour of the theme key, and how (flags).
 */
public final class ThemeDescription {
    public final View view;
    public final int flags;
    public final Paint paint;
    public final Drawable[] drawables;
    public final ThemeDescriptionDelegate delegate;
    public final int key;

    public ThemeDescription(View view, int flags, Class[] listClasses, Paint paint, Drawable[] drawables, ThemeDescriptionDelegate delegate, int key) {
        this.view = view;
        this.flags = flags;
        this.paint = paint;
        this.drawables = drawables;
        this.delegate = delegate;
        this.key = key;
    }
}
