package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the frame-animated drawable that plays an animation resource (its renderer is a
 * native engine that is not available here). It keeps the frame state that callers set and read,
 * steps through the frames while running and asks its parent view to redraw; it draws no picture.
 */
public class DrawableView2 extends Drawable {

    private static final int FRAME_COUNT = 60;
    private static final long FRAME_DELAY = 16;

    public final int resourceId;
    public final int width;
    public final int height;
    public final int[] colorReplacement;
    public int mode;
    public int currentFrame;
    public boolean looping;
    public boolean running;
    private WeakReference<View> parentView;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (currentFrame + 1 < FRAME_COUNT) {
                currentFrame++;
            } else if (looping) {
                currentFrame = 0;
            } else {
                running = false;
            }
            invalidateSelf();
            View view = parentView != null ? parentView.get() : null;
            if (view != null) {
                view.invalidate();
            }
            if (running) {
                AndroidUtilities.runOnUIThread(this, FRAME_DELAY);
            }
        }
    };

    public DrawableView2(int resourceId, int width, int height) {
        this(resourceId, width, height, false, null);
    }

    public DrawableView2(int resourceId, int width, int height, boolean precache, int[] colorReplacement) {
        this.resourceId = resourceId;
        this.width = width;
        this.height = height;
        this.colorReplacement = colorReplacement;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setParentView(View view) {
        parentView = new WeakReference<>(view);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setCurrentFrame(int frame) {
        currentFrame = Math.max(0, Math.min(frame, FRAME_COUNT - 1));
        invalidateSelf();
    }

    public void seekToFrame(int frame) {
        setCurrentFrame(frame);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        AndroidUtilities.runOnUIThread(nextFrame, FRAME_DELAY);
    }

    public void stop() {
        running = false;
        AndroidUtilities.cancelRunOnUIThread(nextFrame);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
