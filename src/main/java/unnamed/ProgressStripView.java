/*
 * Rounded strip that paints a theme background, dims the part past the item's current progress and
 * overlays an animated wave. Each dispatchDraw rebuilds the clip, moves the TimedAnimator toward
 * item.item.progress() and calls invalidate(), so every draw asks for another frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import org.telegram.messenger.AndroidUtilities;

public final class ProgressStripView extends LinearLayout {
    public final ChatItemView item;

    public final Path clipPath = new Path();

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public long lastUpdate = 0;

    public final TimedAnimator animator = new TimedAnimator(this, 0, 1000, new LinearInterpolator());

    public WaveDrawable waveDrawable;

    public ProgressStripView(@NonNull final ChatItemView chatItemView, final Context context) {
        super(context);

        item = chatItemView;
    }

    @Override
    public final void dispatchDraw(@NonNull final Canvas canvas) {
        // The clip path is rebuilt every frame from the current size with 13dp corners, reusing
        // the shared AppUtils.tmpRect.
        final Path path = clipPath; {
            path.rewind();
            final RectF bounds = AppUtils.tmpRect; {
                bounds.set(0, 0, getWidth(), getHeight());

                path.addRoundRect(bounds,
                        AndroidUtilities.dp(13f), AndroidUtilities.dp(13f),
                        Path.Direction.CW
                );
            }
        }

        canvas.save();
        canvas.clipPath(path);
        if (item.item != null) {
            final int primary = ThemeColors.resolve(item.item.palette, item.item.variant(), 3),
                    secondary = ThemeColors.resolve(item.item.palette, item.item.variant(), 5);

            canvas.drawColor(primary);


            // When updateId changes, the animator is first updated with true; after that every
            // frame reads the animated value with false. lastUpdate keeps the id, so the true call
            // happens once per change.
            if (lastUpdate != item.item.updateId) {
                animator.update(true, item.item.progress());
            }
            final float progress = animator.update(false, item.item.progress());
            lastUpdate = item.item.updateId;

            final Paint paint = this.paint; {
                paint.setColor(secondary);
                // Alpha is set after setColor, which overwrites it, giving the secondary colour at
                // 127/255. With a width of 400 and progress 0.25, the dimmed rect spans x 100 to
                // 400.
                paint.setAlpha(127);

                canvas.drawRect(
                        getWidth() * progress, 0,
                        getWidth(), getHeight(),
                        paint
                );
            }
        }

        {
            WaveDrawable waveDrawable = this.waveDrawable;

            if (waveDrawable == null) {
                waveDrawable = new WaveDrawable(1, 250);
                this.waveDrawable = waveDrawable;
            }

            waveDrawable.setArea(0, 0, getWidth(), getHeight());
            waveDrawable.intensity = 30;
            waveDrawable.update();

            waveDrawable.draw(canvas, -1, .85f);
        }
        invalidate();
        // Restoring before super.dispatchDraw draws the children outside the rounded clip.
        canvas.restore();

        super.dispatchDraw(canvas);
    }
}
