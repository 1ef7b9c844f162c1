/*
 * Draws a focusable chip: a 24dp icon and a white 14sp label over a rounded background painted
 * through a shared RenderState. In dispatchDraw it first reports its position to the theme. It
 * then fills a 16dp-radius rectangle with the theme's base paint when selected, or the theme's
 * current paint otherwise. It optionally adds the theme's overlay paint on top and draws the
 * children last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class ChipView2 extends FrameLayout {
    public final RenderState theme;
    public final TextView label;
    public final ImageView icon;
    public final RectF rect = new RectF();
    public String title;
    public boolean selected;

    public ChipView2(Context context, RenderState theme, int initialColor) {
        super(context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.theme = theme;

        this.theme.attach(this);

        this.icon = new ImageView(context);
        this.addView(this.icon, LayoutHelper.createFrame(24, 24.0f, Gravity.CENTER_VERTICAL, 8.0f, 2.0f, 8.0f, 2.0f));

        this.label = new TextView(context);
        this.label.setTextColor(-1);
        this.label.setTextSize(1, 14.0f);
        // The 36dp left margin is the icon's 8dp margin plus its 24dp width plus a 4dp gap, so the
        // label starts just past the icon.
        this.addView(this.label, LayoutHelper.createFrame(-2, -2.0f, Gravity.CENTER_VERTICAL, 36.0f, 2.0f, 14.0f, 2.0f));

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF rect = this.rect;
        rect.set(0.0f, 0.0f, w, h);

        // Position is this view's offset plus its parent's, e.g. a chip at x=10 inside a parent at
        // x=100 reports 110; the parent must be a View for the cast.
        float x = this.getX() + ((View) this.getParent()).getX();
        float y = this.getY() + ((View) this.getParent()).getY();

        RenderState theme = this.theme;
        theme.setPosition(x, y);

        Paint neutralPaint = theme.basePaint;
        Paint fillPaint = this.selected ? neutralPaint : this.theme.getPaint();
        // The paint's alpha is read here and applied once through the layer. The paint itself is
        // drawn at 255 inside the layer, so fill and overlay fade together as one image.
        int alpha = fillPaint.getAlpha();

        canvas.saveLayerAlpha(0.0f, 0.0f, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight(), alpha, 31);
        ((this.selected ? neutralPaint : this.theme.getPaint())).setAlpha(255);

        canvas.drawRoundRect(rect, AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f), this.selected ? neutralPaint : this.theme.getPaint());
        ((!this.selected ? this.theme.getPaint() : neutralPaint)).setAlpha(alpha);
        if (theme.drawOverlay) {
            neutralPaint = (Paint) theme.overlay.paint;
            // The overlay paint's alpha is saved and restored the same way, so it too is drawn
            // fully opaque inside the layer.
            int savedAlpha = neutralPaint.getAlpha();

            neutralPaint.setAlpha(255);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f), (Paint) theme.overlay.paint);
            ((Paint) theme.overlay.paint).setAlpha(savedAlpha);
        }

        // Popping the layer composites the background at the saved alpha before the children draw,
        // so the icon and label are not faded with it.
        canvas.restore();
        super.dispatchDraw(canvas);
    }
}
