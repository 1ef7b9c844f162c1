/*
 * View that fills its whole area with a vertical fade of the theme's gradient color, from a partly
 * transparent top stop down to fully transparent at the bottom. The shader is cached in the paint
 * and rebuilt only when the themed color or the view height changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

public final class GradientView extends View implements ThemeAware2 {
    public final Paint paint;
    public final FeedFragment host;
    /**
     * Color and height the current shader was built for; compared on each draw to decide whether
     * to rebuild.
     */
    public int lastColor;
    public int lastHeight;

    public GradientView(FeedFragment feedFragment, Context context) {
        super(context);
        this.host = feedFragment;
        this.paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int themedColor = this.host.getThemedColor(Theme.key_gradientFade);
        Paint paint = this.paint;
        // rebuild the shader only when the color or the height changed
        if (paint.getShader() == null || this.lastColor != themedColor || this.lastHeight != getHeight()) {
            this.lastColor = themedColor;
            this.lastHeight = getHeight();
            // Stop alphas scale the theme color's own alpha by 232, 176 and 96 out of 285, then 0.
            // Example: alpha 255 gives 207, 157, 85 and 0 with integer division, so even the first
            // stop is not fully opaque.
            int alpha = Color.alpha(themedColor);
            int[] colors = new int[4];
            float top = ListUtils.resolveOffset(60.0f, getHeight(), 0);
            float height = getHeight();
            colors[0] = ColorUtils2.withAlpha(themedColor, (alpha * 232) / 285);
            colors[1] = ColorUtils2.withAlpha(themedColor, (alpha * 176) / 285);
            colors[2] = ColorUtils2.withAlpha(themedColor, (alpha * 96) / 285);
            colors[3] = ColorUtils2.withAlpha(themedColor, 0);
            // The gradient runs from the resolved top offset to the bottom edge; CLAMP paints
            // everything above that offset with the first stop's color.
            paint.setShader(new LinearGradient(0.0f, top, 0.0f, height, colors, (float[]) null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
    }
}
