/*
 * Draws a fixed-size transfer card onto a host view's canvas and drives all of its animations.
 * bind() takes a transfer action and state flags, builds the text labels (signed amount with
 * currency, formatted address, optional hint title, and either the comment or a particle
 * placeholder), and sets the status icon color and text plus the dim, color and progress-ring
 * animators. drawCard() runs on every frame and draws, in order: the press/bounce scale, a glow
 * that follows device tilt, the loader or the coinView placement, the labels, the progress ring,
 * the status badge with its arrow and shimmer, a clock for pending outgoing transfers, and the
 * comment. Motion state (wobble phase, angular and tilt velocity, spin angle) is advanced from
 * timestamps inside the draw calls, so it only moves while the card is drawn. springBack, reset
 * and animatePress share activePointerId, isSnapping and scale with updateCoinTransform, which
 * hands angle and tilt to coinView.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Wallet.WalletFormat;

public final class GramTransferView {

    private static final int LIGHT_FILL = -10624001;
    private static final int PRIMARY_ICON_COLOR = -15352320;
    private static final int NEUTRAL_ICON_COLOR = -11814402;
    /**
     * The card's width and height in dp. Drawing uses these dimensions inset by
     * CARD_INTERNAL_MARGIN_DP on every side, so the drawn rectangle spans 4..202 dp horizontally
     * and 4..136 dp vertically.
     */
    private static final int SPEC_WIDTH_DP = 206;
    private static final int SPEC_HEIGHT_DP = 140;
    private static final int HEADER_HEIGHT_DP = 70;
    private static final int CARD_RADIUS_DP = 16;
    private static final int CARD_INTERNAL_MARGIN_DP = 4;
    private static final int AVATAR_SIZE_DP = 42;
    private static final int STATUS_TOP_DP = 55;
    private static final int STATUS_RIGHT_MARGIN_DP = 46;
    private static final int STATUS_ICON_SIZE_DP = 48;
    /**
     * This is larger than SPEC_HEIGHT_DP, so the comment label sits below the card's bottom edge.
     * It is drawn after the rounded clip has been restored.
     */
    private static final int COMMENT_TOP_DP = 143;
    private static final int COMMENT_WIDTH_DP = 184;
    private static final float AMOUNT_PADDING_DP = 16;

    /**
     * Angle and tilt handed to coinView. updateCoinTransform refreshes them only when no pointer
     * is active and no snap-back is running. springBack animates back to the live values starting
     * from these.
     */
    public float startAngle;
    public float startTilt;
    public boolean isSnapping;
    public boolean isCollapsed;
    public SpringAnimation pressSpring;
    public ValueAnimator returnAnimator;
    public boolean isLoadingAnimationRunning;
    public boolean isPulseScheduled;
    /**
     * 0 means no shimmer pulse is pending. Otherwise it holds the elapsedRealtime at which the 600
     * ms shimmer sweep across the arrow begins.
     */
    public long pulseEndTime;
    /**
     * Zero point for the pending-clock hands in drawCard. It is reset when processing starts or
     * when the card expands while processing.
     */
    public long spinStartTime;
    public float spinAngle;
    /**
     * 0 disables advanceSpin. While processing, it holds the last time spinAngle was advanced.
     */
    public long lastSpinTime;
    /**
     * colorAnimator blends from prevColor to targetColor into currentColor. A targetColor of 0
     * means no color has been bound yet, so the first bind snaps all three to the new color
     * without animating.
     */
    public int prevColor;
    public int targetColor;
    public int currentColor;
    public SpringAnimation releaseSpring;
    public SpringAnimation fadeSpring;
    public float pressAmount;
    public ProgressRingView progressRing;
    public boolean isExpanded;
    /**
     * Non-zero while a delayed finish of the progress ring is pending. drawCard finishes the ring
     * 600 ms after this time once processing has stopped, then clears it back to 0.
     */
    public long progressStartTime;
    public boolean progressStarted;
    public boolean isOutgoing;
    public boolean isProcessing;
    public boolean isDimmed;
    public ValueAnimator introAnimator;
    public Runner pendingTask;
    public TLRPC.TL_messageActionGramTransfer transfer;
    public CoinView coinView;
    public boolean isCommentRevealed;
    public boolean isPressed;
    public TextLabel amountText;
    public boolean isEnabled;
    public TextLabel addressText;
    public float offsetX;
    public TextLabel titleText;
    public float offsetY;
    public TextLabel commentText;
    /**
     * Extra rotation in radians added to the time-based angle in advanceAngle. It is kept modulo
     * 2π and fed by angularVelocity and tiltVelocity, both of which decay exponentially.
     */
    public float wobblePhase;
    public boolean isLoading;
    public float angularVelocity;
    public ViewInvalidator updateCallback;
    public float tiltVelocity;
    public long lastFrameTime;
    public float bounceScale;
    public boolean isSuccess;
    public float fadeAmount;
    /**
     * Particle spans that cover an encrypted comment. Each bind moves them into recycledSparks and
     * passes both lists to AnimatedSpan.collect.
     */
    public final ArrayList sparks = new ArrayList<>();
    public final Stack recycledSparks = new Stack<>();
    public final RectF bounds = new RectF();
    public final RectF ringBounds = new RectF();
    public final Path ringPath = new Path();
    public final Path clipPath = new Path();
    public final Holder rippleEffect = new Holder();
    public final Rect boundsRect = new Rect();
    /**
     * -1 means no pointer is tracked. Any other value counts as interaction in updateCoinTransform
     * and makes reset release the parent's intercept lock.
     */
    public int activePointerId = -1;
    /**
     * Card scale driven by pressSpring. Values above 1 move the loader from the top of the card
     * toward its center in drawCard and count as interaction in updateCoinTransform.
     */
    public float scale = 1.0F;
    public final Paint shimmerPaint = new Paint(1);
    public final Paint ringPaint = new Paint(1);
    public final Path arrowPath = new Path();
    public final Paint arrowPaint = new Paint(1);
    /**
     * Multiplied into both axis scale factors. releaseSpring animates it back to 1.
     */
    public float checkScale = 1.0F;
    public int glowColor = LIGHT_FILL;
    /**
     * Character style applied to the text before and after the amount in the amount label, i.e.
     * the currency part.
     */
    public final ColorSpan linkStyle = new ColorSpan(this, (byte) 3);
    public int selectedIndex = -1;
    public final CardState cardState;
    public final MessageFragment hostView;
    public final RenderHost currentAccount;
    public final Drawable glowDrawable;
    public final OrientationTracker sensorHelper;
    public final DrawableView2 loader;
    public final TimedAnimator ringAlphaAnimator;
    public final TimedAnimator dimAnimator;
    public final TimedAnimator colorAnimator;
    public final CheckmarkDrawable3 statusIcon;
    public final ViewAnimator3 scaleCurve;
    public final TimedAnimator progressAnimator;

    public GramTransferView(MessageFragment hostView, RenderHost currentAccount) {
        new Paint(1);
        new Paint(1);
        cardState = new CardState();
        this.hostView = hostView;
        this.currentAccount = currentAccount;
        // mutate() gives this drawable its own state, so the bounds set per frame do not leak into
        // other users of the same resource.
        glowDrawable = hostView.getResources().getDrawable(2131233270).mutate();
        Context context = hostView.getContext();
        // the orientation tracker is shared by all instances
        OrientationTracker tracker = OrientationTracker.instance;
        // Created once, from the application context, so the shared instance is not tied to any
        // single host view's context.
        if (tracker == null) {
            Context applicationContext = context.getApplicationContext();
            tracker = new OrientationTracker(applicationContext);
            OrientationTracker.instance = tracker;
        }
        sensorHelper = tracker;
        loader = new DrawableView2(2131820960, AndroidUtilities.dp(AVATAR_SIZE_DP), AndroidUtilities.dp(AVATAR_SIZE_DP), false, null);
        loader.setParentView(hostView);
        loader.setAutoRepeat(0);
        hostView.addOnAttachStateChangeListener(new AttachStateListener(this, hostView, (byte) 3));
        ringPaint.setColor(-10033409);
        Paint.Style style = Paint.Style.STROKE;
        ringPaint.setStyle(style);
        ringPaint.setStrokeWidth(AndroidUtilities.dpf(1.0F));
        ViewInvalidator invalidator = new ViewInvalidator(hostView, (byte) 7);
        Interpolators2 interpolator = Interpolators2.DEFAULT;
        ringAlphaAnimator = new TimedAnimator(1.0F, invalidator, 0L, 180L, interpolator);
        ViewInvalidator invalidator2 = new ViewInvalidator(hostView, (byte) 7);
        dimAnimator = new TimedAnimator(invalidator2, 320L, interpolator, 0);
        ViewInvalidator invalidator3 = new ViewInvalidator(hostView, (byte) 7);
        colorAnimator = new TimedAnimator(invalidator3, 320L, interpolator, 0);
        statusIcon = new CheckmarkDrawable3(hostView, hostView);
        statusIcon.tintColor = -1;
        // The corner path is built once. drawCard uses it both as a clip and as the stroke shape
        // of the arrow.
        BadgeDrawable.buildCornerPath(arrowPath, 1.0F, false);
        arrowPaint.setStyle(style);
        arrowPaint.setStrokeWidth(AndroidUtilities.dpf(4.0F));
        float cornerRadius = AndroidUtilities.dp(2.33F);
        arrowPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        float gradientEndX = AndroidUtilities.dp(48.0F);
        float gradientEndY = AndroidUtilities.dp(48.0F);
        int[] arrowColors = {16777215, Theme.multAlpha(0.35F, 16777215), 16777215};
        float[] arrowStops = {0.0F, 0.5F, 1.0F};
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        // A diagonal gradient across 48 dp, matching the 48 dp status badge the arrow is drawn
        // into.
        arrowPaint.setShader(new LinearGradient(0.0F, 0.0F, gradientEndX, gradientEndY, arrowColors, arrowStops, mode));
        float shimmerStart = -AndroidUtilities.dp(10.0F);
        float shimmerEnd = AndroidUtilities.dp(10.0F);
        int[] shimmerColors = {16777215, -2130706433, 16777215};
        float[] shimmerStops = {0.0F, 0.5F, 1.0F};
        // A horizontal band 20 dp wide, centered on x = 0. The pulse in drawCard rotates it 45°
        // and sweeps it across the arrow.
        shimmerPaint.setShader(new LinearGradient(shimmerStart, 0.0F, shimmerEnd, 0.0F, shimmerColors, shimmerStops, mode));
        scaleCurve = new ViewAnimator3(hostView);
        scaleCurve.listener = new ScaleListener(this, (byte) 0);
        ViewInvalidator invalidator4 = new ViewInvalidator(hostView, (byte) 7);
        progressAnimator = new TimedAnimator(1.0F, invalidator4, 0L, 400L, interpolator);
    }

    /**
     * Card width in pixels, used to center labels and as the horizontal scale pivot.
     */
    public static int getCardWidth() {
        return AndroidUtilities.dp(SPEC_WIDTH_DP);
    }

    /**
     * Creates a single spring lazily, starting from the current scale. Later calls only retarget
     * it through animateToFinalPosition, so a press that interrupts a release keeps its velocity.
     * A damping ratio of 0.55 lets the spring overshoot. reset() discards the spring, so the next
     * call starts again from scale.
     */
    public final void animatePress(float target) {
        if (pressSpring == null) {
            pressSpring = new SpringAnimation(new FloatValueHolder(scale));
            SpringForce config = new SpringForce(target);
            config.setDampingRatio(0.55F);
            config.setStiffness(280.0F);
            pressSpring.setSpring(config);
            pressSpring.setMinimumVisibleChange(0.001F);
            pressSpring.addUpdateListener(new SpringListener(this, (byte) 0));
        }
        pressSpring.animateToFinalPosition(target);
    }

    /**
     * Vibrates only while the host is shown. Any running release spring is replaced. The new
     * spring starts at checkScale with velocity -3 toward 1, so the scale first dips and then
     * springs back with overshoot.
     */
    public final void startRelease() {
        View view = hostView;
        if (view.isShown()) {
            AndroidUtilities.vibrateView(view);
        }
        if (releaseSpring != null) {
            releaseSpring.cancel();
        }
        releaseSpring = new SpringAnimation(new FloatValueHolder(checkScale));
        SpringForce config = new SpringForce(1.0F);
        config.setDampingRatio(0.55F);
        config.setStiffness(280.0F);
        releaseSpring.setSpring(config);
        releaseSpring.setMinimumVisibleChange(0.001F);
        releaseSpring.setStartVelocity(-3.0F);
        releaseSpring.addUpdateListener(new SpringListener(this, (byte) 2));
        releaseSpring.start();
    }

    /**
     * Moves the card down by 4 dp times pressAmount, then scales around the card's horizontal
     * center and the 70 dp header line. With pressAmount 0 the translation is zero.
     */
    public final void scaleCanvas(Canvas canvas, float originX, float originY) {
        canvas.translate(0.0F, AndroidUtilities.dp(CARD_INTERNAL_MARGIN_DP) * pressAmount);
        float rx = scaleCurve.getValue(0.025F) * checkScale;
        float sx = MiscUtils.scaleAffine(pressAmount, 0.012F, 1.0F, rx);
        float scx = scaleCurve.getValue(0.025F) * checkScale;
        float sy = MiscUtils.scaleReverseOffset(pressAmount, 0.04F, 1.0F, scx);
        canvas.scale(sx, sy, getCardWidth() / 2.0F + originX, originY + AndroidUtilities.dp(HEADER_HEIGHT_DP));
    }

    public final void drawCard(Canvas canvas) {
        canvas.save();
        // The same factors scaleCanvas computes, recomputed here because coinView is a separate
        // view. Its translation has to reproduce the canvas transform by hand.
        float rx = scaleCurve.getValue(0.025F) * checkScale;
        float sx = MiscUtils.scaleAffine(pressAmount, 0.012F, 1.0F, rx);
        float scx = scaleCurve.getValue(0.025F) * checkScale;
        float sy = MiscUtils.scaleReverseOffset(pressAmount, 0.04F, 1.0F, scx);
        float pressOffsetY = AndroidUtilities.dp(CARD_INTERNAL_MARGIN_DP) * pressAmount;
        scaleCanvas(canvas, 0.0F, 0.0F);

        float inset = AndroidUtilities.dp(CARD_INTERNAL_MARGIN_DP);
        float right = AndroidUtilities.dp(SPEC_WIDTH_DP) - inset;
        float bottom = AndroidUtilities.dp(SPEC_HEIGHT_DP) - inset;
        RectF bounds = this.bounds;
        bounds.set(inset, inset, right, bottom);

        View view = hostView;
        OrientationTracker tracker = sensorHelper;
        // The orientation sensor is registered only while the card is not rejected by the canvas
        // and the host is attached, shown and window-visible. Each qualifying draw records its
        // time per view in tracker.views. Registration happens once, with baselineSet cleared
        // first, and tracker.listener is posted 250 ms after a successful registration.
        if (!canvas.quickReject(bounds, Canvas.EdgeType.AA)) {
            Handler handler = tracker.handler;
            Sensor sensor = tracker.sensor;
            if (sensor != null && view.isAttachedToWindow() && view.isShown() && view.getWindowVisibility()
                    == View.VISIBLE) {
                tracker.views.put(view, SystemClock.uptimeMillis());
                if (!tracker.registered) {
                    tracker.baselineSet = false;
                    tracker.registered = tracker.sensorManager.registerListener(tracker, sensor,
                            SensorManager.SENSOR_DELAY_GAME, handler);
                    if (tracker.registered) {
                        handler.postDelayed(tracker.listener, 250L);
                    }
                }
            }
        }

        Path clipPath = this.clipPath;
        // rewind() reuses the path's storage, so rebuilding the clip on every frame does not
        // allocate.
        clipPath.rewind();
        clipPath.addRoundRect(bounds, AndroidUtilities.dp(CARD_RADIUS_DP), AndroidUtilities.dp(CARD_RADIUS_DP), Path.Direction.CW);

        canvas.save();
        canvas.clipPath(clipPath);

        // the glow follows the device tilt
        float cardCx = bounds.centerX();
        float glowOffsetX = AndroidUtilities.dp(10.0F) * tracker.pitch + cardCx;
        float cardCy = bounds.centerY();
        float glowOffsetY = AndroidUtilities.dp(8.0F) * tracker.roll + cardCy;
        canvas.translate(glowOffsetX, glowOffsetY);

        advanceSpin();
        // Rotation in degrees: pitch weighted by 14 and roll by 6, plus the processing spin angle.
        canvas.rotate(tracker.pitch * 14.0F + tracker.roll * 6.0F + spinAngle);

        // The glow is sized so that its shorter side spans 2 × glowRadius, which is at least the
        // card's diagonal. That way any rotation still covers every corner. Example: a 100×100 px
        // drawable with glowRadius 300 px gives half = 3 and bounds of ±300 px.
        float diag = (float) Math.hypot((double) bounds.width(), (double) bounds.height());
        float glowRadius = diag / 2.0F + AndroidUtilities.dp(CARD_RADIUS_DP);
        Drawable glow = this.glowDrawable;
        // Math.max(1, …) keeps the division below from using 0 or -1 when the drawable reports no
        // intrinsic size.
        int gw = Math.max(1, glow.getIntrinsicWidth());
        int gh = Math.max(1, glow.getIntrinsicHeight());
        float half = glowRadius / (float) Math.min(gw, gh);
        int halfW = (int) Math.ceil((double) ((float) gw * half));
        int halfH = (int) Math.ceil((double) ((float) gh * half));

        // The value progressAnimator returns while moving toward 1. It is used for the glow color
        // here and for the address color further down.
        float progress = progressAnimator.set(false, 1.0F);
        glow.setBounds(-halfW, -halfH, halfW, halfH);
        glow.draw(canvas);

        glowColor = progress >= 1.0F
            ? LIGHT_FILL
            : ColorUtils2.blend(progress, LIGHT_FILL, LIGHT_FILL);

        // Ends the rounded clip and the glow transform before the foreground is drawn.
        canvas.restore();

        int imgSize = AndroidUtilities.dp(AVATAR_SIZE_DP);
        float halfImg = imgSize / 2.0F;
        int centerX = Math.round(bounds.centerX() - halfImg);
        // Maps scale to 0..1: scale 1 gives 0, so the loader sits 8 dp below the top; scale 2
        // gives 0.5, halfway to the card center; scale 3 or more gives 1, fully centered.
        float adjScale = Math.max(0.0F, Math.min(1.0F, (scale - 1.0F) / 2.0F));
        float top0 = bounds.top + AndroidUtilities.dp(8.0F);
        int imgTop = Math.round((bounds.centerY() - halfImg - top0) * adjScale + top0);
        int imgRight = centerX + imgSize;
        int imgBottom = imgSize + imgTop;

        DrawableView2 wheel = this.loader;
        wheel.setBounds(centerX, imgTop, imgRight, imgBottom);

        // Remembered so the loader animation is not started while its rectangle is off-canvas.
        boolean imgOffscreen = canvas.quickReject(centerX, imgTop, imgRight, imgBottom, Canvas.EdgeType.AA);

        Rect imgBounds = wheel.getBounds();
        Rect innerRect = this.boundsRect;
        innerRect.set(imgBounds);
        Holder anim = this.rippleEffect;

        // Ripple particles are drawn centered on the loader and clipped to the card. Another frame
        // is requested for as long as any particles remain.
        if (anim.hasParticles()) {
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.translate(innerRect.exactCenterX(), innerRect.exactCenterY());
            anim.draw(canvas);
            canvas.restore();
            view.postInvalidateOnAnimation();
        }

        updateCoinTransform();
        if (coinView != null) {
            float cardHalf = getCardWidth() / 2.0F;
            // The loader's center is mapped through the press scale around the card's center and
            // header line, then shifted by the host offset and half the image size to give
            // coinView's top-left translation.
            float mappedX = (innerRect.exactCenterX() - getCardWidth() / 2.0F) * sx + cardHalf;
            float headerY = pressOffsetY + AndroidUtilities.dp(HEADER_HEIGHT_DP);
            float mappedY = ViewUtils2.mapRange(innerRect.exactCenterY(), AndroidUtilities.dp(HEADER_HEIGHT_DP), sy, headerY);
            coinView.setTranslationX(offsetX + mappedX - halfImg);
            coinView.setTranslationY(offsetY + mappedY - halfImg);
            coinView.setScaleX(scale * sx);
            coinView.setScaleY(sy * scale);
        }

        // A loaded coinView that is on-canvas replaces the loader, and the loader is stopped.
        // Otherwise the loader is restarted from progress 0, once per stop, and only when
        // on-canvas.
        boolean coinIsPrimary = false;
        if (!imgOffscreen) {
            CoinState coin = this.coinView;
            if (coin != null && coin.isLoaded) {
                coinIsPrimary = true;
            }
        }

        if (coinIsPrimary) {
            wheel.stop();
            isLoadingAnimationRunning = false;
        } else if (!isLoadingAnimationRunning && !imgOffscreen) {
            isLoadingAnimationRunning = true;
            wheel.setProgress(true, 0.0F);
            wheel.start();
        }

        if (!coinIsPrimary && !isCollapsed) {
            wheel.draw(canvas);
        }

        TextLabel primary = this.amountText;
        if (primary != null) {
            float amountW = primary.getTextWidth();
            float available = bounds.width() - AndroidUtilities.dp(AMOUNT_PADDING_DP);
            float amountScale;
            // Shrinks the amount to fit the card width minus 16 dp, scaling around its own center.
            // Example: 200 dp of text with 182 dp available gives a scale of 0.91.
            if (amountW > available) {
                amountScale = available / amountW;
            } else {
                amountScale = 1.0F;
            }
            float amountTop = bounds.top + AndroidUtilities.dp(STATUS_TOP_DP);
            float statusY0 = this.amountText.getTextHeight() / 2.0F + amountTop;

            canvas.save();
            canvas.scale(amountScale, amountScale, bounds.centerX(), statusY0);
            this.amountText.draw(bounds.centerX() - amountW / 2.0F, statusY0, 1.0F, -1, canvas);
            canvas.restore();
        }

        TextLabel secondary = addressText;
        if (secondary != null) {
            float addrX0 = (AndroidUtilities.dp(SPEC_WIDTH_DP) - secondary.getTextWidth()) / 2.0F;
            // The address ends 7 dp above the card bottom. The optional title sits 4 dp above it.
            float addrY0 = bounds.bottom - AndroidUtilities.dp(7.0F) - secondary.getTextHeight();
            TextLabel title = this.titleText;
            if (title != null) {
                title.draw((AndroidUtilities.dp(SPEC_WIDTH_DP) - this.titleText.getTextWidth()) / 2.0F,
                        addrY0 - AndroidUtilities.dp(4.0F) - this.titleText.getTextHeight() / 2.0F, 1.0F, glowColor, canvas);
            }

            // The address is drawn twice: first 1 dp lower in a separate color, then in its main
            // color on top.
            secondary.draw(addrX0, addrY0 + AndroidUtilities.dp(1.0F), 1.0F, 268435455, canvas);

            int gray = progress >= 1.0F
                ? -16693808
                : ColorUtils2.blend(progress, -16693808, -16693808);
            secondary.draw(addrX0, addrY0, 1.0F, gray, canvas);
        }

        RoundedBackgroundDrawable ring = progressRing;
        if (ring != null && !ring.isFinished()) {
            // Once processing has stopped and 600 ms have passed since progressStartTime, the ring
            // is told to finish. progressStarted makes sure this happens only once.
            if (progressStartTime != 0L && !isProcessing && !progressStarted
                    && SystemClock.elapsedRealtime() - progressStartTime >= 600L) {
                progressRing.finish();
                progressStarted = true;
            }

            // Insetting by half the stroke keeps the ring's stroke inside the card. Reducing the
            // corner radius by the same amount keeps the corners concentric with the card's.
            float ringInset = progressRing.strokePaint.getStrokeWidth() / 2.0F;

            RectF rr = ringBounds;
            rr.set(bounds);
            rr.inset(ringInset, ringInset);

            float ringRadius = Math.max(0.0F, AndroidUtilities.dp(CARD_RADIUS_DP) - ringInset);
            // ringPath is the path handed to the ring in startProgressRing, so it must be rebuilt
            // before progressRing.draw on every frame.
            Path clipPathInset = this.ringPath;
            clipPathInset.rewind();
            clipPathInset.addRoundRect(rr, ringRadius, ringRadius, Path.Direction.CW);

            progressRing.setRect(bounds);
            progressRing.draw(canvas);

            if (progressStartTime != 0L && progressRing.isFinished()) {
                progressStartTime = 0L;
            }
        }

        ValueAnimator intro = this.introAnimator;
        // The intro counts as running during its first 1000 ms of play time.
        boolean introRunning = intro != null && intro.getCurrentPlayTime() < 1000L;

        // The badge fades in (target 1) only when the card is not processing, not dimmed and not
        // in its intro. In every other case the target is 0.
        float dimTarget = !isProcessing && !isDimmed && !introRunning ? 1.0F : 0.0F;
        TimedAnimator dim = this.dimAnimator;
        float dimPhase = dim.set(false, dimTarget);
        RenderHost host = this.currentAccount;

        if (!isProcessing && !isDimmed && !introRunning) {
            // Once the color animation is complete, the success color is re-read from the theme,
            // so theme changes take effect while the state stays the same.
            if (isSuccess && colorAnimator.value >= 1.0F) {
                targetColor = Theme.getColor(Theme.key_statusSuccess, host);
            }
            CheckmarkDrawable3 check = this.statusIcon;
            float alpha = colorAnimator.set(false, 1.0F);
            currentColor = alpha >= 1.0F
                ? targetColor
                : ColorUtils2.blend(alpha, prevColor, targetColor);
            check.setColor(currentColor);
            // A 48 dp square at the card's top-right corner, extending 2 dp past the top and right
            // edges.
            check.setBounds(
                    (int) bounds.right - AndroidUtilities.dp(STATUS_RIGHT_MARGIN_DP),
                    (int) bounds.top - AndroidUtilities.dp(2.0F),
                    AndroidUtilities.dp(2.0F) + (int) bounds.right,
                    AndroidUtilities.dp(46.0F) + (int) bounds.top
            );
            canvas.save();

            // diagonal reveal of the status badge
            if (dimPhase < 1.0F) {
                float cx = check.getBounds().exactCenterX();
                float cy = check.getBounds().exactCenterY();
                // The clip is a strip rotated 45° whose half width grows with dimPhase. At
                // dimPhase 1 it is 48 dp × 0.707 ≈ 34 dp, so the full strip matches the square's
                // 68 dp diagonal. Rotating back before drawing keeps the clip diagonal while the
                // badge itself is drawn upright.
                float revealHalf = AndroidUtilities.dp(STATUS_ICON_SIZE_DP) * 0.70710677F * dimPhase;
                canvas.rotate(45.0F, cx, cy);
                canvas.clipRect(cx - revealHalf, cy - AndroidUtilities.dp(STATUS_ICON_SIZE_DP), revealHalf + cx,
                        AndroidUtilities.dp(STATUS_ICON_SIZE_DP) + cy);
                canvas.rotate(-45.0F, cx, cy);
            }

            check.draw(canvas);

            // The arrow fades in with alpha while the target is PRIMARY_ICON_COLOR and fades out
            // as 1 - alpha when leaving it. Example: leaving at alpha 0.3 gives 0.7. In all other
            // cases it is hidden.
            float arrowAlpha = alpha;
            if (targetColor != PRIMARY_ICON_COLOR) {
                arrowAlpha = prevColor == PRIMARY_ICON_COLOR ? 1.0F - alpha : 0.0F;
            }

            Path arrow = this.arrowPath;
            if (arrowAlpha > 0.0F) {
                Rect bb = check.getBounds();
                canvas.save();
                canvas.translate(bb.right - AndroidUtilities.dp(STATUS_ICON_SIZE_DP), bb.top);
                canvas.clipPath(arrow);
                Paint paint = this.arrowPaint;
                paint.setAlpha((int) (arrowAlpha * 255.0F));
                canvas.drawPath(arrow, paint);
                canvas.restore();
            }

            // While the badge is still being revealed, a pulse is armed. Once the reveal settles,
            // the pulse is scheduled for 500 ms later, and a delayed invalidate wakes the view up
            // to draw it.
            if (dimPhase < 1.0F || dim.isRunning) {
                isPulseScheduled = true;
                pulseEndTime = 0L;
            } else {
                long now = SystemClock.elapsedRealtime();
                if (isPulseScheduled) {
                    isPulseScheduled = false;
                    pulseEndTime = now + 500L;
                    view.postInvalidateDelayed(500L);
                }
                long endT = pulseEndTime;
                if (endT != 0L && now >= endT) {
                    // t runs from 0 to 1 over the 600 ms after pulseEndTime. When it reaches 1 the
                    // pulse is cleared.
                    float t = (now - endT) / 600.0F;
                    if (t >= 1.0F) {
                        pulseEndTime = 0L;
                    } else {
                        Rect cb = check.getBounds();
                        canvas.save();
                        canvas.translate(cb.right - AndroidUtilities.dp(STATUS_ICON_SIZE_DP), cb.top);
                        canvas.clipPath(arrow);
                        canvas.rotate(45.0F);
                        float halfPulse = AndroidUtilities.dp(10.0F);
                        // The sweep covers the badge diagonal, 48 dp × √2, along the 45° axis,
                        // with the shimmer band 20 dp wide.
                        float range = AndroidUtilities.dp(STATUS_ICON_SIZE_DP) * 1.4142135F;
                        float pulseStart = -halfPulse;
                        canvas.translate(MathHelper.lerpAcross(halfPulse, 2.0F, range, t, pulseStart), 0.0F);
                        canvas.drawRect(pulseStart, -AndroidUtilities.dp(STATUS_ICON_SIZE_DP), halfPulse, AndroidUtilities.dp(STATUS_ICON_SIZE_DP), shimmerPaint);
                        canvas.restore();
                        view.postInvalidateOnAnimation();
                    }
                }
            }

            canvas.restore();
        }

        float ringVisTarget = isCollapsed ? 0.0F : 1.0F;
        TimedAnimator ringVis = this.ringAlphaAnimator;
        float ringAlphaRaw = ringVis.set(false, ringVisTarget);

        // pending clock icon for outgoing transfers
        if (isOutgoing && !isCollapsed && dimPhase < 1.0F && ringAlphaRaw > 0.0F) {
            // Alpha combines the inverse of the badge reveal with the ring visibility. With
            // dimPhase 0.5 and ring alpha 1 it is round(127.5) = 128.
            int a = Math.round((1.0F - dimPhase) * ringAlphaRaw * 255.0F);
            Paint p = this.ringPaint;
            p.setAlpha(a);
            float cx = bounds.right - AndroidUtilities.dpf(15.5F);
            float cy = AndroidUtilities.dpf(15.5F) + bounds.top;
            canvas.drawCircle(cx, cy, AndroidUtilities.dpf(5.0F), p);
            long elapsed = SystemClock.elapsedRealtime() - spinStartTime;
            // One hand turns every 2 s and the other every 24 s. At 3000 ms elapsed they sit at
            // 180° and 45°. The second rotate is relative to the first, so the net rotation is
            // minuteAngle.
            float hourAngle = elapsed % 2000L / 2000.0F * 360.0F;
            float minuteAngle = 360.0F * (elapsed % 24000L / 24000.0F);
            canvas.save();
            canvas.rotate(hourAngle, cx, cy);
            canvas.drawLine(cx, cy, cx, cy - AndroidUtilities.dpf(4.0F), p);
            canvas.rotate(minuteAngle - hourAngle, cx, cy);
            canvas.drawLine(cx, cy, AndroidUtilities.dpf(2.5F) + cx, cy, p);
            canvas.restore();
            view.postInvalidateOnAnimation();
        }

        if (commentText != null) {
            int commentColor = Theme.isDark(host) ? Theme.getColor(Theme.key_commentText, host) : -1;
            TLRPC.TL_messageActionGramTransfer t = this.transfer;
            // The real comment text is drawn when the comment is neither encrypted nor being
            // prepared, or once it has been revealed. Otherwise the particle spans are drawn over
            // the placeholder.
            if (!t.comment_encrypted && !t.comment_encrypted_preparing || isCommentRevealed) {
                commentText.draw((AndroidUtilities.dp(SPEC_WIDTH_DP) - commentText.getTextWidth()) / 2.0F, AndroidUtilities.dp(COMMENT_TOP_DP), 1.0F, commentColor, canvas);
            } else {
                canvas.save();
                canvas.translate((AndroidUtilities.dp(SPEC_WIDTH_DP) - commentText.getTextWidth()) / 2.0F,
                        AndroidUtilities.dp(COMMENT_TOP_DP));
                ArrayList sp = this.sparks;
                int si = 0;
                // Each spark is recolored to match the comment color and drawn relative to the
                // comment's origin.
                for (int sn = sp.size(); si < sn; si++) {
                    AnimatedSpan s = (AnimatedSpan) sp.get(si);
                    s.setColor(commentColor);
                    s.draw(canvas);
                }
                canvas.restore();
            }
        }

        // Matches the save at the start of drawCard, undoing the press transform.
        canvas.restore();
    }

    /**
     * Creates the ring only once. Setting usePath with ringPath makes the ring take its shape from
     * the path drawCard rebuilds on every frame.
     */
    public final void startProgressRing() {
        if (progressRing != null) {
            return;
        }
        progressRing = new ProgressRingView(this, currentAccount);
        progressRing.setColors(4969977,
                Theme.multAlpha(0.125F, -11807239), 4969977,
                Theme.multAlpha(0.75F, -11807239));
        progressRing.strokePaint.setStrokeWidth(AndroidUtilities.dpf(2.0F));
        RoundedBackgroundDrawable ring = progressRing;
        ring.strokeScale = 2.0F;
        ring.path = ringPath;
        ring.usePath = true;
    }

    /**
     * Does nothing without an intro animator. Listeners are removed before cancel, so the
     * cancellation triggers none of the intro's callbacks. The dim animator is then jumped to
     * fully visible, particles are cleared, and any pending task is posted to the UI thread 1 ms
     * later instead of running inline.
     */
    public final void resetIntro() {
        ValueAnimator a = introAnimator;
        if (a != null) {
            introAnimator = null;
            a.removeAllListeners();
            a.cancel();
            if (dimAnimator.isRunning) {
                isPulseScheduled = false;
                pulseEndTime = 0L;
            }
            dimAnimator.set(true, 1.0F);
            tiltVelocity = 0.0F;
            ((ArrayList) rippleEffect.particles).clear();
            Runner r = pendingTask;
            pendingTask = null;
            hostView.invalidate();

            if (r != null) {
                AndroidUtilities.runOnUIThread(r, 1L);
            }
        }
    }

    /**
     * The first call only records the time. After that, dt is capped at 0.1 s. Angular velocity
     * relaxes toward its target (1.79 while processing, otherwise 0) with a 0.2 s time constant,
     * and the phase gains the exact integral of that motion. Tilt velocity decays with a 0.75 s
     * time constant. Example: dt 0.1 and tiltVelocity 18 give 18 × 0.875 ≈ 15.75 and add about
     * 1.69 rad to the phase. The result, in radians, adds a steady 0.596 rad/s turn and pitch ×
     * 0.14.
     */
    public final float advanceAngle() {
        long now = SystemClock.uptimeMillis();
        long last = lastFrameTime;
        if (last != 0L) {
            float dt = Math.min(0.1F, (now - last) / 1000.0F);
            float target;
            if (isProcessing) {
                target = 1.7883515F;
            } else {
                target = 0.0F;
            }
            float negDt = -dt;
            float expIn = (float) Math.exp(negDt / 0.2F);
            float phase = dt * target + wobblePhase;
            float v = angularVelocity - target;
            wobblePhase = ((1.0F - expIn) * (0.2F * v) + phase) % 6.2831855F;
            angularVelocity = v * expIn + target;
            float expOut = (float) Math.exp(negDt / 0.75F);
            float currentPhase = wobblePhase;
            float tilt = tiltVelocity;
            wobblePhase = ((1.0F - expOut) * (0.75F * tilt) + currentPhase) % 6.2831855F;
            // Small leftover tilt velocity is zeroed, so updateCoinTransform can stop reporting
            // the coin as animating.
            if ((tiltVelocity = tilt * expOut) < 0.001F) {
                tiltVelocity = 0.0F;
            }
        }

        lastFrameTime = now;
        float angle = (float) (now / 1000.0 * 0.5961171984672546 % 6.283185307179586) + wobblePhase;
        return sensorHelper.pitch * 0.14F + angle;
    }

    public final void setCollapsed(boolean collapsed) {
        // Collapsing jumps the ring visibility straight to 0. Expanding while processing restarts
        // the clock hands from zero.
        if (collapsed) {
            ringAlphaAnimator.set(true, 0.0F);
        } else if (isCollapsed && isProcessing) {
            spinStartTime = SystemClock.elapsedRealtime();
        }

        isCollapsed = collapsed;
        if (coinView != null) {
            coinView.setAlpha(collapsed ? 0.0F : 1.0F);
        }

        hostView.invalidate();
    }

    /**
     * Math.IEEEremainder brings each difference into [-π, π], so the return takes the shorter way
     * around. Example: a 5 rad difference becomes -1.28 rad. AngleUpdateListener applies the 350
     * ms animation, and the press scale springs back to 1 at the same time.
     */
    public final void springBack() {
        activePointerId = -1;
        View v = hostView;
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }

        float angleRemaining = (float) Math.IEEEremainder(startAngle - advanceAngle(), 6.283185307179586);
        float tiltRemaining = (float) Math.IEEEremainder(startTilt - sensorHelper.roll * 0.14F, 6.283185307179586);

        isSnapping = true;
        returnAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        ValueAnimator snapBack = returnAnimator;
        snapBack.setDuration(350L);
        snapBack.setInterpolator(Interpolators2.DEFAULT);

        AngleUpdateListener listener = new AngleUpdateListener(this, angleRemaining, tiltRemaining, (byte) 7);
        snapBack.addUpdateListener(listener);
        snapBack.start();

        animatePress(1.0F);
    }

    /**
     * Returns the card to rest: expanded, ring fully visible, no pointer or snap-back, scale 1,
     * and all wobble and velocity state zeroed. The press spring is discarded so that the next
     * animatePress starts from scale 1.
     */
    public final void reset() {
        setCollapsed(false);
        ringAlphaAnimator.set(true, 1.0F);

        if (activePointerId != -1) {
            View v = hostView;
            if (v.getParent() != null) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        activePointerId = -1;

        if (returnAnimator != null) {
            returnAnimator.cancel();
            returnAnimator = null;
        }

        if (pressSpring != null) {
            pressSpring.cancel();
            pressSpring = null;
        }

        isSnapping = false;
        scale = 1.0F;
        startTilt = 0.0F;
        lastFrameTime = 0L;
        tiltVelocity = 0.0F;
        angularVelocity = 0.0F;
        wobblePhase = 0.0F;
        ((ArrayList) rippleEffect.particles).clear();

        if (coinView != null) {
            coinView.setScaleX(1.0F);
            coinView.setScaleY(1.0F);
        }
    }

    /**
     * Stops the fade spring and removes the press offset immediately. The parent is invalidated as
     * well as the host.
     */
    public final void resetPress() {
        if (fadeSpring != null) {
            fadeSpring.cancel();
            fadeSpring = null;
        }
        pressAmount = 0.0F;
        hostView.invalidate();

        if (hostView.getParent() instanceof View) {
            ((View) hostView.getParent()).invalidate();
        }
    }

    /**
     * When isFromOurApi is true, all animation state is cleared before binding. state 1 means
     * processing and state 2 means success; both apply only to outgoing transfers. Only incoming
     * transfers can be dimmed.
     */
    public final void bind(boolean isOutgoing, TLRPC.TL_messageActionGramTransfer transfer, String hint, int state, boolean isFromOurApi, boolean isDimmed) {

        if (isFromOurApi) {

            resetIntro();
            isPulseScheduled = false;
            pulseEndTime = 0L;
            isProcessing = false;

            reset();

            if (releaseSpring != null) {
                releaseSpring.cancel();
                releaseSpring = null;
            }

            checkScale = 1.0F;
            hostView.invalidate();

            if (hostView.getParent() instanceof View) {
                ((View) hostView.getParent()).invalidate();
            }

            resetPress();
            spinAngle = 0.0F;
            lastSpinTime = 0L;

            loader.stop();
            isLoadingAnimationRunning = false;
        }

        this.isOutgoing = isOutgoing;
        this.transfer = transfer;

        this.isDimmed = !isOutgoing && isDimmed;
        if (this.isDimmed) {
            dimAnimator.set(true, 0.0F);
            isPulseScheduled = false;
            pulseEndTime = 0L;
        } else if (isFromOurApi) {
            dimAnimator.set(true, 1.0F);
            isPulseScheduled = false;
            pulseEndTime = 0L;
        }

        isCommentRevealed = false;

        boolean isSuccess = isOutgoing && state == 2;
        boolean isProcessing = isOutgoing && state == 1;

        RenderHost host = this.currentAccount;

        // processing finished: play the release animation
        if (this.isProcessing && isOutgoing && state == 0) {
            startRelease();
            advanceAngle();
            tiltVelocity = 18.0F;
            rippleEffect.burst();
            hostView.invalidate();
        }

        // spinStartTime is reset only on the transition into processing, so a repeated bind does
        // not restart the clock.
        if (isProcessing) {
            if (!this.isProcessing) {
                spinStartTime = SystemClock.elapsedRealtime();
            }
            dimAnimator.set(true, 0.0F);
            isPulseScheduled = false;
            pulseEndTime = 0L;
        } else if (isSuccess) {
            dimAnimator.set(true, 1.0F);
            isPulseScheduled = false;
            pulseEndTime = 0L;
        }

        // Credits spin time up to now under the previous state before isProcessing and
        // lastSpinTime are replaced.
        advanceSpin();
        this.isProcessing = isProcessing;
        lastSpinTime = isProcessing ? SystemClock.elapsedRealtime() : 0L;

        if (isProcessing) {
            startProgressRing();
            RoundedBackgroundDrawable ring = this.progressRing;
            ring.startTime = 0L;
            // A ring that has already started or finished has its appear and disappear times
            // reset, so it plays again.
            if (ring.isStarted() || progressRing.isFinished()) {
                RoundedBackgroundDrawable restartRing = this.progressRing;
                restartRing.appearTime = -1L;
                restartRing.disappearTime = -1L;
            }
            hostView.invalidate();
        } else {
            RoundedBackgroundDrawable ring = this.progressRing;
            // When no longer processing, the ring is finished immediately, unless a timed finish
            // is pending through progressStartTime, which drawCard then handles.
            if (ring != null && progressStartTime == 0L
                    && !ring.isStarted()
                    && !progressRing.isFinished()) {
                progressRing.finish();
                hostView.invalidate();
            }
        }

        int targetColor;
        if (isSuccess) {
            targetColor = Theme.getColor(Theme.key_statusSuccess, host);
        } else if (isOutgoing) {
            targetColor = PRIMARY_ICON_COLOR;
        } else {
            targetColor = NEUTRAL_ICON_COLOR;
        }

        this.isSuccess = isSuccess;
        if (this.targetColor == 0) {
            currentColor = targetColor;
            this.targetColor = targetColor;
            this.prevColor = targetColor;
        } else if (targetColor != this.targetColor) {
            prevColor = currentColor;
            this.targetColor = targetColor;
            colorAnimator.set(true, 0.0F);
            hostView.invalidate();
        }

        String statusText;
        if (isSuccess) {
            statusText = LocaleController.getString(2131740479, null);
        } else if (isOutgoing) {
            statusText = LocaleController.getString(2131740477, null);
        } else {
            statusText = LocaleController.getString(2131740478, null);
        }

        BadgeDrawable icon = statusIcon;
        // The status text changes with an animation only while processing. Otherwise it is
        // replaced directly.
        if (isProcessing) {
            icon.setTextAnimated(10, statusText, true);
        } else {
            icon.setText(10, statusText);
        }

        SpannableStringBuilder valueStr = WalletFormat.scaleFraction(WalletFormat.formatAmount(
                Math.abs(transfer.amount), false), 0.75F);
        // Removes every size span produced by scaleFraction, then adds a single 0.75 span from the
        // decimal point to the end. Example: "–12.5" shows ".5" smaller. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        for (RelativeSizeSpan s : valueStr.getSpans(0, valueStr.length(), RelativeSizeSpan.class))
            valueStr.removeSpan(s);
        valueStr.insert(0, isOutgoing ? "–" : "+");

        int dotPos = valueStr.toString().indexOf('.');
        if (dotPos >= 0) {
            valueStr.setSpan(new RelativeSizeSpan(0.75F), dotPos, valueStr.length(), 33);
        }

        // marks the amount so its position can be found after the currency is added
        Object wrapper = new Object();
        valueStr.setSpan(wrapper, 0, valueStr.length(), 33);

        SpannableStringBuilder mainStr = WalletFormat.appendCurrency("Grams", valueStr, 2131748439);

        SpannableStringBuilder styled = new SpannableStringBuilder(mainStr);
        int start = styled.getSpanStart(wrapper);
        int end = styled.getSpanEnd(wrapper);
        styled.removeSpan(wrapper);

        // CharacterStyle.wrap creates a separate span instance for each range. Setting the same
        // span object twice would move it instead of adding a second range.
        ColorSpan style = this.linkStyle;
        if (start > 0) {
            styled.setSpan(CharacterStyle.wrap(style), 0, start, 33);
        }
        if (end >= 0 && end < styled.length()) {
            styled.setSpan(CharacterStyle.wrap(style), end, styled.length(), 33);
        }

        final Typeface monoFont = AndroidUtilities.getMediumTypeface();

        amountText = new TextLabel(styled, 16f, monoFont);
        // The address is upper-cased, normalized, formatted and limited to two lines.
        String addressStr = transfer.peer_address.toUpperCase(Locale.US);
        String formattedAddress = AddressFormatter.format(AddressFormatter.normalize(addressStr));

        Typeface redditMono = AndroidUtilities.getTypeface("fonts/rmono.ttf");

        TextLabel addrLabel = new TextLabel("", 9.3F, redditMono);
        addrLabel.setMaxLines(2);
        addressText = addrLabel;

        TextLabel addrText = addressText;
        addrText.setText(formattedAddress);

        if (TextUtils.isEmpty(hint)) {
            titleText = null;
        } else {

            Typeface boldRedditMono = Typeface.create(AndroidUtilities.getTypeface("fonts/rmono.ttf"), Typeface.BOLD);
            titleText = new TextLabel("", 10f, boldRedditMono);
            TextLabel title = titleText;
            String hintUpper = hint.toUpperCase(Locale.US);
            // The hint is upper-cased, has its tags replaced, and is ellipsized at the end to the
            // card width minus 24 dp.
            CharSequence ellipsized = TextUtils.ellipsize(AndroidUtilities.replaceTags(hintUpper),
                    title.paint,
                    (float) AndroidUtilities.dp(SPEC_WIDTH_DP) - AndroidUtilities.dp(2 * 12),
                    TextUtils.TruncateAt.END);
            title.setText(ellipsized);
        }

        // Active sparks move to the recycle stack before the comment is rebuilt. An empty comment
        // therefore leaves no sparks at all.
        recycledSparks.addAll(sparks);
        sparks.clear();

        if (TextUtils.isEmpty(transfer.comment)) {
            commentText = null;
            return;
        }

        TextLabel comment = new TextLabel("", 12f, null);
        comment.setMaxLines(Integer.MAX_VALUE);

        Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
        comment.center();
        comment.setMaxWidth(AndroidUtilities.dp(COMMENT_WIDTH_DP));

        commentText = comment;

        boolean encrypted = transfer.comment_encrypted || transfer.comment_encrypted_preparing;
        if (!encrypted || isCommentRevealed) {
            CharSequence text = Emoji.replaceEmoji(transfer.comment,
                    comment.paint.getFontMetricsInt(),
                    false, null, 0);
            comment.setText(text);
            return;
        }

        // placeholder text hidden behind animated particles while the comment is encrypted
        StringBuilder spoilerBuilder = new StringBuilder(25);
        // The placeholder is 25 characters long, and the whole run carries one styled span.
        // AnimatedSpan.collect builds sparks over that text.
        for (int i = 0; i < 25; i++) {
            spoilerBuilder.append("a");
        }
        String spoiler = spoilerBuilder.toString();
        SpannableStringBuilder spoilerText = new SpannableStringBuilder(spoiler);

        SpanStyler spoilerStyler = new SpanStyler();
        spoilerStyler.flags |= 256;
        StyledSpan spoilerSpan = new StyledSpan(spoilerStyler, 0);

        spoilerText.setSpan(spoilerSpan, 0, spoilerText.length(), 33);
        commentText.setText(spoilerText);

        AnimatedSpan.collect(hostView, commentText.text, recycledSparks, sparks);

        // Reapplies the current expanded state so the newly collected sparks are invalidated.
        setExpanded(isExpanded);
    }

    /**
     * Stores the flag and invalidates every spark so each one redraws.
     */
    public final void setExpanded(boolean expanded) {
        isExpanded = expanded;
        ArrayList list = sparks;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ((AnimatedSpan) list.get(i)).invalidateSelf();
        }
    }

    /**
     * Host offset added to coinView's translation in drawCard.
     */
    public final void setOffset(float dx, float dy) {
        offsetX = dx;
        offsetY = dy;
    }

    public final void updateCoinTransform() {
        if (coinView == null) {
            return;
        }
        // The live angle and tilt are captured only while the user is not holding or snapping the
        // card.
        if (activePointerId == -1 && !isSnapping) {
            startAngle = advanceAngle();
            startTilt = sensorHelper.roll * 0.14F;
        }

        // The 0.001 margin stops a spring that is settling just above 1 from being counted as
        // interaction.
        boolean isInteracting = activePointerId != -1
                || isSnapping
                || scale > 1.001F;

        CoinState coin = coinView;
        coin.angle = startAngle;
        coin.tilt = startTilt;
        // The coin is marked as animating during interaction, during processing, or while any
        // wobble phase or velocity remains.
        coin.animating = isInteracting
                || isProcessing
                || wobblePhase != 0.0F
                || angularVelocity != 0.0F
                || tiltVelocity != 0.0F;
        coin.interacting = isInteracting;
    }

    public final void advanceSpin() {
        if (isProcessing && lastSpinTime != 0L) {
            long now = SystemClock.elapsedRealtime();
            // One full turn every 4000 ms, kept modulo 360. Example: 1000 ms since the last call
            // adds 90°.
            spinAngle = ((now - lastSpinTime) * 360.0F / 4000.0F + spinAngle) % 360.0F;
            lastSpinTime = now;
        }
    }

}
