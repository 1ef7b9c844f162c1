/*
 * Root layout for a call screen that draws edge to edge and defers to CallActivity state for
 * drawing and input. While a transition runs, its children are clipped to the scaled bounds of the
 * preview view; a suppress flag skips drawing entirely. Back and volume keys go to the activity or
 * the VoIP service, and on API 33 and above a window insets callback is registered on attach and
 * removed on detach.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.KeyEvent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.voip.OrientationHelper;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.voip.VoIPServiceState;

public final class VoipRoundedLayout extends ActivityLayout {
    public final CallActivity callActivity;
    public final Path clipPath;
    public final RectF clipBounds;
    public BackCallbackAdapter windowInsetsCallback;

    /**
     * The layout flags let content draw behind the status and navigation bars. The orientation
     * flag is static, so it affects every other user of OrientationHelper; skipInsets is set only
     * when rounded corners are not needed.
     */
    public VoipRoundedLayout(Activity activity, boolean needRoundedCorners, CallActivity callActivity) {
        super(activity);
        this.callActivity = callActivity;
        animator = new Animator3(null);
        this.activity = activity;
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AndroidUtilities.setupWindow(activity);
        OrientationHelper.cameraRotationDisabled = true;
        if (!needRoundedCorners) {
            skipInsets = true;
        }
        clipPath = new Path();
        clipBounds = new RectF();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The clip applies only during a transition and while the layout is not fully transparent;
        // otherwise drawing goes through unchanged.
        if (callActivity.transitioning && getAlpha() != 0f) {
            // Centers the scaled size within the unscaled bounds, e.g. width 200 at scale 0.5
            // gives w = 100, dw = 50, so x0 = getX() + 50.
            float w = callActivity.previewView.getWidth() * callActivity.previewView.getScaleX();
            float h = callActivity.previewView.getHeight() * callActivity.previewView.getScaleY();
            float dw = (callActivity.previewView.getWidth() - w) / 2f;
            float dh = (callActivity.previewView.getHeight() - h) / 2f;
            float x0 = callActivity.previewView.getX() + dw;
            float y0 = callActivity.previewView.getY() + dh;

            // The save/restore pair ensures the clip affects only this child pass and not later
            // drawing on the same canvas.
            canvas.save();
            Path path = clipPath;
            path.rewind();
            clipBounds.set(x0, y0, x0 + w, y0 + h);
            // dp converts 4 dp to pixels for the corner radius.
            float rad = AndroidUtilities.dp(4.0F);
            path.addRoundRect(clipBounds, rad, rad, Path.Direction.CW);
            path.close();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // While the activity is finished or transitioning, every key is refused and nothing is
        // passed down to the children.
        if (callActivity.finished || callActivity.transitioning) {
            return false;
        } else {
            int keyCode = event.getKeyCode();
            // Back is handled on release only, so a single press triggers onBackPressed once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                callActivity.onBackPressed();
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                    && callActivity.callState == 15) {
                VoIPServiceState service = VoIPService.getSharedState();
                if (service != null) {
                    service.stopRinging();
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // When the flag is set the whole layout, including its background, is skipped for that
        // frame.
        if (callActivity.suppressDraw) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps reattachment from registering a second callback.
        if (Build.VERSION.SDK_INT >= 33 && windowInsetsCallback == null) {
            windowInsetsCallback = MeshDrawer.registerInsetsCallback(this, new WindowInsetsHandler(callActivity, (byte) 14));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (windowInsetsCallback != null) {
                // The callback is cleared after unregistering so that the next attach registers a
                // new one.
                MeshDrawer.unregisterInsetsCallback(this, windowInsetsCallback);
                windowInsetsCallback = null;
            }
        }
        super.onDetachedFromWindow();
    }
}
