/*
 * A camera QR-scanner overlay that grows out of a source rectangle to fill its parent and shrinks
 * back into it when closed. A single progress value, animated by animateProgress, drives it:
 * getExpandFraction maps progress through the expand or collapse curve, and dispatchDraw derives
 * the clip, scrim, scan frame, hint, detected-code brackets and buttons from that fraction.
 * Touches are swallowed until progress reaches 1 and while closing; after that they map to
 * capture, flash, gallery or tap-to-focus. A background HandlerThread receives OverlayTask work at
 * construction and on dismiss. The static decodeQrCode also serves decodeQrText for still bitmaps
 * and returns the accepted text with corners normalized to 0..1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.camera.CameraSessionWrapper;
import org.telegram.messenger.camera.CameraView;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

public final class QrScanOverlay extends FrameLayout {

    /**
     * Curves read by getExpandFraction: the first while opening, the second, mirrored, while
     * closing.
     */
    public static final Interpolators2 expandInterpolator = new Interpolators2(0.05, 0.7, 0.1, 1.0);
    public static final Interpolators2 collapseInterpolator = new Interpolators2(0.3, 0.0, 0.1, 1.0);

    /**
     * Rectangle in overlay coordinates that the overlay grows from and collapses back into; half
     * its height is the starting corner radius.
     */
    public final RectF startBounds = new RectF();
    /**
     * Recomputed on every draw as the interpolation between startBounds and the full view.
     */
    public final RectF currentBounds = new RectF();
    /**
     * If still empty at layout time, onLayout fills it with a 40dp square near the top left,
     * centred in the action bar.
     */
    public final RectF captureButtonBounds = new RectF();
    public final RectF flashButtonBounds = new RectF();
    public final RectF galleryButtonBounds = new RectF();
    /**
     * Square scan frame laid out by onLayout; the dimming cutout, the corner marks and the hint
     * position are all measured from it.
     */
    public final RectF ringBounds = new RectF();
    public final RectF previewBounds = new RectF();
    /**
     * Scratch path reused for several shapes; every user rewinds it first, and the even-odd user
     * restores WINDING afterwards.
     */
    public final Path clipPath = new Path();
    public final Path ringPath = new Path();
    /**
     * Shared fill paint; each draw sets its colour and alpha before use, so no state carries
     * between draws.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke for the brackets drawn around a detected code.
     */
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final AnimationState shadowDrawer = new AnimationState();
    public final VectorIconDrawer defaultIcon = new VectorIconDrawer(true);
    public final TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public final Drawable captureIcon;
    public final Drawable flashIcon;
    public Transformer2 acceptCallback;
    public Runnable galleryAction;
    public final Drawable galleryIcon;
    public String buttonLabel;
    public CameraView cameraView;
    public mm0 barcodeDetector;
    public MultiListener multiDecoder;
    public Bitmap frameBitmap;
    public boolean frameBusy;
    /**
     * Corners of the detected code, normalized to 0..1 of the camera preview; while non-null,
     * detectedAlpha eases toward 1 and the static frame corners fade out.
     */
    public PointF[] detectedCorners;
    public Bitmap ringBitmap;
    public StaticLayout hintLayout;
    public ValueAnimator progressAnimator;
    public Bitmap previewSnapshot;
    public Bitmap blurredSnapshot;
    /**
     * Render node taken lazily from the camera view for live button blur; cleared together with
     * the camera view in releaseCamera.
     */
    public Object blurRenderNode;
    /**
     * Corner radius the clip reaches when fully expanded, read from the window in the constructor.
     */
    public final float cornerRadius;
    /**
     * 0 means collapsed into startBounds and 1 means full screen; touches are handled only at 1.
     */
    public float progress;
    /**
     * Eased toward 1 while the torch is on; it scales the white tint on the flash button.
     */
    public float borderAlpha;
    public float detectedAlpha;
    public float captureScale = 1.0f;
    public float flashScale = 1.0f;
    public float galleryScale = 1.0f;
    /**
     * -1 for none, 0 for capture, 1 for flash, 2 for gallery; set on ACTION_DOWN and cleared on
     * up, cancel or leaving the button.
     */
    public int pressedButton = -1;
    /**
     * closing is set when the collapse starts, and dismissed when teardown begins; both make later
     * calls to their methods no-ops.
     */
    public boolean closing;
    public boolean dismissed;
    public boolean flashOn;
    /**
     * When true, the source button's own content (background, icon, label) is not drawn over the
     * collapsing overlay.
     */
    public boolean plainButton;
    /**
     * Volatile so that writes made on the UI thread are visible to code running on other threads.
     */
    public volatile boolean scanActive;
    public final HandlerThread scanThread;
    public final Handler scanHandler;
    public final ScanResultListener resultListener;
    public final RectF snapshotBounds = new RectF();
    public final Paint snapshotPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Maps the 1/8-size blurred snapshot back onto snapshotBounds so the blur shader lines up with
     * the frozen preview.
     */
    public final Matrix shaderMatrix = new Matrix();
    public BitmapShader blurShader;
    public final Paint ringPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF fullBounds = new RectF();
    public final OverlayCallback tickTask = new OverlayCallback(this, (byte) 10);

    /**
     * Copies both rectangles, loads the three icons tinted white, sets up the paints and the final
     * corner radius, then starts the scan thread, posts its first task and starts the opening
     * animation.
     */
    public QrScanOverlay(
            Activity activity,
            RectF startBounds,
            RectF captureButtonBounds,
            ScanResultListener resultListener
    ) {
        super(activity);

        // Default accept callback, used until setAccept replaces it.
        acceptCallback = new ValueTransformer((byte) 8);
        scanThread = new HandlerThread("QrScan");

        this.resultListener = resultListener;
        this.startBounds.set(startBounds);
        this.captureButtonBounds.set(captureButtonBounds);
        setWillNotDraw(false);
        captureIcon = loadWhiteIcon(activity, R.drawable.qr_back);
        flashIcon = loadWhiteIcon(activity, R.drawable.qr_flash);
        galleryIcon = loadWhiteIcon(activity, R.drawable.qr_gallery);
        defaultIcon.setPrimaryColor(Color.WHITE);
        defaultIcon.setSecondaryColor(Color.WHITE);
        hintPaint.setColor(Color.WHITE);
        StringFormat.setTextSizePx(hintPaint, AndroidUtilities.dp(22.0f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(4.0f));

        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setColor(-8697);
        highlightPaint.setStrokeWidth(AndroidUtilities.dp(6.0f));

        // The radius comes from the activity's decor view when one is found, otherwise from this
        // view.
        Activity windowActivity = AndroidUtilities.findActivity(getContext());
        cornerRadius = RenderCompat.getRoundedCornerRadius(
                windowActivity != null ? windowActivity.getWindow().getDecorView() : this
        );
        // The thread must be running before getLooper is called, because the Handler needs its
        // looper.
        scanThread.start();
        scanHandler = new Handler(scanThread.getLooper());
        scanHandler.post(new OverlayTask(this, (byte) 2));
        invalidate();
        // progress starts at 0, so this runs the full 0 to 1 range in 390 ms and passes an
        // OverlayTask as the end action.
        animateProgress(1.0f, 390L, new OverlayTask(this, (byte) 3));
    }

    /**
     * Blur needs both the platform check in RenderCompat and the performance flag to be enabled;
     * drawBackground and captureAndCollapse both branch on this.
     */
    public static boolean isBlurSupported() {
        return RenderCompat.isAtLeastS() && PerformanceFlags.isEnabled(256);
    }

    /**
     * Returns true only if the permission is already granted; otherwise it fires a request with
     * code 4 and returns false, so the caller has to act again after the permission result. On SDK
     * 33 and above it asks for the media image and video permissions, and on older versions for
     * external storage read access. A null activity returns false.
     */
    public static boolean ensureStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                activity.requestPermissions(new String[]{
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO"
                }, 4);
                return false;
            }
            return true;
        }
        if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 4);
            return false;
        }
        return true;
    }

    /**
     * Finds the first code whose trimmed text the transformer accepts and returns that text with
     * its corners as fractions of the bitmap size, or null. If the detector exists and its c.k()
     * check passes, only that path is tried, and a miss returns null without trying multiDecoder.
     * Otherwise the pixel-based multiDecoder is used, if given.
     */
    public static ObjectPair decodeQrCode(
            Bitmap bitmap,
            final mm0 detector,
            MultiListener multiDecoder,
            Transformer2 transformer
    ) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (detector != null && detector.c.k()) {
            ChatLocationPayload match = null;
            {
                // Wraps the bitmap in a frame and writes its size into the frame metadata before
                // handing it to the detector.
                FrameData frame = new FrameData((byte) 14);
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                frame.bitmap = bitmap;
                LineStats dims = (LineStats) frame.metadata;
                dims.width = bitmapWidth;
                dims.height = bitmapHeight;
                SparseArray codes = detector.c(frame);
                // Candidates are checked in SparseArray order. An empty or null label is skipped,
                // and a transformer exception is logged and counts as a rejection.
                for (int index = 0; index < codes.size(); index++) {
                    ChatLocationPayload candidate = (ChatLocationPayload) codes.valueAt(index);
                    String raw = candidate.label;
                    boolean accepted = false;
                    String value = raw != null ? raw.trim() : null;
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            accepted = Boolean.TRUE.equals(transformer.transform(value));
                        } catch (Throwable error) {
                            Logger2.error(error);
                        }
                    }
                    if (!accepted) {
                        continue;
                    }
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                String value = match.label != null ? match.label.trim() : null;
                Point[] rawCorners = match.points;
                // Corners are divided by the bitmap size; for example, point (320, 240) in a
                // 640x480 bitmap becomes (0.5, 0.5). With no points the array is empty.
                PointF[] corners = new PointF[rawCorners != null ? rawCorners.length : 0];
                for (int i = 0; i < corners.length; i++) {
                    Point p = rawCorners[i];
                    corners[i] = new PointF(p.x / (float) width, p.y / (float) height);
                }
                return new ObjectPair(value, corners, (byte) 25);
            }
            return null;
        }

        if (multiDecoder != null) {
            // Copies the whole bitmap into an int array of width*height entries for the binarizer.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                TokenSource result = multiDecoder.decodeImage(new yt2(new PixelBinarizer(new mka(width, height, pixels))));
                String value = ((String) result.text).trim();
                boolean accepted = false;
                if (!TextUtils.isEmpty(value)) {
                    try {
                        accepted = Boolean.TRUE.equals(transformer.transform(value));
                    } catch (Throwable error) {
                        Logger2.error(error);
                    }
                }
                if (accepted) {
                    CodePoint[] rawPoints = (CodePoint[]) result.points;
                    // Corners are kept only when exactly four points come back; any other count
                    // gives an empty array, which dispatchDraw then skips.
                    PointF[] corners = new PointF[rawPoints.length == 4 ? 4 : 0];
                    for (int i = 0; i < corners.length; i++) {
                        CodePoint point = rawPoints[i];
                        corners[i] = new PointF(point.x / width, point.y / height);
                    }
                    return new ObjectPair(value, corners, (byte) 25);
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * Adds 8dp of slack on every side, so a 56dp button accepts touches across about 72dp.
     */
    public static boolean isTouchInside(float x, float y, RectF bounds) {
        float tolerance = AndroidUtilities.dp(8.0f);
        return x >= bounds.left - tolerance
                && x <= bounds.right + tolerance
                && y >= bounds.top - tolerance
                && y <= bounds.bottom + tolerance;
    }

    /**
     * Returns null when the fragment has no overlay container or no activity. Otherwise the start
     * rectangle is a square of side min(width, height), centred on sourceView and expressed in
     * container coordinates. For a 200x80 view at window (100, 500) with the container at (0, 0),
     * that gives size 40, centre (200, 540) and bounds (160, 500, 240, 580). The overlay is added
     * to the container at match-parent size.
     */
    public static QrScanOverlay showOverlay(
            DevSettingsFragment fragment,
            View sourceView,
            Transformer2 callback,
            Acceptor acceptor,
            Runnable galleryAction
    ) {
        ParentLayout parentLayout = fragment.getParentLayout();
        FrameLayout container = parentLayout != null ? parentLayout.getOverlayContainerView() : null;
        if (container == null || fragment.getParentActivity() == null) {
            return null;
        }

        int[] containerLoc = new int[2];
        int[] sourceLoc = new int[2];
        container.getLocationInWindow(containerLoc);
        sourceView.getLocationInWindow(sourceLoc);
        float size = Math.min(sourceView.getWidth(), sourceView.getHeight()) / 2.0f;
        float centerX = (sourceLoc[0] - containerLoc[0]) + sourceView.getWidth() / 2.0f;
        float centerY = (sourceLoc[1] - containerLoc[1]) + sourceView.getHeight() / 2.0f;
        RectF bounds = new RectF(centerX - size, centerY - size, centerX + size, centerY + size);
        QrScanOverlay overlay = new QrScanOverlay(fragment.getParentActivity(), bounds, new RectF(), new LazyExtractor(acceptor, galleryAction));
        // The plain button mode keeps the collapsed source content from being drawn, since
        // sourceView itself stays visible underneath.
        overlay.setPlainButton(true);
        overlay.setAccept(callback);
        overlay.setOnGallery(new SwitchTask(fragment, overlay, callback, acceptor, (byte) 10));
        container.addView(overlay, LayoutHelper.createFrame(-1.0f, -1));
        return overlay;
    }

    /**
     * Decodes a still bitmap. If the detector cannot be built, the error is logged and only the
     * MultiListener path runs. The detector is released in finally even when decoding throws.
     * Returns the accepted trimmed text, or null.
     */
    public static String decodeQrText(Bitmap bitmap, Transformer2 callback) {
        mm0 detector;
        try {
            DetectorOptions options = new DetectorOptions();
            options.formats = 256;
            detector = new mm0(new DetectorClient(ApplicationLoader.applicationContext, options));
        } catch (Throwable throwable) {
            Logger2.error(throwable);
            detector = null;
        }
        try {
            ObjectPair result = decodeQrCode(bitmap, detector, new MultiListener((byte) 10), callback);
            return result != null ? (String) result.primary : null;
        } finally {
            if (detector != null) {
                detector.a();
            }
        }
    }

    /**
     * mutate() gives this drawable its own state, so the white filter does not tint other users of
     * the same resource.
     */
    public static Drawable loadWhiteIcon(Activity activity, int resId) {
        Drawable drawable = activity.getDrawable(resId).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    /**
     * Does nothing for a finished fragment and runs the action at once when there is no parent
     * layout. Otherwise it reposts itself until the fragment is on top and not in transition,
     * giving up the wait after 40 attempts (about 2 seconds) and running the action anyway. The
     * cast assumes the parent layout is an ActionBarLayout.
     */
    public static void runWhenFragmentReady(BaseFragment fragment, int attempt, ReadyAction action) {
        if (fragment.isFinished) {
            return;
        }
        ParentLayout parentLayout = fragment.getParentLayout();
        // Retry every 50 ms (up to 40 times) while the fragment is not yet on top or still animating
        if (parentLayout != null && (parentLayout.getLastFragment() != fragment || ((ActionBarLayout) parentLayout).isInTransition()) && attempt < 40) {
            AndroidUtilities.runOnUIThread(new RetryTask(fragment, attempt, action, (byte) 6), 50L);
            return;
        }
        action.run();
    }

    /**
     * Cancels any running animator and starts the new one from the current progress, so a reversal
     * mid-way stays continuous. Duration is proportional to the distance: going from 0.4 to 0 at
     * 330 ms per unit takes 132 ms.
     */
    public final void animateProgress(float target, long millisPerUnit, Runnable onEnd) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.addUpdateListener(new AnimationUpdateListener2(this, (byte) 25));
        animator.addListener(new AnimationEndListener5(this, onEnd, (byte) 8));
        animator.setDuration((long) (Math.abs(target - progress) * millisPerUnit));
        animator.setInterpolator(new LinearInterpolator());
        progressAnimator = animator;
        animator.start();
    }

    /**
     * Per-frame easing that closes 30% of the remaining gap and invalidates so that the next frame
     * continues, snapping once it is within 0.005. From 0 toward 1 it goes 0.3, 0.51, 0.657 and so
     * on. It only advances while dispatchDraw keeps being called.
     */
    public final float approach(float current, float target) {
        if (Math.abs(current - target) < 0.005f) {
            return target;
        }
        invalidate();
        return current + (target - current) * 0.3f;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        float fraction2 = getExpandFraction();
        float halfWidth = startBounds.width() / 2.0f;
        float halfHeight = startBounds.height() / 2.0f;
        float centerX2 = startBounds.centerX();
        float centerY2 = startBounds.centerY();
        // Each edge moves from startBounds to the view edge; with fraction 0.5 in a 1080-wide view
        // and start left/right 500/580, left becomes 250 and right 830.
        float left = AndroidUtilities.lerp(centerX2 - halfWidth, 0.0f, fraction2);
        float top = AndroidUtilities.lerp(centerY2 - halfHeight, 0.0f, fraction2);
        float right = AndroidUtilities.lerp(centerX2 + halfWidth, getWidth(), fraction2);
        float bottom = AndroidUtilities.lerp(centerY2 + halfHeight, getHeight(), fraction2);
        currentBounds.set(left, top, right, bottom);
        // The corner radius goes from a pill shape (half the start height) to the window's corner
        // radius.
        float radius2 = AndroidUtilities.lerp(startBounds.height() / 2.0f, cornerRadius, getExpandFraction());
        int saveCount = canvas.save();
        // The clip is only needed before full expansion; at progress 1 the bounds equal the view.
        if (progress < 1.0f) {
            clipPath.rewind();
            clipPath.addRoundRect(currentBounds, radius2, radius2, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // The source content fades out over the first 35% of the fraction while the black scrim
        // fades in over the first 30%; at fraction 0.15, contentAlpha is about 0.57 and
        // overlayAlpha is 0.5.
        float contentAlpha = 1.0f - Utilities.clamp01(getExpandFraction() / 0.35f);
        float overlayAlpha = Utilities.clamp01(getExpandFraction() / 0.3f);
        if (overlayAlpha > 0.0f) {
            fillPaint.setColor(Color.BLACK);
            fillPaint.setAlpha((int) (overlayAlpha * 255.0f));
            canvas.drawRect(currentBounds, fillPaint);
        }
        int childWidth = getWidth();
        int childHeight = getHeight();
        // Children, including the camera view, are scaled around the centre of currentBounds using
        // the larger axis ratio so they cover the shape. For example, bounds of 540x1200 in a
        // 1080x2400 view give scale 0.5.
        if (progress < 1.0f && childWidth > 0 && childHeight > 0) {
            float scaleX = currentBounds.width() / childWidth;
            float scaleY = currentBounds.height() / childHeight;
            float scale = Math.max(scaleX, scaleY);
            canvas.translate(currentBounds.centerX(), currentBounds.centerY());
            canvas.scale(scale, scale);
            canvas.translate(-childWidth / 2.0f, -childHeight / 2.0f);
        }
        super.dispatchDraw(canvas);

        // The frozen preview from captureAndCollapse covers the released camera and fades with the
        // same curve as the controls: invisible below fraction 0.15, opaque from 0.6.
        if (previewSnapshot != null) {
            int snapshotAlpha = (int) (Utilities.clamp01((getExpandFraction() - 0.15f) / 0.45f) * 255.0f);
            snapshotPaint.setAlpha(snapshotAlpha);
            canvas.drawBitmap(previewSnapshot, null, snapshotBounds, snapshotPaint);
        }

        // Controls appear between fraction 0.15 and 0.6; for example 0.375 maps to 0.5.
        float fraction = Utilities.clamp01((getExpandFraction() - 0.15f) / 0.45f);
        if (fraction > 0.0f) {
            float radius = AndroidUtilities.dp(14.0f);
            // Dims everything outside the rounded scan frame, up to alpha 64; setAlpha overrides
            // the alpha set by setColor.
            fillPaint.setColor(0x40000000);
            fillPaint.setAlpha((int) (fraction * 64.0f));
            // drawDoubleRoundRect fills between the full rectangle and the rounded frame; before
            // SDK 29 the same hole is made with an even-odd path.
            if (Build.VERSION.SDK_INT >= 29) {
                fullBounds.set(0.0f, 0.0f, getWidth(), getHeight());
                canvas.drawDoubleRoundRect(fullBounds, 0.0f, 0.0f, ringBounds, radius, radius, fillPaint);
            } else {
                ringPath.rewind();
                ringPath.setFillType(Path.FillType.EVEN_ODD);
                ringPath.addRect(0.0f, 0.0f, getWidth(), getHeight(), Path.Direction.CW);
                ringPath.addRoundRect(ringBounds, radius, radius, Path.Direction.CW);
                canvas.drawPath(ringPath, fillPaint);
                ringPath.setFillType(Path.FillType.WINDING);
            }

            // The static frame corners fade out as the detected-code highlight fades in.
            float cornerAlpha = fraction * (1.0f - detectedAlpha);
            if (cornerAlpha > 0.004f) {
                float cornerSize = AndroidUtilities.dp(28.0f);
                // Half the stroke width plus 1 pixel of margin keeps the round stroke from being
                // cut at the bitmap edge.
                int padding = (int) Math.ceil(strokePaint.getStrokeWidth() / 2.0f) + 1;
                if (ringBitmap == null) {
                    // One rounded corner of the scan frame, mirrored onto all four corners below
                    int bitmapSize = (int) Math.ceil(cornerSize) + padding * 2;
                    // The corner bitmap is built once and reused on later frames.
                    ringBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                    Path cornerPath = new Path();
                    cornerPath.moveTo(padding, padding + cornerSize);
                    cornerPath.lineTo(padding, padding + radius);
                    cornerPath.quadTo(padding, padding, padding + radius, padding);
                    cornerPath.lineTo(padding + cornerSize, padding);
                    Paint cornerPaint = new Paint(strokePaint);
                    // The bitmap is drawn fully opaque; per-frame fading is applied through
                    // ringPaint instead.
                    cornerPaint.setAlpha(255);
                    new Canvas(ringBitmap).drawPath(cornerPath, cornerPaint);
                    ringBitmap.prepareToDraw();
                }
                ringPaint.setAlpha((int) (cornerAlpha * 255.0f));
                // i = 0..3 means top-left, top-right, bottom-right and bottom-left. A negative
                // scale mirrors the corner, and offsetting by -padding puts the stroke centre on
                // the frame corner.
                for (int i = 0; i < 4; i++) {
                    boolean right2 = i == 1 || i == 2;
                    boolean bottom2 = i >= 2;
                    canvas.save();
                    canvas.translate(right2 ? ringBounds.right : ringBounds.left, bottom2 ? ringBounds.bottom : ringBounds.top);
                    canvas.scale(right2 ? -1.0f : 1.0f, bottom2 ? -1.0f : 1.0f);
                    canvas.drawBitmap(ringBitmap, -padding, -padding, ringPaint);
                    canvas.restore();
                }
            }

            if (hintLayout != null) {
                canvas.save();
                // The hint is centred horizontally with its bottom 36dp above the frame.
                canvas.translate(getWidth() / 2.0f - hintLayout.getWidth() / 2.0f, ringBounds.top - AndroidUtilities.dp(36.0f) - hintLayout.getHeight());
                hintPaint.setAlpha((int) (fraction * 255.0f));
                hintLayout.draw(canvas);
                canvas.restore();
            }

            float detectTarget = detectedCorners != null ? 1.0f : 0.0f;
            detectedAlpha = approach(detectedAlpha, detectTarget);
            // At least three corners and a live camera view are needed, because the normalized
            // corners are mapped onto the camera's texture rectangle within this view.
            if (detectedCorners != null && detectedCorners.length >= 3 && cameraView != null && detectedAlpha > 0.0f) {
                View textureView = cameraView.getTextureView();
                float previewLeft = cameraView.getLeft() + textureView.getLeft();
                float previewTop = cameraView.getTop() + textureView.getTop();
                float previewRight = cameraView.getLeft() + textureView.getRight();
                float previewBottom = cameraView.getTop() + textureView.getBottom();
                previewBounds.set(previewLeft, previewTop, previewRight, previewBottom);
                // Up to four corners are averaged to find the centroid, which is the pivot for the
                // bracket's zoom.
                int sampleCount = Math.min(4, detectedCorners.length);
                float sumX = 0.0f;
                float sumY = 0.0f;
                for (int i = 0; i < sampleCount; i++) {
                    PointF corner = detectedCorners[i];
                    sumX += corner.x;
                    sumY += corner.y;
                }
                float centerXSample = previewBounds.left + previewBounds.width() * (sumX / sampleCount);
                float centerYSample = previewBounds.top + previewBounds.height() * (sumY / sampleCount);
                ringPath.rewind();
                // Short bracket at each detected corner, pointing toward its two neighbours
                for (int i = 0; i < sampleCount; i++) {
                    PointF[] corners = detectedCorners;
                    PointF previous = corners[(i + sampleCount - 1) % sampleCount];
                    PointF current = corners[i];
                    PointF next = corners[(i + 1) % sampleCount];
                    float pointX = previewBounds.left + previewBounds.width() * current.x;
                    float pointY = previewBounds.top + previewBounds.height() * current.y;
                    float firstPointSampleX = previewBounds.left + previewBounds.width() * previous.x;
                    float firstPointSampleY = previewBounds.top + previewBounds.height() * previous.y;
                    float thirdPointSampleX = previewBounds.left + previewBounds.width() * next.x;
                    float thirdPointSampleY = previewBounds.top + previewBounds.height() * next.y;
                    ringPath.moveTo(MathOps.offsetLerp(firstPointSampleX, pointX, 0.18f, pointX), MathOps.offsetLerp(firstPointSampleY, pointY, 0.18f, pointY));
                    ringPath.lineTo(pointX, pointY);
                    // The second arm runs 18% of the way along the edge toward the next corner.
                    ringPath.lineTo(pointX + (thirdPointSampleX - pointX) * 0.18f, MathOps.offsetLerp(thirdPointSampleY, pointY, 0.18f, pointY));
                }
                canvas.save();
                // Brackets grow from 0.5x to 1.1x around the centroid as detectedAlpha rises; at
                // 0.5 the scale is 0.8.
                float ringScale = AndroidUtilities.lerp(0.5f, 1.1f, detectedAlpha);
                canvas.scale(ringScale, ringScale, centerXSample, centerYSample);
                highlightPaint.setAlpha((int) (detectedAlpha * 255.0f * fraction));
                canvas.drawPath(ringPath, highlightPaint);
                canvas.restore();
            }

            // The pressed button eases toward 88% size; the others ease back to full size.
            float capturePressScale = pressedButton == 0 ? 0.88f : 1.0f;
            float flashPressScale = pressedButton == 1 ? 0.88f : 1.0f;
            float galleryPressScale = pressedButton == 2 ? 0.88f : 1.0f;
            captureScale = approach(captureScale, capturePressScale);
            flashScale = approach(flashScale, flashPressScale);
            galleryScale = approach(galleryScale, galleryPressScale);
            borderAlpha = approach(borderAlpha, flashOn ? 1.0f : 0.0f);
            // A null icon makes drawButton draw defaultIcon on the capture button.
            drawButton(canvas, captureButtonBounds, captureScale, fraction, null);
            drawButton(canvas, flashButtonBounds, flashScale, fraction, flashIcon);
            if (galleryAction != null) {
                drawButton(canvas, galleryButtonBounds, galleryScale, fraction, galleryIcon);
            }
        }
        // Removes the clip and the child scaling so that the collapsed source content is drawn in
        // plain overlay coordinates.
        canvas.restoreToCount(saveCount);
        // The source button's look is drawn on top while it fades out over the first 35% of the
        // fraction. With a label, a 20dp icon is centred 22dp in from the left and the text starts
        // at 38dp; without one, a 22dp icon is centred.
        if (contentAlpha > 0.0f && !plainButton) {
            drawBackground(radius2, contentAlpha, canvas, currentBounds, false);
            int iconSize;
            if (buttonLabel != null) {
                iconSize = (int) (AndroidUtilities.dp(20.0f) * 1.0f);
                float iconCenterX = currentBounds.left + (AndroidUtilities.dp(12.0f) + AndroidUtilities.dp(10.0f)) * 1.0f;
                float iconCenterY = currentBounds.centerY();
                float half = iconSize / 2.0f;
                captureIcon.setBounds((int) (iconCenterX - half), (int) (iconCenterY - half), (int) (iconCenterX + half), (int) (iconCenterY + half));
                captureIcon.setAlpha((int) (contentAlpha * 255.0f));
                captureIcon.draw(canvas);

                float textOffset = AndroidUtilities.dp(14.0f) * 1.0f;
                labelPaint.setTextSize(textOffset);
                labelPaint.setAlpha((int) (contentAlpha * 255.0f));
                Paint.FontMetrics metrics = labelPaint.getFontMetrics();
                float textX = currentBounds.left + (AndroidUtilities.dp(12.0f) + AndroidUtilities.dp(20.0f) + AndroidUtilities.dp(6.0f)) * 1.0f;
                // The baseline is placed so the text's visual centre sits on centerY; with ascent
                // -13 and descent 3, the baseline is centerY + 5.
                canvas.drawText(buttonLabel, textX, currentBounds.centerY() - (metrics.ascent + metrics.descent) / 2.0f, labelPaint);
            } else {
                iconSize = (int) (AndroidUtilities.dp(22.0f) * 1.0f);
                float iconCenterX = currentBounds.centerX();
                float half = iconSize / 2.0f;
                captureIcon.setBounds((int) (iconCenterX - half), (int) (currentBounds.centerY() - half), (int) (currentBounds.centerX() + half), (int) (currentBounds.centerY() + half));
                captureIcon.setAlpha((int) (contentAlpha * 255.0f));
                captureIcon.draw(canvas);
            }
        }
    }

    /**
     * Returns true for every event, so nothing beneath the overlay receives touches; while
     * animating or closing, touches are swallowed with no effect.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (progress < 1.0f || closing) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        RectF galleryBounds = galleryButtonBounds;
        RectF flashBounds = flashButtonBounds;
        RectF captureBounds = captureButtonBounds;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Buttons are hit-tested in the order capture, flash, gallery, and gallery only
                // counts when an action is set.
                pressedButton = isTouchInside(x, y, captureBounds)
                        ? 0
                        : isTouchInside(x, y, flashBounds)
                        ? 1
                        : galleryAction != null && isTouchInside(x, y, galleryBounds) ? 2 : -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedButton == 0 && !isTouchInside(x, y, captureBounds)
                        || pressedButton == 1 && !isTouchInside(x, y, flashBounds)
                        || pressedButton == 2 && !isTouchInside(x, y, galleryBounds)) {
                    pressedButton = -1;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedButton = -1;
                invalidate();
                return true;
            // Releasing on a pressed button triggers it. Releasing anywhere else asks the camera
            // to focus at the touch point.
            case MotionEvent.ACTION_UP:
                if (pressedButton == 0) {
                    performHapticFeedback(3);
                    captureAndCollapse();
                } else if (pressedButton == 1) {
                    performHapticFeedback(3);
                    CameraSessionWrapper session = cameraView != null ? cameraView.getCameraSession() : null;
                    // The torch state flips only when there is a camera session; releaseCamera
                    // turns the torch off again.
                    if (session != null) {
                        flashOn = !flashOn;
                        session.setCurrentFlashMode(flashOn ? "torch" : "off");
                        invalidate();
                    }
                } else if (pressedButton == 2 && galleryAction != null) {
                    performHapticFeedback(3);
                    galleryAction.run();
                } else if (cameraView != null) {
                    cameraView.focusToPoint((int) x, (int) y);
                }
                pressedButton = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Runs once: it sets closing, which switches getExpandFraction to the collapse curve, and
     * stops scanning. If the camera is visible, it freezes a half-resolution frame so the preview
     * stays on screen after the camera is destroyed. It then releases the camera and animates
     * progress back to 0.
     */
    public final void captureAndCollapse() {
        if (closing || dismissed) {
            return;
        }
        closing = true;
        scanActive = false;
        CameraView view = cameraView;
        // The alpha check skips the snapshot while the camera view is still mostly faded out.
        if (view != null && view.getAlpha() >= 0.5f) {
            TextureView texture = view.getTextureView();
            if (texture != null && texture.isAvailable() && texture.getWidth() > 0 && texture.getHeight() > 0) {
                try {
                    // Half resolution, for example 1080x1920 captured at 540x960; Math.max keeps
                    // both sides at least 1.
                    previewSnapshot = texture.getBitmap(Math.max(1, texture.getWidth() / 2), Math.max(1, texture.getHeight() / 2));
                } catch (Throwable throwable) {
                    Logger2.error(throwable);
                    previewSnapshot = null;
                }
                if (previewSnapshot != null) {
                    snapshotBounds.set(
                            view.getLeft() + texture.getLeft(),
                            view.getTop() + texture.getTop(),
                            view.getLeft() + texture.getRight(),
                            view.getTop() + texture.getBottom()
                    );
                    if (isBlurSupported()) {
                        // A further 1/8 downscale (540x960 gives 67x120) makes the stack blur
                        // cheap; the shader stretches it back over the preview area for button
                        // backgrounds.
                        blurredSnapshot = Bitmap.createScaledBitmap(
                                previewSnapshot,
                                Math.max(1, previewSnapshot.getWidth() / 8),
                                Math.max(1, previewSnapshot.getHeight() / 8),
                                true
                        );
                        Utilities.stackBlurBitmap(blurredSnapshot, 6);
                        blurShader = new BitmapShader(blurredSnapshot, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        shaderMatrix.setScale(
                                snapshotBounds.width() / blurredSnapshot.getWidth(),
                                snapshotBounds.height() / blurredSnapshot.getHeight()
                        );
                        shaderMatrix.postTranslate(snapshotBounds.left, snapshotBounds.top);
                        blurShader.setLocalMatrix(shaderMatrix);
                        blurPaint.setShader(blurShader);
                    }
                }
            }
        }
        releaseCamera();
        animateProgress(0.0f, 330L, new OverlayTask(this, (byte) 0));
    }

    /**
     * Runs once: it stops scanning and the progress animation, releases the camera, drops all
     * pending scan-thread work and then posts a final OverlayTask to that thread.
     */
    public final void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        scanActive = false;
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        releaseCamera();
        scanHandler.removeCallbacksAndMessages(null);
        scanHandler.post(new OverlayTask(this, (byte) 1));
    }

    /**
     * Scales around the button centre for the press effect and draws a pill-shaped background with
     * radius equal to half the height. The flash button gets an extra white layer of up to 102/255
     * alpha, scaled by borderAlpha. A given icon is drawn at 28dp; with no icon, the 24dp
     * defaultIcon is drawn centred.
     */
    public final void drawButton(Canvas canvas, RectF bounds, float scale, float alpha, Drawable icon) {
        canvas.save();
        canvas.scale(scale, scale, bounds.centerX(), bounds.centerY());
        float cornerRadius = bounds.height() / 2.0f;
        drawBackground(cornerRadius, alpha, canvas, bounds, true);
        if (icon == flashIcon && borderAlpha > 0.0f) {
            fillPaint.setColor(Color.WHITE);
            fillPaint.setAlpha((int) (102.0f * borderAlpha * alpha));
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        }
        if (icon != null) {
            int size = AndroidUtilities.dp(28.0f);
            float half = size / 2.0f;
            icon.setBounds((int) (bounds.centerX() - half), (int) (bounds.centerY() - half), (int) (bounds.centerX() + half), (int) (bounds.centerY() + half));
            icon.setAlpha((int) (alpha * 255.0f));
            icon.draw(canvas);
        } else {
            defaultIcon.setAlpha((int) (alpha * 255.0f));
            canvas.save();
            float translateX = bounds.centerX() - AndroidUtilities.dp(24.0f) / 2.0f;
            float translateY = bounds.centerY();
            StringFormat.translateCentered(AndroidUtilities.dp(24.0f), 2.0f, translateY, translateX, canvas);
            defaultIcon.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Uses one of three backgrounds. The first is a live blur from the camera's render node, used
     * for icon buttons on a hardware canvas with blur supported and a recorded display list. The
     * second is the blurred snapshot shader, once a capture has made one. The third is a flat
     * translucent fill. The shadow is drawn last in every case.
     */
    public final void drawBackground(float radius, float alpha, Canvas canvas, RectF bounds, boolean iconButton) {
        if (alpha <= 0.0f) {
            return;
        }
        boolean hasBlur = false;
        // The config value is a percentage turned into an alpha byte; 40 gives 102.
        int glassColor = (int) (Utilities.clamp01(ConfigTable.values[3] / 100.0f) * 255.0f);
        if (iconButton) {
            hasBlur = cameraView != null && canvas.isHardwareAccelerated() && isBlurSupported();
            // The render node is fetched on first use and the view is invalidated, so a later
            // frame can use it once it has a display list.
            if (hasBlur && blurRenderNode == null) {
                blurRenderNode = cameraView.getBlurRenderNode();
                invalidate();
            }
            hasBlur = hasBlur && RenderCompat.hasDisplayList2(blurRenderNode);
        }
        if (hasBlur) {
            ringPath.rewind();
            ringPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(ringPath);
            canvas.save();
            // The node is drawn offset by the camera view's position so the blur lines up with the
            // live preview under the button.
            canvas.translate(cameraView.getLeft(), cameraView.getTop());
            RenderCompat.setRenderNodeAlpha(blurRenderNode, alpha);
            RenderCompat.drawRenderNode(canvas, blurRenderNode);
            canvas.restore();
            fillPaint.setColor((glassColor << 24) | 0x00FFFFFF);
            fillPaint.setAlpha((int) (glassColor * alpha));
            canvas.drawRect(bounds, fillPaint);
            DrawingHelper.drawHighlight(canvas, bounds, alpha);
            canvas.restore();
        } else if (iconButton && blurredSnapshot != null) {
            blurPaint.setAlpha((int) (255.0f * alpha));
            canvas.drawRoundRect(bounds, radius, radius, blurPaint);
            fillPaint.setColor((glassColor << 24) | 0x00FFFFFF);
            fillPaint.setAlpha((int) (glassColor * alpha));
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            DrawingHelper.drawOutline(canvas, bounds, radius, alpha);
        } else {
            // The glass white is blended with one of two base colours, chosen by isBlurSupported,
            // and its own alpha is then scaled by the fade.
            fillPaint.setColor(ColorUtils2.blend((glassColor << 24) | 0x00FFFFFF, isBlurSupported() ? 687865856 : Integer.MIN_VALUE));
            fillPaint.setAlpha((int) (Color.alpha(fillPaint.getColor()) * alpha));
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            DrawingHelper.drawOutline(canvas, bounds, radius, alpha);
        }
        shadowDrawer.draw(radius, alpha, 0, canvas, bounds);
    }

    /**
     * Does nothing when there is no camera. It clears the field and the render node that came from
     * the camera view before tearing down, so later draws and touches stop using them. If the
     * torch is on it is switched off, and then the view's animation is cancelled before it is
     * destroyed and removed.
     */
    public final void releaseCamera() {
        CameraView view = cameraView;
        if (view == null) {
            return;
        }
        cameraView = null;
        blurRenderNode = null;
        CameraSessionWrapper session = view.getCameraSession();
        if (flashOn && session != null) {
            session.setCurrentFlashMode("off");
        }
        view.animate().cancel();
        view.destroy(true, null);
        removeView(view);
    }

    /**
     * While opening, this is the expand curve on clamped progress. While closing, it is 1 -
     * collapse(1 - progress), so the fraction falls as progress goes from 1 to 0.
     */
    public final float getExpandFraction() {
        return closing
                ? 1.0f - collapseInterpolator.getInterpolation(1.0f - progress)
                : expandInterpolator.getInterpolation(Utilities.clamp01(progress));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // The frame side is 66% of the smaller dimension, centred horizontally and 20dp above the
        // vertical centre; on 1080x2400 it is about 713 px.
        float ringSize = Math.min(width, height) * 0.66f;
        float ringCenterY = height / 2.0f - AndroidUtilities.dp(20.0f);
        float ringCenterX = width / 2.0f;
        ringBounds.set(
                ringCenterX - ringSize / 2.0f,
                ringCenterY - ringSize / 2.0f,
                ringCenterX + ringSize / 2.0f,
                ringCenterY + ringSize / 2.0f
        );

        float buttonSize = AndroidUtilities.dp(56.0f);
        float buttonTop = ringBounds.bottom + AndroidUtilities.dp(64.0f);
        // With a gallery action, flash sits 35dp plus half a button to the right of centre and
        // gallery mirrors it on the left; without one, flash is centred.
        float captureCenterX = galleryAction != null ? ringCenterX + AndroidUtilities.dp(35.0f) + buttonSize / 2.0f : ringCenterX;
        flashButtonBounds.set(captureCenterX - buttonSize / 2.0f, buttonTop, captureCenterX + buttonSize / 2.0f, buttonTop + buttonSize);
        float galleryCenterX = ringCenterX - AndroidUtilities.dp(35.0f) - buttonSize / 2.0f;
        galleryButtonBounds.set(galleryCenterX - buttonSize / 2.0f, buttonTop, galleryCenterX + buttonSize / 2.0f, buttonTop + buttonSize);

        String hint = LocaleController.getString(R.string.QrScanHint, null);
        // The hint layout is rebuilt on every layout pass, so it follows width changes.
        hintLayout = new StaticLayout(hint, hintPaint, MathUtils2.clampMin(72.0f, width, 1), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        RectF buttonBounds = captureButtonBounds;
        // Computed only while the rectangle is empty, so a supplied rectangle or one set on an
        // earlier pass is kept.
        if (buttonBounds.isEmpty()) {
            String[] strings = AlertDialogHost.strings;
            int topInset = AndroidUtilities.statusBarHeight;
            // Top of this view relative to the root, taking each parent's scroll into account
            View view = this;
            int topOffset = 0;
            int absoluteTop = view.getTop() + topOffset;
            while (view.getParent() instanceof View) {
                view = (View) view.getParent();
                topOffset = absoluteTop - view.getScrollY();
                absoluteTop = view.getTop() + topOffset;
            }
            // The button sits below the status bar inset, minus how far down this view already
            // starts. With inset 63, absolute top 0 and action bar height 147, the centre is
            // 136.5.
            float controlsTop = Math.max(0, topInset - absoluteTop);
            float buttonCenterY = controlsTop + ActionBar.getCurrentActionBarHeight() / 2.0f;
            buttonBounds.set(AndroidUtilities.dp(9.0f), buttonCenterY - AndroidUtilities.dp(20.0f), AndroidUtilities.dp(49.0f), buttonCenterY + AndroidUtilities.dp(20.0f));
        }
    }

    /**
     * Replaces the default callback created in the constructor.
     */
    public void setAccept(Transformer2 callback) {
        acceptCallback = callback;
    }

    /**
     * A non-null label switches the collapsed content in dispatchDraw from a centred icon to an
     * icon followed by text.
     */
    public void setButtonLabel(String label) {
        buttonLabel = label;
        labelPaint.setTypeface(AndroidUtilities.getTypeface());
        labelPaint.setColor(Color.WHITE);
        invalidate();
    }

    /**
     * A relayout is needed because onLayout positions the flash button differently when a gallery
     * action is present; drawing and touch handling also check this field.
     */
    public void setOnGallery(Runnable action) {
        galleryAction = action;
        requestLayout();
        invalidate();
    }

    /**
     * Only affects drawing, so an invalidate is enough.
     */
    public void setPlainButton(boolean plain) {
        plainButton = plain;
        invalidate();
    }
}
