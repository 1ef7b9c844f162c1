/*
 * Stand-in for the frame-animated drawable that plays an animation resource (its renderer is a
 * native engine that is not available here). It keeps the frame state that callers set and read,
 * steps through the frames while running and asks its parent view to redraw; it draws no picture.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AndroidUtilities;

public class DrawableView2 extends Drawable {

    /** The frames that a stand-in animation has; the resource's own count is not read here. */
    private static final int FRAME_COUNT = 90;
    private static final long FRAME_DELAY = 16;

    /** Numbers the threads of the decode queues. */
    public static final AtomicInteger threadCounter = new AtomicInteger();
    public static final AtomicInteger lowThreadCounter = new AtomicInteger();

    public final int resourceId;
    public final int width;
    public final int height;
    public int mode;
    public int currentFrame;
    public boolean looping;
    public int autoRepeat;
    public boolean running;
    /** The frame that playback stops at, or -1 for the last one. */
    public int endFrame = -1;
    /** Runs once when playback reaches its end. */
    public Runnable endAction;
    private WeakReference<View> parentView;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int last = endFrame >= 0 ? endFrame : FRAME_COUNT - 1;
            if (currentFrame < last) {
                currentFrame++;
            } else if (currentFrame > last) {
                currentFrame--;
            } else if (looping || autoRepeat == 1) {
                currentFrame = 0;
            } else {
                running = false;
                if (endAction != null) {
                    Runnable action = endAction;
                    endAction = null;
                    action.run();
                }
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

    /** Goes to the frame and drops the end frame; playback goes on only if it was running. */
    public void resetToFrame(int frame) {
        endFrame = -1;
        setCurrentFrame(frame);
    }

    /** Plays from the current frame and stops at the given one. */
    public void setEndFrame(int frame) {
        endFrame = frame;
        start();
    }

    /** Moves towards the given frame, forwards or backwards. */
    public void setTargetFrame(int frame) {
        setEndFrame(frame);
    }

    /** Goes to the frame; playback goes on only if it was running. */
    public void setFrame(int frame, boolean animated, boolean resetEnd) {
        if (resetEnd) {
            endFrame = -1;
        }
        setCurrentFrame(frame);
    }

    /** Plays from the given frame. */
    public void play(int frame, boolean animated, boolean resetEnd) {
        setFrame(frame, animated, resetEnd);
        start();
    }

    /** Limits playback to end at the given frame; -1 plays to the last one. */
    public void setFrameRange(int frame) {
        endFrame = frame;
    }

    public void setAutoRepeat(int autoRepeat) {
        this.autoRepeat = autoRepeat;
    }

    /** Plays again from the first frame. */
    public void restart(boolean force) {
        if (running && !force) {
            return;
        }
        stop();
        currentFrame = 0;
        start();
    }

    /** Stops playback; the drawable holds no decoded frames to free. */
    public void recycle(boolean uiThread) {
        stop();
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
