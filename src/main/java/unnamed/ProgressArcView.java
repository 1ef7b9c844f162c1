/*
 * Draws a clockwise arc showing the playback position of the cell's PipDelegate and keeps
 * redrawing itself until the cell is stopped. While playing it redraws on every animation frame,
 * otherwise every 250 ms. It calls updateProgress on the cell at most once per 500 ms.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ProgressArcView extends View {

    public final ImageCell player;
    public final RectF arcBounds;
    public final RunnableTask redrawTask;
    public long lastUpdate;

    public ProgressArcView(ImageCell player, Activity activity) {
        super(activity);
        this.arcBounds = new RectF();
        this.redrawTask = new RunnableTask(this, (byte) 12);
        this.player = player;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ImageCell cell = this.player;
        PipDelegate controller = cell.pipDelegate;
        long duration = controller.getDuration();
        float progress;

        if (duration > 0L && Theme.arcPaint != null) {
            // Example: position 30000 with duration 120000 gives 0.25, a 90 degree sweep starting
            // from the top at -90 degrees.
            progress = MathUtil.clamp((float) controller.getCurrentPosition() / duration, 0.0F, 1.0F);
            float inset = AndroidUtilities.dp(1.5F);
            float right = this.getWidth() - inset;
            float bottom = this.getHeight() - inset;

            this.arcBounds.set(inset, inset, right, bottom);
            canvas.drawArc(this.arcBounds, -90.0F, progress * 360.0F, false, Theme.arcPaint);
        }

        RunnableTask redraw = this.redrawTask;

        // Any pending delayed redraw is removed first, so repeated draws never queue more than
        // one.
        this.removeCallbacks(redraw);

        // Once the cell is stopped, no further redraw is scheduled and the arc stays as last
        // drawn.
        if (cell.stopped) {
            return;
        }

        long now = SystemClock.elapsedRealtime();

        if (now - lastUpdate > 500L) {
            lastUpdate = now;
            cell.updateProgress();
        }

        if (controller.isPlaying()) {
            this.postInvalidateOnAnimation();
        } else {
            this.postDelayed(redraw, 250L);
        }
    }
}
