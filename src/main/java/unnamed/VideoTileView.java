/*
 * Group-call video tile made of a full-size avatar, an optional video renderer above it and a name
 * label on top, all clipped to the tile's outline. The renderer exists only when sink info is
 * given; the constructor builds the children, then attachSink registers the sink listener with
 * VoIPService, and release undoes that registration and frees the texture. onMeasure sizes the
 * renderer to a forced size or the tile size, onLayout centres it and scales it to cover the tile,
 * and dispatchDraw eases in a highlight border while the participant speaks and the tile is
 * active.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.voip.VideoCapturerDevice;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.webrtc.RendererCommon;

public final class VideoTileView extends ViewGroup {
    public final GroupCallPip gridOwner;
    public final VideoTrack3 renderer;
    public final AvatarView avatarView;
    public final TextView nameView;

    public final String endpointId;
    /**
     * When null, no renderer is created and attachSink does nothing.
     */
    public CallParticipantEntry sinkInfo;

    public boolean speaking;
    public boolean isActive;
    public boolean isVideoReady;
    public boolean presentation;

    /**
     * Used by onMeasure only when greater than 0; otherwise the renderer takes the tile's size.
     */
    public int forcedWidth, forcedHeight;

    public float offsetX, offsetY;

    public final RectF drawRect = new RectF();
    public final long creationTime = SystemClock.elapsedRealtime();
    public long lastSeenTime;

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float highlightAlpha;
    /**
     * 0 means no highlight animation is running, so the next frame assumes a 16 ms step.
     */
    public long lastDrawTime;
    public volatile long timestamp;
    public static final int NONE = 0;

    /**
     * Volatile, so values written on another thread are seen by updateAspectRatio.
     */
    public volatile int videoWidth, videoHeight;
    public float displayAspect = 0f;
    public float fallbackAspect = 0f;

    public final float[] startBounds = new float[4];
    public final float[] endBounds = new float[4];
    public final float[] currentBounds = new float[4];

    /**
     * Set only after addExtraRemoteSink succeeds, so a non-null value means the sink is registered
     * and blocks a second registration.
     */
    public TLRPC.GroupCallParticipant participant;
    public long pendingTime;

    public VideoTileView(GroupCallPip gridOwner, Context context, String endpointId, CallParticipantEntry sinkInfo) {
        super(context);
        this.gridOwner = gridOwner;
        this.endpointId = endpointId;
        this.sinkInfo = sinkInfo;
        this.isActive = false;
        setBackgroundColor(0xFF1B1F23);

        // Children are clipped to the outline; onLayout calls invalidateOutline so the clip
        // follows size changes.
        setOutlineProvider(new ClipOutlineProvider((byte) 5));
        setClipToOutline(true);

        if (sinkInfo != null) {
            renderer = new VideoTrack3(context, false, false, false, false);
            renderer.textureView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            renderer.textureView.setEnableHardwareScaler(true);
            renderer.renderMode = 1;
            renderer.textureView.init(VideoCapturerDevice.getEglBase().getEglBaseContext(), new TileRenderCallback(this));
            if (renderer.overlayView != null) {
                // The tile shows its own avatar and name, so the renderer's overlay stays hidden.
                renderer.overlayView.setVisibility(GONE);
            }
            addView(renderer);
        } else {
            renderer = null;
        }

        avatarView = new AvatarView(context);
        addView(avatarView);

        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameView.setSingleLine();
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setGravity(Gravity.CENTER_HORIZONTAL);
        nameView.setShadowLayer(AndroidUtilities.dp(2), 0, 0, 0x80000000);
        addView(nameView);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(2));
        strokePaint.setColor(Theme.getColor(null, Theme.key_tileHighlight, false));

        setWillNotDraw(false);

        // sinkListener has a field initializer, so it is already set here even though it is
        // declared below the constructor.
        attachSink();
    }

    public final void release() {
        VoIPService service = VoIPService.getSharedInstance();
        // Removes the sink with the participant and presentation recorded at registration;
        // participant is cleared even when the service is gone, so attachSink can register again.
        if (participant != null && service != null) service.removeExtraRemoteSink(participant, presentation, sinkListener);
        participant = null;
        if (renderer != null) renderer.textureView.release();
    }

    public final void attachSink() {
        VoIPService service = VoIPService.getSharedInstance();
        if (sinkInfo != null && renderer != null && participant == null && service != null) {
            if (service.addExtraRemoteSink(sinkInfo.participant, sinkInfo.presentation, sinkListener)) {
                participant = sinkInfo.participant;
                presentation = sinkInfo.presentation;
            }
        }
    }

    // Takes the aspect ratio from the video size, then from the renderer's frames, and
    // optionally falls back to the participant's stored ratio.
    public final void updateAspectRatio(boolean useCachedFallback) {
        int w = this.videoWidth;
        int h = this.videoHeight;
        // Example: a 1280 by 720 video gives an aspect of about 1.78.
        if (w > 0 && h > 0) {
            this.displayAspect = (float) w / (float) h;
            return;
        }

        if (renderer != null
                && renderer.textureView.frameRenderer.hasFrames
                && renderer.textureView.frameWidth > 0
                && renderer.textureView.frameHeight > 0) {
            this.displayAspect = (float) renderer.textureView.frameWidth / (float) renderer.textureView.frameHeight;
            return;
        }

        // The stored ratio is used only when asked for and no ratio is known yet; otherwise
        // displayAspect keeps its old value.
        if (useCachedFallback && displayAspect <= 0) {
            if (sinkInfo != null && sinkInfo.aspectRatio > 0) {
                displayAspect = sinkInfo.aspectRatio;
            }
        }
    }

    public final FrameSink sinkListener = new FrameSink(this, (byte) 1);

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long now = SystemClock.uptimeMillis();
        // The step is capped at 48 ms so a long pause between frames cannot make the highlight
        // jump.
        long dt = lastDrawTime == 0L ? 16L : Math.min(48L, now - lastDrawTime);
        lastDrawTime = now;
        float targetAlpha = (speaking && isActive) ? 1f : 0f;
        // Example: a 16 ms step gives a factor of about 0.107, moving alpha from 0 to about 0.107
        // toward 1.
        float absDelta = Math.min(1f, dt / 150f);
        highlightAlpha += (targetAlpha - highlightAlpha) * absDelta;
        if (highlightAlpha > 0.01f) {
            float s = strokePaint.getStrokeWidth();
            // The rectangle is inset by half the stroke width so the whole stroke stays inside the
            // tile: a 2 dp stroke gives a 1 dp inset.
            float hs = s / 2;
            drawRect.set(hs, hs, getWidth() - hs, getHeight() - hs);
            strokePaint.setAlpha((int) (highlightAlpha * 255));
            canvas.drawRoundRect(drawRect, AndroidUtilities.dp(4), AndroidUtilities.dp(4), strokePaint);
        }
        // Redraws until alpha is within 0.01 of its target, then snaps to it and resets
        // lastDrawTime.
        if (Math.abs(targetAlpha - highlightAlpha) > 0.01f) {
            invalidate();
        } else {
            highlightAlpha = targetAlpha;
            lastDrawTime = 0L;
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        // 1. The avatarView fills the whole tile.
        avatarView.layout(0, 0, w, h);

        // 2. Layout the renderer (if it exists) at its measured size, centered and scaled to fill.
        VideoTrack3 activeRenderer = renderer;
        if (activeRenderer != null) {
            int rw = activeRenderer.getMeasuredWidth();
            int rh = activeRenderer.getMeasuredHeight();
            // Centres the renderer; the offsets go negative when it is larger than the tile.
            int rl = (w - rw) / 2;
            int rt = (h - rh) / 2;
            activeRenderer.layout(rl, rt, rl + rw, rt + rh);

            // Scaling about the default centre pivot makes the renderer cover the tile: a 200 by
            // 100 tile with a 100 by 100 renderer gives scale 2, and the overflow is clipped.
            float scale = Math.max((float) w / rw, (float) h / rh);
            activeRenderer.setScaleX(scale);
            activeRenderer.setScaleY(scale);
        }

        // 3. Layout the name label at the bottom-left, shown only on large enough tiles.
        boolean showName = w >= AndroidUtilities.dp(72) && h >= AndroidUtilities.dp(48);
        nameView.setVisibility(showName ? VISIBLE : GONE);
        {
            View v = nameView;
            int innerH = h - AndroidUtilities.dp(6) - v.getMeasuredHeight();
            // The label is laid out even when hidden; it is measured at w minus 12 dp, so it spans
            // from 6 dp to w minus 6 dp, with its text centred.
            v.layout(
                    AndroidUtilities.dp(6),
                    innerH,
                    AndroidUtilities.dp(6) + v.getMeasuredWidth(),
                    innerH + v.getMeasuredHeight()
            );
        }

        invalidateOutline();
    }

    @Override
    public final void onMeasure(int wSpec, int hSpec) {
        int w = View.MeasureSpec.getSize(wSpec);
        int h = View.MeasureSpec.getSize(hSpec);
        // Takes the parent's sizes whatever the spec modes.
        setMeasuredDimension(w, h);

        // The avatarView fills this tile
        int tileSpecW = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int tileSpecH = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        avatarView.measure(tileSpecW, tileSpecH);

        int margin = AndroidUtilities.dp(12);
        // Clamped at 0 so a tile narrower than 12 dp still gets a valid spec.
        int overlayMaxW = Math.max(0, w - margin);
        nameView.measure(
                View.MeasureSpec.makeMeasureSpec(overlayMaxW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        // The renderer takes the forced size where set, otherwise the tile size
        VideoTrack3 activeRenderer = renderer;
        if (activeRenderer != null) {
            int rW = forcedWidth > 0 ? forcedWidth : w;
            int rH = forcedHeight > 0 ? forcedHeight : h;

            // Remeasures only when the target size changed or a layout is pending.
            if (activeRenderer.getMeasuredWidth() != rW || activeRenderer.getMeasuredHeight() != rH || activeRenderer.isLayoutRequested()) {
                activeRenderer.measure(
                        View.MeasureSpec.makeMeasureSpec(rW, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rH, View.MeasureSpec.EXACTLY)
                );
            }
        }
    }
}
