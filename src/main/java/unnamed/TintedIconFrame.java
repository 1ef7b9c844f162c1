/*
 * Frame layout filled with a theme background color and overlaid with one tinted icon drawable,
 * which is stretched to the frame's full size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.Theme;

public final class TintedIconFrame extends FrameLayout {
    public final Drawable icon;

    public TintedIconFrame(Context context, RenderHost callback) {
        // Uses the theme's default background color key.
        this(Theme.backgroundColorKey, callback, context);
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.icon;
        if (drawable != null) {
            // The bounds are reset on every draw, so the icon follows size changes.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }

    public void setColor(int i) {
        // Changes only the background; the icon keeps its tint.
        setBackgroundColor(i);
    }

    public TintedIconFrame(int callback, RenderHost renderHost, Context context) {
        super(context);
        // Both colors are resolved only once here, so later theme changes do not recolor the
        // frame.
        int backgroundColor = Theme.getColor(callback, renderHost);
        int iconColor = Theme.getColor(Theme.iconColorKey, renderHost);
        this.icon = Theme.getTintedDrawable(getContext(), 2131231352, iconColor);
        setBackgroundColor(backgroundColor);
    }
}
