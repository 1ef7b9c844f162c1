/*
 * Shows a small corner preview of the local camera during a VoIP call and animates it in and out.
 * start() initialises the renderer and registers localSink with the service, and stop() undoes
 * both. updateVisibility() decides from the service's video state and the age of the last frame
 * whether the preview shows, and also syncs mirroring and aspect ratio. lastFrameTime and the
 * frame size are volatile, so values written from other threads are seen there.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.voip.VideoCapturerDevice;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.LaunchActivity;
import org.webrtc.RendererCommon;

public final class LocalVideoPreviewView extends ViewGroup {
    public final VideoTrack3 videoView;
    public final FrameLayout container;
    public final int marginPx = AndroidUtilities.dp(6f);
    public final int insetPx = AndroidUtilities.dp(6f);

    /**
     * started makes start() and stop() act once per pair. visible keeps the last decided state, so
     * an animation starts only on a change.
     */
    public boolean started;
    public boolean visible;
    public boolean frontFacing = true;
    public volatile boolean frameReady;
    public volatile long lastFrameTime;
    public volatile int frameWidth;
    public volatile int frameHeight;
    /**
     * Frame width over height. It stays 0 until a frame size is known, and onMeasure then uses
     * 0.75.
     */
    public float aspectRatio;

    /**
     * localSink is added to the service in start() and removed in stop(). hideAction is cancelled
     * in stop().
     */
    public final ExtraLocalSink localSink = new ExtraLocalSink(this, (byte) 0);
    public final DelayedHideTask2 hideAction = new DelayedHideTask2(this, (byte) 0);

    public LocalVideoPreviewView(LaunchActivity context) {
        super(context);

        container = new FrameLayout(context);
        container.setBackgroundColor(0xFF1B1F23);
        container.setOutlineProvider(new OutlineProvider(this, (byte) 2));
        container.setClipToOutline(true);
        container.setElevation(AndroidUtilities.dp(2f));
        videoView = new VideoTrack3(context, false, true, false, false);
        videoView.renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        videoView.renderer.setEnableHardwareScaler(true);
        videoView.renderer.setMirror(true);
        videoView.scaleMode = 0;
        if (videoView.overlayView != null) videoView.overlayView.setVisibility(View.GONE);
        container.addView(videoView);
        // The container starts at the alpha and scale that the hide animation ends at, so the
        // first show grows from 60%.
        container.setAlpha(0f);
        container.setScaleX(0.6f);
        container.setScaleY(0.6f);
        container.setVisibility(View.INVISIBLE);
        addView(container);
    }

    public final void start() {
        if (started) return;
        started = true;
        videoView.renderer.init(VideoCapturerDevice.getEglBase().getEglBaseContext(), null);
        VoIPService svc = VoIPService.getSharedInstance();
        // With no running service, no sink is added, and updateVisibility() sees no transmitting
        // state and keeps the preview hidden.
        if (svc != null) svc.addExtraLocalSink(localSink);
        updateVisibility();
    }

    public final void stop() {
        if (!started) return;
        started = false;
        VoIPService svc = VoIPService.getSharedInstance();
        if (svc != null) svc.removeExtraLocalSink(localSink);
        // Cancelling hideAction before the renderer is released means no queued hide runs on a
        // stopped view.
        AndroidUtilities.cancelRunOnUIThread(hideAction);
        frameReady = false;
        videoView.renderer.release();
    }

    public final void updateVisibility() {
        if (!started) return;
        VoIPService svc = VoIPService.getSharedInstance();
        boolean transmitting = svc != null && svc.getVideoState(false) == 2 && !svc.isScreencast();

        // Frames are considered flowing if one arrived within the last second.
        boolean flowing = SystemClock.elapsedRealtime() - lastFrameTime < 1000L;

        // Keep the preview mirroring in sync with the active camera.
        if (svc != null && frontFacing != svc.isFrontFaceCamera()) {
            frontFacing = svc.isFrontFaceCamera();
            videoView.renderer.setMirror(frontFacing);
        }

        int fw = frameWidth;
        int fh = frameHeight;
        // A 1280x720 frame gives 1.778. A relayout is requested only when the ratio moves more
        // than 0.01 from aspectRatio.
        float ratio = fw > 0 && fh > 0 ? fw / (float) fh : 0f;
        if (ratio > 0f && Math.abs(ratio - aspectRatio) > 0.01f) {
            aspectRatio = ratio;
            requestLayout();
        }

        boolean shouldShow = transmitting && flowing;
        FrameLayout v = container;
        // Returning when nothing changed keeps a running animation from being restarted on every
        // call.
        if (visible == shouldShow) return;
        visible = shouldShow;
        v.animate().cancel();
        if (shouldShow) {
            v.setVisibility(View.VISIBLE);
            v.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(220)
                    .setInterpolator(Interpolators2.enter)
                    .withEndAction(null)
                    .start();
        } else {
            // Hiding takes 180 ms against 220 ms for showing. The DelayedHideTask2 of kind 1 runs
            // when the fade ends.
            v.animate()
                    .alpha(0f)
                    .scaleX(0.6f)
                    .scaleY(0.6f)
                    .setDuration(180)
                    .setInterpolator(Interpolators2.exit)
                    .withEndAction(new DelayedHideTask2(this, (byte) 1))
                    .start();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Pins the container to the top-right, marginPx in from the right and the top. Its pivot
        // at the top-right corner keeps that corner fixed while it scales.
        int x = r - l - marginPx;
        int y = marginPx;
        View child = container;
        int left = x - child.getMeasuredWidth();
        child.layout(left, y, x, y + child.getMeasuredHeight());
        child.setPivotX(child.getMeasuredWidth());
        child.setPivotY(0f);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        float ratio = aspectRatio > 0f ? aspectRatio : 0.75f;
        // The preview covers about a tenth of the area, capped at 42% of each side.
        float area = 0.10f * w * h;
        // Solves w*h = area with w = h*ratio. For a 1080x1920 view at ratio 0.75, area is 207360,
        // thumbH is about 525.8 and thumbW about 394.4.
        float thumbH = (float) Math.sqrt(area / ratio);
        float thumbW = thumbH * ratio;
        // s shrinks both sides together only when one would pass 42% of the view; here s is 1,
        // giving 394x526. Math.max(1f, …) avoids dividing by zero for an empty view.
        float s = Math.min(1f,
                Math.min(w * 0.42f / Math.max(1f, thumbW), h * 0.42f / Math.max(1f, thumbH)));
        // A zero-size view still gives the container at least 1x1 pixel.
        int cw = Math.max(1, Math.round(thumbW * s));
        int chh = Math.max(1, Math.round(thumbH * s));
        container.measure(
                View.MeasureSpec.makeMeasureSpec(cw, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(chh, View.MeasureSpec.EXACTLY));
    }

}
