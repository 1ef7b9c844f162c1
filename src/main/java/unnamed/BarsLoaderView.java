/*
 * Draws an endless loading placeholder: two columns of seven rounded squares that scroll up and
 * down to random positions. The top and bottom edges of the squares are faded out, and a
 * scrollbar-like pill on the right with a centered handle tracks the scroll. Each onDraw advances
 * animationProgress, blends previousValue and targetValue, draws, and then calls invalidate to
 * request the next frame. When a cycle passes 1, the old target becomes the start and a new random
 * target is chosen. updateColors derives both visible paints from the theme accent color.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.HashSet;
import java.util.Random;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class BarsLoaderView extends View implements ColorKeyProvider {
    /**
     * Fills the squares with the accent color at partial alpha, which is set in updateColors.
     */
    public Paint barPaint;
    /**
     * Gradient paints with DST_OUT that erase the top and bottom 4dp of the layer, fully at the
     * edge and fading to nothing inward.
     */
    public Paint topFadePaint;
    public Paint bottomFadePaint;
    public Paint indicatorPaint;
    /**
     * Scroll position, 0 to 1, that the current cycle moves towards; previousValue is where the
     * cycle starts.
     */
    public float targetValue;
    public float previousValue;
    /**
     * Cycle position, advanced by 0.016 each frame; only values above 0.4 move the bars.
     */
    public float animationProgress;
    public Random random;

    public BarsLoaderView(Context context) {
        super(context);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topFadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topFadePaint.setShader(new LinearGradient(0, 0, 0, AndroidUtilities.dp(4.0f), new int[]{0xff000000, 0}, null, Shader.TileMode.CLAMP));
        topFadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bottomFadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomFadePaint.setShader(new LinearGradient(0, 0, 0, AndroidUtilities.dp(4.0f), new int[]{0, 0xff000000}, null, Shader.TileMode.CLAMP));
        bottomFadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        random = new Random();
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet set) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint indicator = indicatorPaint;
        Paint bars = barPaint;
        super.onDraw(canvas);
        // The offscreen layer keeps the DST_OUT fades from erasing only the bars and not whatever
        // lies under the view; the restore after the bottom fade pops it.
        canvas.saveLayerAlpha(0, 0, getMeasuredWidth(), getMeasuredHeight(), 255, Canvas.ALL_SAVE_FLAG);
        // Each square is half the width less 3dp, e.g. 100px wide at 1px per dp gives 47px
        // squares, which leaves room for the indicator on the right.
        int itemWidth = ((getMeasuredWidth() / 2) - AndroidUtilities.dp(3.0f));
        int itemCount = 7;
        // Seven rows with a 1dp gap above each and one more below, e.g. (1 + 47) * 7 + 1 = 337px.
        int contentHeight = ((AndroidUtilities.dp(1.0f) + itemWidth) * itemCount) + AndroidUtilities.dp(1.0f);
        float progress = this.animationProgress;
        // The first 40% of each cycle holds still, the rest moves towards the target.
        float fact = Interpolators2.DEFAULT.getInterpolation(progress > 0.4f ? (progress - 0.4f) / 0.6f : 0.0f);
        float value = (this.previousValue * (1.0f - fact)) + (this.targetValue * fact);
        canvas.save();
        // Scrolls up by value times the overflow past the visible height less 4dp, e.g. a height
        // of 200 at value 0.5 gives (337 - 196) * 0.5 = 70.5px.
        canvas.translate(0.0f, -((contentHeight - (getMeasuredHeight() - AndroidUtilities.dp(4.0f))) * value));
        RectF rect = AndroidUtilities.rectTmp;
        int row = 0;
        while (row < itemCount) {
            // Rows start 3dp down and are one square plus 1dp apart; the second column begins 1dp
            // right of the first.
            int y = (AndroidUtilities.dp(3.0f)) + ((AndroidUtilities.dp(1.0f) + itemWidth) * row);
            rect.set(0.0f, y, itemWidth, y + itemWidth);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(2.0f), AndroidUtilities.dp(2.0f), bars);
            rect.set(AndroidUtilities.dp(1.0f) + itemWidth, y, LayoutMath.addDp(1.0f, itemWidth, itemWidth), y + itemWidth);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(2.0f), AndroidUtilities.dp(2.0f), bars);
            row++;
        }
        canvas.restore();
        // Erases the top 4dp; the translate then moves to the last 4dp for the bottom fade, and
        // the restore drops both the translation and the layer.
        canvas.drawRect(0.0f, 0.0f, getMeasuredWidth(), AndroidUtilities.dp(4.0f), topFadePaint);
        canvas.translate(0.0f, getMeasuredHeight() - AndroidUtilities.dp(4.0f));
        canvas.drawRect(0.0f, 0.0f, getMeasuredWidth(), AndroidUtilities.dp(4.0f), bottomFadePaint);
        canvas.restore();
        // The 15dp pill travels from 3dp down to height minus 18dp as value goes from 0 to 1,
        // which keeps 3dp margins at both ends.
        float indicatorY = (AndroidUtilities.dp(3.0f)) + ((getMeasuredHeight() - AndroidUtilities.dp(21.0f)) * value);
        rect.set(getMeasuredWidth() - AndroidUtilities.dp(3.0f), indicatorY, getMeasuredWidth(), AndroidUtilities.dp(15.0f) + indicatorY);
        canvas.drawRoundRect(rect, AndroidUtilities.dp(1.5f), AndroidUtilities.dp(1.5f), indicator);
        float centerY = rect.centerY();
        // Horizontal center of the 1dp gap between the columns; the 16dp by 6dp handle sits there
        // at the pill's vertical center.
        float centerX = itemWidth + AndroidUtilities.dp(0.5f);
        rect.set(centerX - AndroidUtilities.dp(8.0f), centerY - AndroidUtilities.dp(3.0f), centerX + AndroidUtilities.dp(8.0f), centerY + AndroidUtilities.dp(3.0f));
        canvas.drawRoundRect(rect, AndroidUtilities.dp(3.0f), AndroidUtilities.dp(3.0f), indicator);
        // At 0.016 per frame a cycle lasts about 63 frames, and roughly the first 25 of them hold
        // still.
        float progress2 = this.animationProgress + 0.016f;
        this.animationProgress = progress2;

        // Picks a new random target once the current cycle is over.
        if (progress2 > 1.0F) {
            previousValue = targetValue;
            Random random3 = random;
            // nextInt may be negative, so the remainder lies in -1000..1000; its absolute value
            // divided by 1000 gives 0..1.
            int absVal = Math.abs(random3.nextInt() % 1001);
            float normalizedTarget = absVal / 1000.0f;
            targetValue = normalizedTarget;
            // Pushes the target 0.3 further from the current position, then clamps it, so moves
            // tend to be long, e.g. from 0.5 a draw of 0.7 gives 1.0 and a draw of 0.4 gives 0.1.
            float newTarget = normalizedTarget > previousValue
                    ? normalizedTarget + 0.3f
                    : normalizedTarget - 0.3f;
            targetValue = newTarget;
            targetValue = Math.max(0.0f, Math.min(1.0f, newTarget));
            animationProgress = 0.0f;
        }

        // Requests the next frame, so the animation keeps running as long as the view is drawn.
        invalidate();
    }

    @Override
    public final void updateColors() {
        try {
            Paint paint = barPaint;
            int color = Theme.key_accent;
            // Bars use the accent color at alpha 76 of 255, about 30%, and the indicator uses it
            // fully opaque; any exception is logged rather than thrown.
            paint.setColor(ColorUtils2.setAlphaComponent(Theme.getColor(null, color, false), 76));
            indicatorPaint.setColor(Theme.getColor(null, color, false));
            invalidate();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
