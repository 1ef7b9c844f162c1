/*
 * Crossfades between a text drawable (ringDrawable) and a checkmark, driven by progressAnimator's
 * value from 0 to 1. The ring fades out as 1 - progress while the checkmark scales up about the
 * center by progress. The alpha and color setters forward to both parts. Bounds changes keep the
 * ring shifted down by boundsOffset and keep a fixed 22dp checkmark square centered.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class RadioCheckDrawable extends AlphaDrawableBase {

    public final BaseDrawable ringDrawable;
    public final ValueAnimator2 progressAnimator;
    public final CheckmarkPainter checkmarkPainter;
    public float boundsOffset;

    @Override
    public final void onAlphaChanged(final int alpha) {
        this.boundsTarget.setAlpha(alpha);
        this.ringDrawable.alpha = alpha;
    }

    public final float getProgress() {
        return this.progressAnimator.value;
    }

    public final void setRippleAlpha(final int rippleAlpha) {
        // The int is forwarded as the text color of ringDrawable and as the checkmark color.
        this.ringDrawable.setTextColor(rippleAlpha);
        this.checkmarkPainter.setColor(rippleAlpha);
    }

    /**
     * Moves only the ring vertically. The offset is truncated to int, so 2.7 shifts it by 2 px; an
     * equal value skips the update.
     */
    public final void setBoundsOffset(final float boundsOffset) {
        if (this.boundsOffset != boundsOffset) {
            this.boundsOffset = boundsOffset;
            final Rect bounds = this.getBounds();
            final int n = (int)this.boundsOffset;
            this.ringDrawable.setBounds(bounds.left, bounds.top + n, bounds.right, bounds.bottom + n);
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        // For example, progress 0.3 draws the ring at 0.7 opacity and the checkmark at 30% size.
        // Each part is skipped when it would be invisible.
        final float progress = this.progressAnimator.value;
        if (progress < 1.0f) {
            DrawableUtils.drawWithAlpha(canvas, this.ringDrawable, 1.0f - progress);
        }
        if (progress > 0.0f) {
            final float exactCenterX = this.getBounds().exactCenterX();
            final float exactCenterY = this.getBounds().exactCenterY();
            // save and restore keep the scale from applying to later drawing on the canvas.
            canvas.save();
            canvas.scale(progress, progress, exactCenterX, exactCenterY);
            this.checkmarkPainter.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onBoundsChange(final Rect rect) {
        super.onBoundsChange(rect);
        final Rect bounds = this.getBounds();
        final int n = (int)this.boundsOffset;
        this.ringDrawable.setBounds(bounds.left, bounds.top + n, bounds.right, bounds.bottom + n);
        // The checkmark gets a 22dp square, 11dp each way, centered on the new bounds whatever
        // their size.
        final int m = AndroidUtilities.dp(11.0f);
        final int centerX = rect.centerX();
        final int centerY = rect.centerY();
        this.checkmarkPainter.setBounds(centerX - m, centerY - m, centerX + m, centerY + m);
    }

    public RadioCheckDrawable(final View view, final RenderHost renderHost) {
        super(renderHost);
        (this.checkmarkPainter = new CheckmarkPainter(view)).init(null, true, false);
        this.checkmarkPainter.speed = 650.0f;
        this.checkmarkPainter.setProgress(false, 0.69f);
        final int m = AndroidUtilities.dp(1.5f);
        this.checkmarkPainter.paint.setStrokeWidth((float)m);
        // The progress animation lasts 260 ms.
        this.progressAnimator = new ValueAnimator2(260L, view, Interpolators2.defaultEasing);
        (this.ringDrawable = new BaseDrawable(true, false, false)).setTypeface(AndroidUtilities.getMediumTypeface());
        this.ringDrawable.setTextSize(AndroidUtilities.dp(13.0f));
        this.ringDrawable.gravity = 17;
        final int color = Theme.getColor(Theme.iconColorKey, renderHost);
        // The icon color is applied only when it differs from sourceId, which then records it.
        if (this.sourceId != color) {
            Theme.setDrawableColor(this.boundsTarget, color, false);
            this.sourceId = color;
        }
    }
}
