/*
 * Couples a widget host to a canvas and to Android input. draw renders the host's current
 * StreamGroup: a base source area, then each animation track, whose affine transform and alpha are
 * interpolated from keyframes by elapsed time. onTouchEvent turns MotionEvents into widget
 * dispatchTouch calls with sub-actions 0 down, 1 move, 2 up and 3 cancel. It drops duplicate
 * downs, defers downs that carry no down time, and feeds a TouchArbiter whose flag results switch
 * cursor dragging on and off. Three main-looper HandlerTasks are posted and cancelled around a
 * gesture. Gesture state lives in shared fields that ACTION_DOWN resets and that reset() and
 * cancelTasks() tear down.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.utils.twidget.TouchArbiter;
import org.telegram.utils.twidget.WidgetScripts;

public final class DrawableTouchController {
    /**
     * Receives setDragEnabled toggles from hold and release, onDismiss from applyFlags, and
     * setCursor on endDrag.
     */
    public final CursorControl cursor;
    public WidgetHost host;
    /**
     * Touch coordinates are divided by this to get widget units, and drawn offsets are multiplied
     * by it to get pixels.
     */
    public final float scale;
    /**
     * Last group drawn; a change of group cancels and reposts deferredTask.
     */
    public StreamGroup currentGroup;
    /**
     * Recorded on every draw; adjustX mirrors x only when this is positive, so before the first
     * draw no mirroring happens.
     */
    public int viewWidth;
    public boolean hovered;
    /**
     * When set, draw and touch handling bail out, and reset only drops the host without any
     * teardown.
     */
    public boolean detached;
    public final Paint paint = new Paint(1);
    public final Matrix matrix = new Matrix();
    /**
     * Scratch 3x3 matrix, refilled for each track on every frame.
     */
    public final float[] matrixValues = new float[9];
    public final Path clipPath = new Path();
    public final float[] radii = new float[8];
    public final RectF clipRect = new RectF();
    /**
     * The three tasks differ only by the tag byte 0, 1 or 2 passed with this controller.
     */
    public final HandlerTask longPressTask = new HandlerTask(this, (byte) 0);
    public final HandlerTask holdTask = new HandlerTask(this, (byte) 1);
    public final TouchArbiter arbiter = new TouchArbiter();
    public final HandlerTask deferredTask = new HandlerTask(this, (byte) 2);
    /**
     * Seven interpolated values per track: indices 0 to 5 fill the affine matrix, and index 6 is
     * the alpha.
     */
    public final float[] interpValues = new float[7];
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Uptime of the accepted down; it is passed to arbiter.touchDown as the gesture start.
     */
    public long downUptime;
    /**
     * True while a down with zero down time and an unknown tool type waits to be dispatched.
     */
    public boolean pendingDown;
    /**
     * Down position in widget units, unchanged for the whole gesture.
     */
    public float downX, downY;
    public float currentX, currentY;
    public float dragStartX, dragStartY;
    public boolean touching;
    /**
     * armed and released form a one-way latch per gesture: hold can arm only before release, and
     * both are cleared on the next accepted down.
     */
    public boolean armed;
    public boolean released;
    public boolean evaluating;
    public boolean holdActive;
    public boolean releaseActive;
    public boolean consumed;
    public long lastTapTime;
    public float lastTapX, lastTapY;
    public long downEventTime;
    public boolean mouse;
    /**
     * 2 when the secondary mouse button was held at down, otherwise 0.
     */
    public byte buttonState;
    public int metaState;
    public boolean dragging;
    public boolean longPressFired;
    /**
     * Last arbiter result other than -1; -1 means none since the down. Its low bits 3 make
     * isHoldMode false.
     */
    public int lastFlags = -1;

    /**
     * Packs modifiers as Alt 1, Ctrl 2, Meta 4, Shift 8; for example, Ctrl plus Shift gives 10.
     */
    public static int metaBits(MotionEvent e) {
        int ms = e.getMetaState();
        return (((ms & KeyEvent.META_ALT_ON) != 0 ? 1 : 0) |
                ((ms & KeyEvent.META_CTRL_ON) != 0 ? 2 : 0) |
                ((ms & KeyEvent.META_META_ON) != 0 ? 4 : 0) |
                ((ms & KeyEvent.META_SHIFT_ON) != 0 ? 8 : 0));
    }

    /**
     * Paint flag 1 is anti-aliasing; the text size and grey colour are used for the placeholder
     * text that draw shows when there is no content.
     */
    public DrawableTouchController(CursorControl cursor, float scale) {
        this.cursor = cursor;
        this.scale = scale;
        paint.setTextSize(14 * scale);
        paint.setColor(0xFF808080);
    }

    /**
     * Assigning the same host is a no-op. The old host is torn down by reset while it is still
     * assigned; the new one registers this as its listener and gets the current hover visibility.
     */
    public final void setHost(WidgetHost newHost) {
        if (host == newHost) return;
        reset();
        host = newHost;
        if (newHost != null) {
            newHost.listener = this;
            newHost.setVisible(hovered);
        }
    }

    /**
     * Visibility is pushed only to an attached host; setHost later applies the stored value.
     */
    public final void setHovered(boolean v) {
        if (hovered == v) return;
        hovered = v;
        if (host == null || detached) return;
        host.setVisible(v);
    }

    /**
     * Returns true when another frame is needed, that is, when some track is still animating while
     * the view is hovered.
     */
    public final boolean draw(Canvas canvas, int w) {
        viewWidth = w;
        StreamGroup group = host == null ? null : host.getCurrentState();
        float s = scale;
        // With no content, a non-detached host is asked to update, and one of two localized
        // strings is drawn depending on whether the widget reports errorText.
        if (group == null || group.rows <= 0) {
            if (detached) return false;
            if (host != null) host.requestUpdate();
            WidgetScripts ws = host != null ? host.widget : null;
            String err = ws != null ? ws.errorText : null;
            canvas.drawText(LocaleController.getString(err != null ? 2131740361 : 2131740360, null), 12 * s, 28 * s, paint);
            return false;
        }
        AnimationLayer[] tracks = group.tracks;
        RecordingArea source = group.source;
        int rows = group.rows;
        // Tracks that are not ready are skipped below, while an update is requested so they appear
        // on a later frame.
        if (!group.allTracksReady()) host.requestUpdate();
        // On a new group with previews enabled, the first group ever shows its source at once;
        // later groups post deferredTask after 333 ms, and any earlier post is removed first.
        if (group != currentGroup) {
            boolean first = currentGroup == null;
            currentGroup = group;
            Handler h = this.handler;
            HandlerTask task = this.deferredTask;
            h.removeCallbacks(task);
            if (SharedConfig.previewEnabled) {
                if (first) source.show();
                else h.postDelayed(task, 333L);
            }
        }
        // Content is scaled only when rows and the view width differ by more than 1; for example,
        // rows 200 and width 400 give a factor of 2.0.
        boolean scaled = Math.abs(rows - w) > 1;
        if (scaled) {
            canvas.save();
            float sc = w / (float) rows;
            canvas.scale(sc, sc);
        }
        source.draw(canvas, 1.0f);
        boolean animating = false;
        if (tracks.length > 0) {
            // Current time in seconds, shifted by group.volume, compared against each track's
            // startTime.
            double t = System.nanoTime() / 1e9 + group.volume;
            int animatingFlag = 0;
            for (AnimationLayer track : tracks) {
                float[] kf = track.keyframes;
                float[] cr = track.cornerRadii;
                RecordingArea area = track.layer;
                // Each keyframe is 8 floats: its time followed by 7 values.
                int n = kf.length / 8;
                if (n == 0 || !area.isReady()) continue;
                double elapsed = Math.max(0.0, t - track.startTime);
                double dur = track.duration;
                // Phase is 1 for a duration of 0 or less. A looping track wraps, and others clamp.
                // For example, with duration 2 and elapsed 5, a looping track gives 0.5 and a
                // non-looping one gives 1.0.
                double ph = dur <= 0.0 ? 1.0 : (track.looping ? (elapsed % dur) / dur : Math.min(1.0, elapsed / dur));
                // A track keeps the frame loop going while it loops or has not reached its end.
                if (dur > 0.0) animatingFlag |= (track.looping || ph < 1.0 ? 1 : 0);
                float[] f = track.keyframes;
                float pf = (float) ph;
                int idx = 0;
                while (idx + 1 < n && f[(idx + 1) << 3] <= pf) idx++;
                int idx1 = Math.min(idx + 1, n - 1);
                int i0 = idx << 3, i1 = idx1 << 3;
                float t0 = f[i0], t1 = f[i1];
                // Linear fraction between the two keyframes; for example, t0 0.2, t1 0.6 and phase
                // 0.5 give 0.75. It is 0 at the last keyframe or when the times do not increase.
                float frac = idx == idx1 || t1 <= t0 ? 0.0f : (pf - t0) / (t1 - t0);
                frac = Math.max(0.0f, Math.min(1.0f, frac));
                float[] vals = this.interpValues;
                for (int k = 0; k < 7; k++) {
                    float v0 = f[i0 + 1 + k];
                    vals[k] = Interpolation2.mapRange(f[i1 + 1 + k], v0, frac, v0);
                }
                // Each track's clip and matrix are scoped by this save and the restore after
                // drawing.
                canvas.save();
                float[] bounds = track.bounds;
                if (bounds != null) {
                    // Bounds are x, y, width and height in widget units, converted to a pixel
                    // rectangle.
                    float bx = bounds[0], by = bounds[1], br = bx + bounds[2], bb = by + bounds[3];
                    RectF rect = this.clipRect;
                    rect.set(bx * s, by * s, br * s, bb * s);
                    if (cr != null) {
                        // Eight radii, an x and y pair for each corner as Path.addRoundRect
                        // expects, scaled to pixels.
                        float[] r = this.radii;
                        for (int k = 0; k < 8; k++) {
                            r[k] = cr[k] * s;
                        }
                        Path path = this.clipPath;
                        path.rewind();
                        path.addRoundRect(rect, r, Path.Direction.CW);
                        canvas.clipPath(path);
                    } else {
                        canvas.clipRect(rect);
                    }
                }
                float sc = s;
                float[] m = matrixValues;
                // Affine matrix filled row by row, with the translations vals[4] and vals[5]
                // scaled to pixels; the bottom row stays 0, 0, 1.
                m[0] = vals[0]; m[1] = vals[2]; m[2] = vals[4] * sc;
                m[3] = vals[1]; m[4] = vals[3]; m[5] = vals[5] * sc;
                m[6] = 0.0f; m[7] = 0.0f; m[8] = 1.0f;
                matrix.setValues(m);
                canvas.concat(matrix);
                // Interpolated alpha is clamped to the range 0 to 1 before drawing.
                float a = vals[6];
                if (a < 0.0f) a = 0.0f;
                if (a > 1.0f) a = 1.0f;
                area.draw(canvas, a);
                canvas.restore();
            }
            animating = animatingFlag != 0 && hovered;
        }
        if (scaled) canvas.restore();
        return animating;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // An up or cancel that ends an active touch is still processed even if the widget has
        // stopped being touchable, so the gesture can close.
        boolean finishing = touching && (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL);
        WidgetHost localHost = host;
        if (localHost == null || detached) return false;
        WidgetScripts ws = localHost.widget;
        if (!(ws != null && ws.touchable) && !finishing) return false;
        if (actionMasked == MotionEvent.ACTION_CANCEL && !touching) return false;

        // Any other action, such as hover, is not handled and returns false.
        int subAction;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: subAction = 0; break;
            case MotionEvent.ACTION_POINTER_DOWN: subAction = 0; break;
            case MotionEvent.ACTION_MOVE: subAction = 1; break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: subAction = 2; break;
            case MotionEvent.ACTION_CANCEL: subAction = 3; break;
            default: return false;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            // A repeated down at the same spot within 100 ms is treated as a duplicate of the last one.
            if (now - lastTapTime < 100 &&
                    Math.abs(event.getX() - lastTapX) < 1 &&
                    Math.abs(event.getY() - lastTapY) < 1) {
                // A duplicate down only refreshes the down time, may switch the gesture to mouse
                // mode, and flushes a pending down; it does not restart the gesture.
                if (event.getDownTime() != 0) downEventTime = event.getDownTime();
                // Mouse mode is adopted only before arbiter evaluation has started.
                if (!mouse && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE && !evaluating) {
                    mouse = true;
                    buttonState = (event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0 ? (byte) 2 : 0;
                    metaState = metaBits(event);
                    endDrag();
                }
                if (pendingDown) {
                    pendingDown = false;
                    WidgetHost h = host;
                    if (h != null) {
                        float px = downX, py = downY;
                        boolean mouseNow = mouse;
                        int metaNow = metaState;
                        byte btnNow = buttonState;
                        WidgetScripts ws2 = h.widget;
                        if (ws2 != null) ws2.dispatchTouch(0, px, py, 0, true, mouseNow, metaNow, btnNow);
                    }
                }
                return true;
            }
            // A down that was never dispatched is dropped, and marking longPressFired skips the
            // cancel below, because that gesture was never opened.
            if (pendingDown) {
                pendingDown = false;
                longPressFired = true;
            }
            // A new down interrupting a live touch first sends cancel (sub-action 3) at the last
            // position to close the old gesture.
            if (touching && !longPressFired) {
                WidgetHost h = host;
                if (h != null) {
                    longPressFired = true;
                    float px = currentX, py = currentY;
                    boolean mouseNow = mouse;
                    int metaNow = metaState;
                    byte btnNow = buttonState;
                    WidgetScripts ws2 = h.widget;
                    if (ws2 != null) ws2.dispatchTouch(3, px, py, 0, true, mouseNow, metaNow, btnNow);
                }
            }
            lastTapTime = now;
            downEventTime = event.getDownTime();
            lastTapX = event.getX();
            lastTapY = event.getY();
            // Clears the previous gesture's timers and flags before the new gesture state is set.
            handler.removeCallbacks(longPressTask);
            handler.removeCallbacks(holdTask);
            touching = false;
            evaluating = false;

            touching = true;
            mouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
            buttonState = (mouse && (event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0) ? (byte) 2 : 0;
            metaState = metaBits(event);
            if (mouse) endDrag();
            // Downs with zero down time and an unknown tool type are held back and dispatched by
            // the next non-down event or by firePendingDown.
            pendingDown = event.getDownTime() == 0 && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN;
            longPressFired = false; consumed = false; armed = false; released = false;
            lastFlags = -1;
            downUptime = now;
            downX = currentX = event.getX() / scale;
            downY = currentY = event.getY() / scale;
            // Removed again by evaluate, up and cancel.
            handler.postDelayed(longPressTask, 150);
        } else if (touching && event.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN && event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
            currentX = event.getX() / scale;
            currentY = event.getY() / scale;
        }
        if (actionMasked != MotionEvent.ACTION_DOWN && pendingDown) {
            pendingDown = false;
            WidgetHost h = host;
            if (h != null) {
                float px = downX, py = downY;
                boolean mouseNow = mouse;
                int metaNow = metaState;
                byte btnNow = buttonState;
                WidgetScripts ws2 = h.widget;
                if (ws2 != null) ws2.dispatchTouch(0, px, py, 0, true, mouseNow, metaNow, btnNow);
            }
        }
        // Per-pointer dispatch is skipped while a down is pending, and also after a cancel was
        // sent, unless this event is itself a new down.
        if (!pendingDown) {
            if (!longPressFired || actionMasked == MotionEvent.ACTION_DOWN) {
                // Move and cancel report every pointer; down and up report only the pointer at
                // getActionIndex. For example, POINTER_UP at index 1 sends sub-action 2 for
                // pointer 1 only.
                boolean allPointers = subAction == 1 || subAction == 3;
                int start = allPointers ? 0 : event.getActionIndex();
                int end = allPointers ? event.getPointerCount() : start + 1;
                for (int i = start; i < end; i++) {
                    boolean mouse = false;
                    // The primary pointer of a live touch uses the mouse flag latched at down;
                    // other pointers go by their own tool type.
                    if (i == 0 && touching) {
                        mouse = this.mouse;
                    } else {
                        int toolType = event.getToolType(i);
                        if (toolType == MotionEvent.TOOL_TYPE_MOUSE) mouse = true;
                    }
                    {
                        WidgetHost h = host;
                        float x = event.getX(i) / scale;
                        float y = event.getY(i) / scale;
                        int pointerId = event.getPointerId(i);
                        boolean isPrimary = i == 0;
                        int metaNow = metaBits(event);
                        // Button state is carried only by the primary mouse pointer of a live
                        // touch.
                        byte btnNow = mouse && i == 0 && touching ? buttonState : 0;
                        WidgetScripts ws2 = h.widget;
                        if (ws2 != null) ws2.dispatchTouch(subAction, x, y, pointerId, isPrimary, mouse, metaNow, btnNow);
                    }
                }
            }
        }

        if (touching) {
            long now = SystemClock.uptimeMillis();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Before evaluation starts, movement only arms dragging; after it starts,
                    // positions go to the arbiter with x mirrored for RTL.
                    if (evaluating) {
                        int flags = arbiter.move(now, adjustX(currentX), currentY);
                        applyFlags(flags);
                    } else {
                        hold();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A gesture that ends before evaluation is evaluated now, so the arbiter sees
                    // touchDown before touchUp.
                    if (!evaluating) evaluate(false, false, false);
                    int flags = arbiter.touchUp(now, adjustX(currentX), currentY);
                    applyFlags(flags);
                    handler.removeCallbacks(longPressTask);
                    handler.removeCallbacks(holdTask);
                    touching = false;
                    evaluating = false;
                    release();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    arbiter.cancel();
                    handler.removeCallbacks(longPressTask);
                    handler.removeCallbacks(holdTask);
                    touching = false;
                    evaluating = false;
                    release();
                    break;
            }
        }
        return true;
    }

    /**
     * Starts arbiter evaluation at most once per touch. The down is replayed with its uptime and
     * mirrored x, and flag 0x800 blocks both hold and release modes. If the pointer has already
     * moved, the current position is replayed as a move. Then dragging is armed or released, and
     * the hold deadline is scheduled.
     */
    public final void evaluate(boolean tapConfirmed, boolean moved, boolean noDelay) {
        if (!touching || evaluating) return;
        handler.removeCallbacks(longPressTask);
        evaluating = true;
        double dx = downUptime;
        double dy = adjustX(downX);
        double dz = this.downY;
        int flags = arbiter.touchDown(dx, dy, dz, tapConfirmed, moved, noDelay, mouse, buttonState);
        holdActive = tapConfirmed && (flags & 0x800) == 0;
        releaseActive = noDelay && (flags & 0x800) == 0;
        applyFlags(flags);
        if (currentX != downX || currentY != downY) {
            int moveFlags = arbiter.move(SystemClock.uptimeMillis(), adjustX(currentX), currentY);
            applyFlags(moveFlags);
        }
        if (holdActive || releaseActive || mouse) {
            hold();
            if ((holdActive || mouse) && !released) cursor.setDragEnabled(true);
        } else {
            release();
        }
        scheduleHold();
    }

    public final void applyFlags(int flags) {
        // -1 means no result: it is ignored and leaves lastFlags unchanged.
        if (flags == -1) return;
        lastFlags = flags;
        // Bit 0x20 sends cancel (sub-action 3) at the current position, at most once per gesture.
        if ((flags & 0x20) != 0 && !longPressFired) {
            longPressFired = true;
            WidgetHost h = host;
            float px = currentX, py = currentY;
            boolean mouseNow = mouse;
            int metaNow = metaState;
            byte btnNow = buttonState;
            WidgetScripts ws = h.widget;
            if (ws != null) ws.dispatchTouch(3, px, py, 0, true, mouseNow, metaNow, btnNow);
        }
        int click = flags & 3;
        CursorControl cctrl = cursor;
        // Click kind 2 releases; if bits 6 to 8 equal 1, onDismiss runs once per gesture. For
        // example, flags 0x42 give click 2 and shape 1.
        if (click == 2) {
            release();
            int shapeBits = (flags >> 6) & 7;
            if (shapeBits == 1 && !consumed) {
                consumed = true;
                cctrl.onDismiss();
            }
        } else if (click == 1 && isHoldMode()) {
            if (!released) {
                if (armed) cctrl.setDragEnabled(true);
                else hold();
            }
        }
    }

    /**
     * Same teardown as the end of a gesture, without calling release.
     */
    public final void cancelTasks() {
        handler.removeCallbacks(longPressTask);
        handler.removeCallbacks(holdTask);
        touching = false;
        evaluating = false;
    }

    /**
     * Any earlier hold post is replaced. A deadline that is negative or NaN, or no live touch,
     * leaves none posted. For example, deadline 1000.2 at uptime 990 gives ceil 1001 and a delay
     * of 11 ms.
     */
    public final void scheduleHold() {
        Handler h = handler;
        HandlerTask task = holdTask;
        h.removeCallbacks(task);
        double deadline = arbiter.holdDeadline();
        if (!touching || !(deadline >= 0)) return;
        long delay = Math.max(0L, (long) Math.ceil(deadline) - SystemClock.uptimeMillis());
        h.postDelayed(task, delay);
    }

    public final void hold() {
        if (!armed && !released) {
            armed = true;
            cursor.setDragEnabled(true);
        }
    }

    /**
     * Dragging is disabled only if hold had enabled it.
     */
    public final void release() {
        if (!released) {
            released = true;
            if (armed) cursor.setDragEnabled(false);
        }
    }

    /**
     * In RTL, x is mirrored across the view width in widget units; for example, width 400 at scale
     * 2 gives 200, and x 50 becomes 150.
     */
    public final float adjustX(float x) {
        if (LocaleController.isRTL && viewWidth > 0) {
            return viewWidth / scale - x;
        }
        return x;
    }

    /**
     * True when the click kind in the low 2 bits is 1 and bits 2 to 4 are 3, 4 or 5; for example,
     * 0x11 gives click 1 and mode 4.
     */
    public final boolean isHoldMode() {
        int mode = lastFlags;
        int mo = (mode >> 2) & 7;
        return (mode & 3) == 1 && (mo == 4 || mo == 5 || mo == 3);
    }

    /**
     * Same flush as the one in onTouchEvent, but callable without an event.
     */
    public final void firePendingDown() {
        if (!pendingDown) return;
        pendingDown = false;
        WidgetHost h = host;
        if (h == null) return;
        float px = downX, py = downY;
        boolean mouseNow = mouse;
        int metaNow = metaState;
        byte btnNow = buttonState;
        WidgetScripts ws = h.widget;
        if (ws != null) ws.dispatchTouch(0, px, py, 0, true, mouseNow, metaNow, btnNow);
    }

    /**
     * A down that is still pending is discarded, not delivered; otherwise one cancel (sub-action
     * 3) is sent for a live touch that has not had one yet.
     */
    public final void fireLongPress() {
        if (pendingDown) {
            pendingDown = false;
            longPressFired = true;
        }
        if (!touching || longPressFired) return;
        WidgetHost h = host;
        if (h == null) return;
        longPressFired = true;
        float px = currentX, py = currentY;
        boolean mouseNow = mouse;
        int metaNow = metaState;
        byte btnNow = buttonState;
        WidgetScripts ws = h.widget;
        if (ws != null) ws.dispatchTouch(3, px, py, 0, true, mouseNow, metaNow, btnNow);
    }

    /**
     * Each qualifying event overwrites the stored position and sends kind 0 to the widget sink;
     * any failing condition ends dragging instead. Sending also needs an enabled widget with a
     * non-zero native handle.
     */
    public final void startDrag(MotionEvent event, boolean visible) {
        float s = scale;
        int action = event.getActionMasked();
        boolean shouldDrag = visible && action != MotionEvent.ACTION_HOVER_EXIT;
        WidgetHost h = host;
        WidgetScripts ws = h == null ? null : h.widget;
        shouldDrag = shouldDrag && h != null && !detached && ws != null && ws.touchable;
        if (!shouldDrag) {
            endDrag();
            return;
        }
        dragging = true;
        float x = event.getX();
        float y = event.getY();
        dragStartX = x / s;
        dragStartY = y / s;
        WidgetHost host2 = this.host;
        float ex = dragStartX, ey = dragStartY;
        int metaBits = metaBits(event);
        WidgetScripts ws2 = host2.widget;
        if (ws2 != null) {
            long handle = ws2.nativeHandle;
            if (!ws2.disabled && handle != 0L) ws2.sink.send(handle, 0, ex, ey, metaBits);
        }
    }

    /**
     * Sends kind 1 with the last stored position, only while attached, then always resets the
     * cursor to "auto".
     */
    public final void endDrag() {
        if (!dragging) return;
        dragging = false;
        WidgetHost h = host;
        if (h != null && !detached) {
            float ex = dragStartX, ey = dragStartY;
            WidgetScripts ws = h.widget;
            if (ws != null) {
                long handle = ws.nativeHandle;
                boolean disabled = ws.disabled;
                if (!disabled && handle != 0L) ws.sink.send(handle, 1, ex, ey, 0);
            }
        }
        cursor.setCursor("auto");
    }

    /**
     * A detached controller just forgets its host. Otherwise fireLongPress and endDrag run while
     * the host is still set, because both read it. The listener is cleared only if it is still
     * this controller, and clearing currentGroup lets the next host's first group show
     * immediately.
     */
    public final void reset() {
        if (host == null) return;
        if (detached) { detached = false; host = null; return; }
        fireLongPress();
        endDrag();
        host.setVisible(false);
        if (this == host.listener) host.listener = null;
        host = null;
        handler.removeCallbacks(deferredTask);
        currentGroup = null;
        cancelTasks();
        arbiter.destroy();
    }
}
