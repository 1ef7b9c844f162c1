/*
 * Draws a media player overlay: a fading preview image, position and duration text, and a seek bar
 * whose layout depends on the compact and expanded flags in the shared PhotoHolder. The setters
 * build text layouts and invalidate, onDraw paints from the fields, and the touch methods run a
 * drag of the thumb that ends in a seek on the player. While the player is playing, a delayed task
 * is posted 3 seconds after each interaction and is cancelled again while a finger is down.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;

public final class ContentHeader extends FrameLayout {
    public static final int DEFAULT_MODE;

    /**
     * X of the last touch seen during a drag; each move shifts the thumb by the difference from
     * this value.
     */
    public int touchStartX;
    /**
     * Thumb x while dragging; onDraw uses it in place of the position-derived x so the thumb
     * follows the finger.
     */
    public int touchThumbX;
    public boolean isDragging;
    /**
     * Drawn as bufferedProgress / duration of the track width, and only when both are nonzero.
     */
    public int bufferedProgress;
    public int duration;
    public int position;
    public AnimatorSet animator;
    public StaticLayout positionLayout;
    public StaticLayout durationLayout;
    /**
     * Ceiled width of the duration text; it places that text and, in expanded mode, narrows the
     * track on both sides.
     */
    public int durationWidth;
    public final TextPaint textPaint;
    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public final Paint bufferPaint;
    public final ImageReceiver imageReceiver;

    public final PhotoHolder playerState;
    /**
     * Logical shown state; alpha follows it, and resetHideTimer only reposts the hide task while
     * it is true.
     */
    public boolean visible = true;

    public final BackgroundTaskRunner hideControlsTask = new BackgroundTaskRunner(this, (byte) 18);

    public ContentHeader(PhotoHolder playerState, Activity activity) {
        super(activity);
        this.playerState = playerState;
        // FrameLayout skips onDraw by default, so without this none of the overlay would be
        // painted.
        setWillNotDraw(false);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(AndroidUtilities.dp(12.0F));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xff19a7e8);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xff959197);

        bufferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bufferPaint.setColor(0xffffffff);

        imageReceiver = new ImageReceiver(this);
    }

    /**
     * Always cancels first so at most one hide task is pending; hiding the controls therefore just
     * cancels it.
     */
    public final void resetHideTimer() {
        AndroidUtilities.cancelRunOnUIThread(hideControlsTask);
        if (visible && playerState.player.isPlaying()) {
            AndroidUtilities.runOnUIThread(hideControlsTask, 3000L);
        }
    }

    /**
     * Equal, negative or hidden-state values are ignored, so duration keeps its old value and no
     * layout is rebuilt.
     */
    public final void setDuration(int value) {
        if (duration != value) {
            int ops = 0;
            if (value >= ops) {
                if (playerState.hidden == false) {
                    duration = value;
                    durationLayout = new StaticLayout(zo.h0(duration, false, false), textPaint, AndroidUtilities.dp(1000.0F), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    if (durationLayout.getLineCount() > ops) {
                        durationWidth = (int) Math.ceil(durationLayout.getLineWidth(0));
                    }
                    invalidate();
                }
            }
        }
    }

    /**
     * Skipped while dragging so playback updates do not pull the thumb away from the finger;
     * negative values and the hidden state are ignored too.
     */
    public final void setPosition(int value) {
        int ops = 0;
        if (!isDragging && value >= ops) {
            if (playerState.hidden == false) {
                position = value;
                positionLayout = new StaticLayout(zo.h0(position, false, false), textPaint, AndroidUtilities.dp(1000.0F), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                invalidate();
            }
        }
    }

    /**
     * A repeated request with the same value does nothing; otherwise any running fade is cancelled
     * before a new 150 ms fade or an immediate alpha change.
     */
    public final void setVisibleAnimated(boolean visible, boolean animated) {
        if(this.visible != visible) {
            this.visible = visible;
            if(animator != null) {
                animator.cancel();
            }
            if(this.visible) {
                if(animated) {
                    animator = new AnimatorSet();
                    animator.playTogether(ObjectAnimator.ofFloat(this, ALPHA, new float[]{1.0f}));
                    animator.setDuration(150L);
                    animator.addListener(new ClearAnimatorOwnerListener(this, (byte) 0));
                    animator.start();
                } else {
                    setAlpha(1.0f);
                }
            } else {
                if(animated) {
                    animator = new AnimatorSet();
                    animator.playTogether(ObjectAnimator.ofFloat(this, ALPHA, new float[]{0.0f}));
                    animator.setDuration(150L);
                    animator.addListener(new ClearAnimatorOwnerListener(this, (byte) 1));
                    animator.start();
                } else {
                    setAlpha(0.0f);
                }
            }
            // Showing restarts the 3-second hide timer; hiding leaves it cancelled because visible
            // is now false.
            resetHideTimer();
        }
    }

    /**
     * The image fade lowers alpha by elapsed ms / 150 each frame, so a 16 ms frame takes about
     * 0.107 off and a full fade lasts about 150 ms; invalidate keeps frames coming until alpha
     * reaches 0.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        long dt;
        PhotoHolder playerState = this.playerState;
        if(playerState.imageVisible) {
            boolean bl = playerState.animating;
            if(bl && playerState.alpha != 0.0f) {
                long time = System.currentTimeMillis();
                dt = time - playerState.lastFrameTime;
                playerState.lastFrameTime = time;
                playerState.alpha -= ((float) dt) / 150.0f;
                if(playerState.alpha < 0.0f) {
                    playerState.alpha = 0.0f;
                }
                invalidate();
            }
            imageReceiver.setAlpha(playerState.alpha);
            imageReceiver.draw(canvas, null);
        }
        // Without a current track only the image is drawn; in the hidden state drawing stops after
        // the image.
        if(playerState.player.currentTrack != null) {
            if(playerState.hidden) {
                return;
            }
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if(playerState.compact == false) {
                if(durationLayout != null) {
                    canvas.save();
                    // Duration text ends 58dp from the right edge; both texts sit 35dp above the
                    // bottom when expanded and 39dp otherwise.
                    dt = width - AndroidUtilities.dp(58.0F) - durationWidth;
                    int ops = 10;
                    int dp = AndroidUtilities.dp(playerState.expanded ? ops + 25 : ops + 29);
                    canvas.translate((float) dt, (float) (height - dp));
                    durationLayout.draw(canvas);
                    canvas.restore();
                }
                if(positionLayout != null) {
                    canvas.save();
                    dt = AndroidUtilities.dp(18.0F);
                    int ops2 = 10;
                    int dp2 = AndroidUtilities.dp(playerState.expanded ? ops2 + 25 : ops2 + 29);
                    canvas.translate((float) dt, (float) (height - dp2));
                    positionLayout.draw(canvas);
                    canvas.restore();
                }
            }
            // A zero duration skips the whole bar, which also keeps the position and buffer
            // divisions below from dividing by zero.
            if(duration != 0) {
                int y;
                int startX;
                int endX;
                // Compact and normal modes span the full width, 3dp and 13dp above the bottom;
                // expanded mode sits between the two texts, e.g. width 1080px at density 3 with
                // durationWidth 90 gives startX 108+90=198 and endX 1080-228-90=762.
                if(playerState.compact) {
                    y = height - AndroidUtilities.dp(3.0F);
                    startX = 0;
                    endX = width;
                } else if(playerState.expanded) {
                    y = height - AndroidUtilities.dp(29.0F);
                    startX = AndroidUtilities.dp(36.0F) + durationWidth;
                    endX = width - AndroidUtilities.dp(76.0F) - durationWidth;
                } else {
                    y = height - AndroidUtilities.dp(13.0F);
                    startX = 0;
                    endX = width;
                }

                int thumbY = 0;
                if(playerState.compact) {
                    thumbY = AndroidUtilities.dp(7.0F);
                } else if(playerState.expanded) {
                    thumbY = AndroidUtilities.dp(28.0F);
                } else {
                    thumbY = AndroidUtilities.dp(12.0F);
                }
                int cy = height - thumbY;
                // The grey background track is painted only in expanded mode; elsewhere
                // backgroundPaint is used for the buffer bar instead.
                if(playerState.expanded) {
                    canvas.drawRect((float)startX, (float)y, (float)endX, (float)(y + AndroidUtilities.dp(3.0F)), backgroundPaint);
                }

                // Example: position 30, duration 120, track 198..762 gives 0.25 × 564 = 141, so
                // the thumb sits at x 339.
                int thumbX = isDragging ? touchThumbX : (int)(((float)this.position / (float)this.duration) * (float)(endX - startX)) + startX;

                if (this.bufferedProgress != 0 && this.duration != 0) {
                    canvas.drawRect((float) startX, (float) y, ((float) this.bufferedProgress / (float)this.duration) * (float) (endX - startX) + (float) startX, (float) y + AndroidUtilities.dp(3.0F), playerState.expanded ? this.bufferPaint : this.backgroundPaint);
                }

                canvas.drawRect((float) startX, (float) y, (float) thumbX, (float) y + AndroidUtilities.dp(3.0F), progressPaint);

                // The thumb circle grows from 5dp to 7dp radius while dragging and is never drawn
                // in compact mode.
                if(playerState.compact == false) {
                    canvas.drawCircle((float) thumbX, (float) cy, (float) AndroidUtilities.dp(isDragging ? 7.0F : 5.0F), progressPaint);
                }

            }
        }

    }

    /**
     * On a down event with the controls shown, the own touch handler runs the thumb hit test and
     * the event is intercepted only if a drag began, so other touches still reach children; with
     * the controls hidden, the first tap only reveals them and takes the gesture.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == 0) {
            if(visible) {
                onTouchEvent(event);
                return isDragging;
            }
            setVisibleAnimated(true, true);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Any child asking to keep the gesture also restarts the hide timer.
     */
    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.resetHideTimer();
    }

    /**
     * The geometry here has only two cases, so compact mode uses the normal full-width track with
     * its y 12dp above the bottom.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        PhotoHolder playerState = this.playerState;
        Player audioPlayer = playerState.player;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int endX;
        int startX;
        int y;
        if(playerState.expanded) {
            startX = AndroidUtilities.dp(36.0F) + durationWidth;
            endX = measuredWidth - AndroidUtilities.dp(76.0F) - durationWidth;
            y = measuredHeight - AndroidUtilities.dp(28.0F);
        } else {
            startX = 0;
            endX = measuredWidth;
            y = measuredHeight - AndroidUtilities.dp(12.0F);
        }
        // Falls back to startX when duration is 0, avoiding a division by zero before any touch is
        // handled.
        int thumbX = (duration != 0 ? (int) (((float) position / (float) duration) * (float) (endX - startX)) : 0) + startX;
        if(event.getAction() == 0) {
            if(visible && !playerState.compact && !playerState.hidden) {
                int x = (int) event.getX();
                int y2 = (int) event.getY();
                // The thumb hit area is a 20dp square centred on the thumb; a drag can only start
                // once a duration is known.
                if (this.duration != 0 && x >= thumbX - AndroidUtilities.dp(10.0F) && x <= AndroidUtilities.dp(10.0F) + thumbX && y2 >= y - AndroidUtilities.dp(10.0F) && y2 <= y + AndroidUtilities.dp(10.0F)) {
                    this.isDragging = true;
                    this.touchStartX = x;
                    this.touchThumbX = thumbX;
                    // Stops the parent from taking over the gesture while the thumb is being
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
            } else {
                setVisibleAnimated(true, true);
            }
            AndroidUtilities.cancelRunOnUIThread(hideControlsTask);
        } else if(event.getAction() == 1 || event.getAction() == 3) {
            // Action 1 is up and 3 is cancel; the hide timer is reposted only if the view is
            // seekable and playback is running.
            if(playerState.seekable && audioPlayer.isPlaying()) {
                AndroidUtilities.runOnUIThread(hideControlsTask, 3000L);
            }
            if(isDragging) {
                isDragging = false;
                if(playerState.seekable) {
                    // The final thumb fraction scales the duration, e.g. thumb 480 on track
                    // 198..762 gives 0.5 × 120 = 60, and the player is sought to 60 × 1000.
                    position = (int) (((float) (touchThumbX - startX) / (float) (endX - startX)) * (float) duration);
                    audioPlayer.seekTo(position * 1000L, false);
                }
            }
        } else if(event.getAction() == 2) {
            if(isDragging) {
                int x = (int) event.getX();
                // Movement is applied relative to the previous x, then clamped so the thumb never
                // leaves the track.
                touchThumbX -= touchStartX - x;
                touchStartX = x;
                if(touchThumbX < startX) {
                    touchThumbX = startX;
                } else if(touchThumbX > endX) {
                    touchThumbX = endX;
                }
                setPosition((int) (((float) (touchThumbX - startX) / (float) (endX - startX)) * (float) (duration * 1000)));
                // Redraws with touchThumbX, because onDraw reads it instead of position while
                // isDragging is set.
                invalidate();
            }
        }
        // Returning true for every action keeps this view receiving the rest of each gesture.
        super.onTouchEvent(event);
        return true;
    }

    static {
        DEFAULT_MODE = 0;
    }
}
