/*
 * Draws a self-animating overlay of up to three round controls and routes taps on them to a
 * DictationController: a cancel glyph centred on an anchor view, a main button inset in the
 * container's bottom-right corner that shows level bars, a spinner or a send icon depending on
 * rightMode, and a stop button that lifts into an island above it. Callers push state through the
 * setters. Each onDraw steps the TimedAnimators, places everything relative to this view, stores
 * the hit rectangles and calls invalidate, so frames keep coming until visibility fades out and
 * the view goes GONE. hitTest reads the rectangles stored by the last frame, so a touch acts on
 * what was last drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class SendButtonView extends View {
    /**
     * Island position saved while stopIsland is true; drawButton reuses it while the stop button
     * hides, so the button fades in place instead of sliding back.
     */
    public float cachedY;
    public boolean stopIsland;
    public boolean handOff;
    /**
     * Resting centre of the main button in view coordinates, written by onDraw after drawButton
     * has run, so drawButton always sees the previous frame's value; 0 means not yet placed.
     */
    public float centerX;
    public float centerY;
    public boolean glassMode;
    public int gradientEndColor;
    public int gradientStartColor;
    public LinearGradient linearShader;
    public RadialGradient radialShader;
    public LinearGradient ringShader;
    public boolean cancelShown;
    public boolean lastGlassMode;
    public boolean animatingPosition;
    /**
     * Start point and radius of the entry flight; while animatingPosition is set, the main button
     * and the island are interpolated from here toward their laid-out positions.
     */
    public float targetX;
    public float targetY;
    public float targetRadius;
    public int baseColor;
    /**
     * Start marks on the capped elapsedTime clock; 0 means unset, so onDraw stores elapsed + 1 to
     * keep even the first frame's mark non-zero.
     */
    public long startTimeA;
    public long startTimeB;
    /**
     * Sum of the frame deltas, each capped at 20 ms, used as the clock for the entry and cancel
     * intro animations.
     */
    public long elapsedTime;
    public long lastFrameTime;
    public Drawable iconDrawable;
    public CancelAnchorView anchorView;
    public boolean morphing;
    public org.telegram.ui.Components.a containerView;
    public float smoothedLevel;
    public float level;
    public float pulse;
    public long rotationStart;
    public boolean cancelActive;
    public float startX;
    public BorderColorSource borderColorSource;
    public float startY;
    public ButtonDrawable stopGlass;
    public Paint xferPaint;
    public DrawableView2 spinner;
    public int spinnerColor;
    public float glowLevel;
    public float progress;
    /**
     * uptimeMillis at which a timed hand-off to rightMode 2 began; 0 means none is running. onDraw
     * resets it to 0 when morphDuration has passed.
     */
    public long morphStart;
    public long morphDuration;
    public BubbleProvider bubbleProvider;
    public boolean shown;
    /**
     * appear value frozen when stopIsland switches off, so the island's position and size stay put
     * while it fades.
     */
    public float stopFrom;
    public float cachedX;
    /**
     * Keeps more than one frameRunnable from being posted at once; cleared on detach.
     */
    public boolean frameScheduled;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, and the same holds for every Paint(1) in this class.
     */
    public final Paint ringPaint = new Paint(1);
    public final Paint innerPaint = new Paint(1);
    public final Paint glowPaint = new Paint(1);
    public final Paint dotPaint = new Paint(1);
    public final RectF buttonRect = new RectF();
    public final RectF touchRect = new RectF();
    public final RectF scratchRect = new RectF();
    /**
     * Output buffer for locateInParent, shared by the cancel and main-button passes of one frame.
     */
    public final float[] position = new float[2];
    public final TimedAnimator visibilityAnim;
    public final TimedAnimator cancelAnim;
    public final TimedAnimator rightModeAnimA;
    public final TimedAnimator rightModeAnimB;
    public final TimedAnimator handOffAnim;
    public final TimedAnimator pressAnim;
    /**
     * 0 shows the level bars, 1 collapses them into pulsing dots, 2 shows the send icon, 3 shows
     * the progress arc; other values show none of these.
     */
    public int rightMode;
    /**
     * Smoothed height factor of each of the three bars, each kept between 0.2 and 1 by the clamp
     * in onDraw.
     */
    public final float[] waveHeights;
    /**
     * Hit code captured on ACTION_DOWN (1 stop, 0 cancel, 2 main, -1 none); it drives the press
     * shrink of the matching button.
     */
    public int pressedButton;
    public final Paint cancelRingPaintField;
    public final Path crossPath;
    public final Paint fillPaintField;
    public final Paint strokePaintField;
    public final Paint shadowPaintField;
    public final Paint centerDotPaintField;
    public final Paint gradientPaint;
    public final TimedAnimator stopAnimField;
    public final TimedAnimator stopIconAnimField;
    public final RectF buttonHitRect;
    public final RectF bubbleHitRect;
    public final int[] locationInWindow;
    public final Paint highlightPaint;
    public final Paint rimPaint;
    public final Matrix shaderMatrix;
    public final float[] bubbleRect;
    public final int[] childLocation;
    public final TimedAnimator morphAnim;
    public final TimedAnimator sendAnim;
    public final TimedAnimator touchAnim;
    public final Paint arcPaint;
    public final RectF arcRect;
    public final Matrix sweepMatrix;
    /**
     * SweepGradient per quantised opaque colour, keyed by int, so drawSweepArc does not allocate a
     * shader on every frame.
     */
    public final SparseArray sweepCache;
    public final Paint sweepPaint;
    public final Path clipPath;
    public int handColor;
    public int nightAccent;
    public int dayBaseColor;
    public int dayIconOpaque;
    public int dayIconColor;
    public final FrameUpdateTask frameRunnable;
    public final DictationController host;
    public final Drawable sendIconField;

    /**
     * Builds one TimedAnimator per animated property with its own duration and curve, each bound
     * to this view. The ring paint is a 2 dp stroke with round caps for the cross glyph, the level
     * bars use white, and the send icon is tinted white with SRC_IN until setSendIconColor is
     * called.
     */
    public SendButtonView(Context context, DictationController host) {
        super(context);
        this.visibilityAnim = new TimedAnimator(this, 0L, 220L, Interpolators2.EASE_SHORT);
        this.cancelAnim = new TimedAnimator(this, 0L, 320L, Interpolators2.EASE_MEDIUM);
        this.rightModeAnimA = new TimedAnimator(this, 0L, 200L, Interpolators2.EASE_QUICK);
        this.rightModeAnimB = new TimedAnimator(this, 0L, 300L, Interpolators2.EASE_MEDIUM);
        this.handOffAnim = new TimedAnimator(this, 0L, 200L, Interpolators2.EASE_QUICK);
        this.pressAnim = new TimedAnimator(this, 0L, 160L, Interpolators2.EASE_MEDIUM);
        this.rightMode = 0;
        this.waveHeights = new float[3];
        this.pressedButton = -1;
        this.cancelRingPaintField = new Paint(1);
        this.crossPath = new Path();
        this.fillPaintField = new Paint(1);
        this.strokePaintField = new Paint(1);
        this.shadowPaintField = new Paint(1);
        this.centerDotPaintField = new Paint(1);
        this.gradientPaint = new Paint(1);
        this.stopAnimField = new TimedAnimator(this, 0L, 320L, new Interpolators2(0.25, 0.1, 0.25, 1.0));
        this.stopIconAnimField = new TimedAnimator(this, 0L, 150L, Interpolators2.EASE_SHORT);
        this.buttonHitRect = new RectF();
        this.bubbleHitRect = new RectF();
        this.locationInWindow = new int[2];
        this.highlightPaint = new Paint(1);
        this.rimPaint = new Paint(1);
        this.shaderMatrix = new Matrix();
        this.bubbleRect = new float[5];
        this.childLocation = new int[2];
        this.morphAnim = new TimedAnimator(this, 0L, 220L, Interpolators2.EASE_SHORT);
        this.sendAnim = new TimedAnimator(this, 0L, 420L, Interpolators2.EASE_QUICK);
        this.touchAnim = new TimedAnimator(this, 0L, 260L, Interpolators2.EASE_SHORT);
        this.arcPaint = new Paint(1);
        this.arcRect = new RectF();
        this.sweepMatrix = new Matrix();
        this.sweepCache = new SparseArray();
        this.sweepPaint = new Paint(1);
        this.clipPath = new Path();
        this.handColor = -15820126;
        this.nightAccent = -14910766;
        this.dayBaseColor = -14910766;
        this.dayIconOpaque = -7696492;
        this.dayIconColor = -1726275033;
        this.frameRunnable = new FrameUpdateTask(this, (byte) 7);
        this.host = host;
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        this.ringPaint.setStrokeWidth(AndroidUtilities.dpf(2.0F));
        this.dotPaint.setColor(-1);
        this.sendIconField = MathUtils2.loadMutableDrawable(context, 2131233100);
        this.sendIconField.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
    }

    // Writes the center of the view, relative to this view, into out; false if it is not laid out under our parent.
    public final boolean locateInParent(View view, float[] out) {
        // Returns false for a missing view or one that has not been measured yet (width 0). In
        // that case the callers empty the matching hit rectangle or skip drawing that part.
        if (view != null && view.getWidth() != 0) {
            float cx = view.getWidth() / 2.0F;
            float cy = view.getHeight() / 2.0F;
            ViewParent parent = getParent();
            // Climbs from the view up to our parent, adding each level's left/top and translation.
            // Example: a view 40 px wide gives cx = 20; if it sits at left 10 with translationX 2
            // directly in our parent, cx becomes 32, and with our getLeft() of 5 out[0] is 27.
            // Scale and rotation are ignored.
            while (view != null) {
                if (view == parent) {
                    out[0] = cx - getLeft();
                    out[1] = cy - getTop();
                    return true;
                }
                float left = view.getLeft();
                cx += view.getTranslationX() + left;
                float top = view.getTop();
                cy += view.getTranslationY() + top;
                ViewParent next = view.getParent();
                if (next instanceof View) {
                    view = (View) next;
                } else {
                    // A non-View parent ends the walk, so a view outside our parent's subtree
                    // yields false.
                    view = null;
                }
            }
        }
        return false;
    }

    /**
     * In glass mode the tint is just blendWithBase. Otherwise progress is clamped to 0..1 and
     * multiplied by GlowColors parameter 11, e.g. progress 0.5 with a parameter of 0.8 gives 0.4.
     * That strength blends dayIconColor toward an opaque half-and-half mix of the sampled colour
     * and dayBaseColor.
     */
    public final int computeTint(int sampledColor) {
        if (this.glassMode) {
            return this.blendWithBase(sampledColor);
        }
        float tintStrength = GlowColors.getParam(11);
        float strength = Math.max(0.0F, Math.min(1.0F, this.progress)) * tintStrength;
        int iconColor = this.dayIconColor;
        // At or below 0.004 the blend would not show, so the plain icon colour is returned without
        // any colour math.
        if (strength <= 0.004F) {
            return iconColor;
        }
        return ColorUtils2.blend(strength, iconColor, ColorUtils2.blend(0.5F, sampledColor, this.dayBaseColor) | 0xff000000);
    }

    public final void drawSweepArc(Canvas canvas, float cx, float cy, float radius, float startAngle, int color, float alpha) {
        if (alpha <= 0.01F) {
            return;
        }
        // Clearing the low three bits of each channel quantises the colour, so nearby sampled
        // colours share one cache entry; e.g. 0xFF123457 becomes 0xFF103050.
        int rgb = color & 0xf8f8f8 | 0xff000000;
        SparseArray cache = this.sweepCache;
        Shader shader = (SweepGradient) cache.get(rgb);
        if (shader == null) {
            int transparent = 0xffffff & rgb;
            // The stops 0.194 and 0.389 are 70/360 and 140/360: colour peaks 70 degrees into the
            // gradient and is transparent at 0 and 140 degrees and beyond.
            shader = new SweepGradient(0.0F, 0.0F, new int[]{transparent, rgb, transparent, transparent},
                    new float[]{0.0F, 0.19444445F, 0.3888889F, 1.0F});
            // Bounds the cache: past 256 entries everything is dropped and rebuilt as colours come
            // in again.
            if (cache.size() > 256) {
                cache.clear();
            }
            cache.put(rgb, shader);
        }
        // Rotating by startAngle - 70 and drawing a 140-degree arc from there puts the gradient's
        // peak at startAngle, so -90 lights the top of the circle and 90 the bottom, fading toward
        // both ends.
        float angle = startAngle - 70.0F;
        Matrix matrix = this.sweepMatrix;
        matrix.setRotate(angle);
        matrix.postTranslate(cx, cy);
        shader.setLocalMatrix(matrix);
        Paint paint = this.sweepPaint;
        paint.setShader(shader);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(Math.max(1.0F, AndroidUtilities.dpf(1.1F)));
        paint.setColor(-1);
        paint.setAlpha((int) (Math.min(1.0F, alpha) * 255.0F));
        RectF rect = this.scratchRect;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(rect, angle, 140.0F, false, paint);
        // Detaches the shader so sweepPaint holds no reference to the cached gradient between
        // calls.
        paint.setShader(null);
    }

    /**
     * Draws the stop island: a circle lifted above the main button carrying a rounded square, with
     * a shadow, an optional glass layer, and a fill and rim that differ between glass and plain
     * mode. It also stores buttonHitRect for hitTest. appear moves it in while stopIsland is on;
     * when it switches off, appear stays at stopFrom and hideProgress fades and shrinks it.
     */
    public final void drawButton(Canvas canvas) {
        float appear = this.stopIsland ? this.stopAnimField.step(true) : this.stopFrom;
        float hideProgress = this.stopIconAnimField.step(!this.stopIsland);
        RectF hitRect = this.buttonHitRect;
        // Returns with an empty hit rectangle once the hide has finished, while appear is still
        // near zero, or before onDraw has placed the main button (centerX 0).
        if (!this.stopIsland && hideProgress >= 1.0F || appear <= 0.005F || this.centerX == 0.0F) {
            hitRect.setEmpty();
            return;
        }
        // Default island centre: 19 + 9 + 18 dp above the main button's centre. If the provider
        // reports an overlay rectangle, the island sits 9 + 18 dp above that rectangle's top,
        // converted from window coordinates to this view's.
        float islandY = this.centerY - AndroidUtilities.dp(19.0F) - AndroidUtilities.dp(9.0F) - AndroidUtilities.dp(18.0F);
        BubbleProvider provider = this.bubbleProvider;
        int[] location = this.locationInWindow;
        if (provider != null) {
            DictationController controller = (DictationController) ((BubbleProviderImpl) provider).state;
            RectF overlay = this.bubbleHitRect;
            if (controller.getOverlayRect(overlay)) {
                getLocationInWindow(location);
                islandY = overlay.top - location[1] - AndroidUtilities.dp(9.0F) - AndroidUtilities.dp(18.0F);
            }
        }
        float anchorX = this.centerX;
        float fromX;
        float fromY;
        if (this.animatingPosition) {
            fromX = this.targetX;
            fromY = this.targetY;
        } else {
            fromY = this.centerY;
            fromX = anchorX;
        }
        float x = AndroidUtilities.lerp(fromX, anchorX, appear);
        float y = AndroidUtilities.lerp(fromY, islandY, appear);
        boolean island = this.stopIsland;
        float cx;
        // While showing, the position is cached. While hiding, the cached point is reused, unless
        // nothing was ever cached (cachedX 0).
        if (island) {
            this.cachedX = x;
            this.cachedY = y;
            cx = x;
        } else {
            cx = this.cachedX;
            if (cx != 0.0F) {
                y = this.cachedY;
            } else {
                cx = x;
            }
        }
        float shrink;
        if (island) {
            shrink = 1.0F;
        } else {
            shrink = AndroidUtilities.lerp(1.0F, 0.6F, hideProgress);
        }
        // Radius goes from the flight radius (capped at 26 dp) or 19 dp down to 18 dp as appear
        // reaches 1, loses up to 8% while pressed, and drops to 60% as the hide completes.
        float radius = AndroidUtilities.lerp(this.animatingPosition ? Math.min(this.targetRadius, AndroidUtilities.dpf(26.0F)) : AndroidUtilities.dpf(19.0F),
                AndroidUtilities.dpf(18.0F), Math.min(1.0F, appear))
                * (this.pressedButton == 1 ? 1.0F - this.pressAnim.value * 0.08F : 1.0F) * shrink;
        // Opacity reaches full at appear = 2/3 because of the 1.5 factor.
        float alpha = Math.min(1.0F, 1.5F * appear) * (this.stopIsland ? 1.0F : 1.0F - hideProgress);
        // Touch target is a fixed 44 dp square around the centre, whatever the drawn radius.
        hitRect.set(cx - AndroidUtilities.dp(22.0F), y - AndroidUtilities.dp(22.0F), AndroidUtilities.dp(22.0F) + cx, AndroidUtilities.dp(22.0F) + y);
        Paint shadowPaint = this.shadowPaintField;
        if (!this.glassMode) {
            float blur = AndroidUtilities.dpf(8.0F);
            float offsetY = AndroidUtilities.dpf(2.0F);
            float shadowAlpha = 41.0F * alpha;
            float fade;
            if (this.stopIsland) {
                fade = 1.0F;
            } else {
                float visible = 1.0F - hideProgress;
                fade = visible * visible;
            }
            shadowPaint.setShadowLayer(blur, 0.0F, offsetY, ColorUtils2.withAlpha(-16777216, (int) (shadowAlpha * fade)));
        } else {
            shadowPaint.setShadowLayer(AndroidUtilities.dpf(1.0F), 0.0F, AndroidUtilities.dpf(0.33333334F),
                    ColorUtils2.withAlpha(-16777216, (int) ((this.glassMode ? 102 : 51) * alpha)));
        }
        // Nearly transparent colour: the circle itself is clipped out below, so only the shadow
        // layer outside the circle is visible.
        shadowPaint.setColor(16777216);
        Path path = this.clipPath;
        path.rewind();
        path.addCircle(cx, y, radius, Path.Direction.CW);
        canvas.save();
        // clipOutPath exists from API 26; older devices use the equivalent DIFFERENCE clip.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
        canvas.drawCircle(cx, y, radius, shadowPaint);
        canvas.restore();
        if (this.stopGlass != null) {
            // The glass drawable is given bounds 6 dp larger than the circle, and the layer is 2
            // px wider still, so the edge erase below covers everything the drawable paints.
            int inset = AndroidUtilities.dp(6.0F);
            float pad = inset + 2;
            // Outside island mode in plain style the layer alpha is squared, so the glass fades
            // faster than the fill during a hide.
            float layerAlpha = !this.stopIsland && !this.glassMode ? alpha * alpha : alpha;
            float left = cx - radius;
            float layerLeft = left - pad;
            float top = y - radius;
            float layerTop = top - pad;
            float right = cx + radius;
            float layerRight = right + pad;
            float bottom = y + radius;
            float layerBottom = bottom + pad;
            int saveCount = canvas.saveLayerAlpha(layerLeft, layerTop, layerRight, layerBottom, (int) (layerAlpha * 255.0F));
            this.stopGlass.setBounds((int) left - inset, (int) top - inset, (int) right + inset, (int) bottom + inset);
            this.stopGlass.setAlpha(255);
            this.stopGlass.draw(canvas);
            if (this.xferPaint == null) {
                (this.xferPaint = new Paint(1)).setColor(-16777216);
                this.xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            // Erase everything outside the circle from the glass layer.
            path.rewind();
            path.addCircle(cx, y, radius, Path.Direction.CW);
            // INVERSE_WINDING fills everything outside the circle; clipped to the layer bounds,
            // DST_OUT then removes the glass there before the layer is composited.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.save();
            canvas.clipRect(layerLeft, layerTop, layerRight, layerBottom);
            canvas.drawPath(path, this.xferPaint);
            canvas.restore();
            // Restores the fill type because clipPath is reused as a normal circle on the next
            // call.
            path.setFillType(Path.FillType.WINDING);
            canvas.restoreToCount(saveCount);
        }
        Paint fillPaint = this.fillPaintField;
        // Plain mode: a fixed-colour disc with alpha scaled to 196 at most, plus a hairline rim of
        // at least 1 px. The paints' previous colour and width are restored afterward because the
        // same paints carry other state.
        if (!this.glassMode) {
            int prevColor = fillPaint.getColor();
            fillPaint.setColor(-989855745);
            fillPaint.setAlpha((int) (196.0F * alpha));
            canvas.drawCircle(cx, y, radius, fillPaint);
            fillPaint.setColor(prevColor);
            Paint strokePaint = this.strokePaintField;
            int prevStrokeColor = strokePaint.getColor();
            float strokeWidth = strokePaint.getStrokeWidth();
            strokePaint.setColor(385875968);
            strokePaint.setAlpha((int) (23.0F * alpha));
            strokePaint.setStrokeWidth(Math.max(1.0F, AndroidUtilities.dpf(0.5F)));
            canvas.drawCircle(cx, y, radius, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(prevStrokeColor);
        }
        if (this.glassMode) {
            int prevAlpha = fillPaint.getAlpha();
            fillPaint.setAlpha((int) (prevAlpha * alpha));
            canvas.drawCircle(cx, y, radius, fillPaint);
            fillPaint.setAlpha(prevAlpha);
            GlassRenderer.drawGlow(canvas, cx - radius, y - radius, cx + radius, y + radius, radius, this.glassMode, this.progress * alpha, this.glowLevel);
            float clampedProgress = Math.max(0.0F, Math.min(1.0F, this.progress));
            int bottomColor = -1;
            int topColor;
            // Samples the backdrop just above and below the circle in window coordinates; a zero
            // sample keeps white for that edge. The top and bottom arcs then get their own tint,
            // and the top arc is drawn more strongly.
            if (clampedProgress > 0.01F && this.borderColorSource != null) {
                getLocationInWindow(location);
                int topSample = ((BorderColorSampler) this.borderColorSource).getColorAt(cx + location[0], location[1] + y - radius);
                int bottomSample = ((BorderColorSampler) this.borderColorSource).getColorAt(cx + location[0], location[1] + y + radius);
                if (topSample != 0) {
                    int blended = blendWithBase(topSample);
                    topColor = ColorUtils2.blend(MiscUtils.scaledLerp(this.glowLevel, 0.2F, 0.8F, clampedProgress), -1, blended);
                } else {
                    topColor = -1;
                }
                if (bottomSample != 0) {
                    int blended = blendWithBase(bottomSample);
                    bottomColor = ColorUtils2.blend(MiscUtils.scaledLerp(this.glowLevel, 0.2F, 0.8F, clampedProgress), -1, blended);
                }
            } else {
                topColor = -1;
                bottomColor = -1;
            }
            drawSweepArc(canvas, cx, y, radius - AndroidUtilities.dpf(0.6F), -90.0F, topColor, alpha * (this.glassMode ? 0.85F : 0.95F));
            drawSweepArc(canvas, cx, y, radius - AndroidUtilities.dpf(0.6F), 90.0F, bottomColor, alpha * (this.glassMode ? 0.35F : 0.45F));
        }
        // The square starts to show at appear 0.15 and is fully shown by 0.75; e.g. appear 0.45
        // gives (0.45 - 0.15) / 0.6 = 0.5. During a hide, fadeOut also applies to hideProgress.
        float dotAlpha = Math.max(0.0F, Math.min(1.0F, (appear - 0.15F) / 0.6F)) * alpha
                * (!this.stopIsland ? CurveMath.fadeOut(hideProgress, 0.4F, 1.0F, 0.0F) : 1.0F);
        if (dotAlpha > 0.0F) {
            Paint dotPaint = this.centerDotPaintField;
            if (this.borderColorSource != null) {
                getLocationInWindow(location);
                int sampled = ((BorderColorSampler) this.borderColorSource).getColorAt(cx + location[0], y + location[1]);
                if (sampled != 0) {
                    // The square's colour follows the backdrop under the centre; with no source or
                    // a zero sample, the paint keeps its last colour.
                    dotPaint.setColor(computeTint(sampled));
                }
            }
            int prevAlpha = dotPaint.getAlpha();
            dotPaint.setAlpha((int) (prevAlpha * dotAlpha));
            // Half-size 5.5 dp: in the island it grows from half to full size as dotAlpha rises;
            // while hiding it shrinks with the circle.
            float half = AndroidUtilities.dpf(5.5F) * (this.stopIsland ? AndroidUtilities.lerp(0.5F, 1.0F, dotAlpha) : shrink);
            RectF rect = this.scratchRect;
            rect.set(cx - half, y - half, cx + half, y + half);
            canvas.drawRoundRect(rect, AndroidUtilities.dpf(2.4F), AndroidUtilities.dpf(2.4F), dotPaint);
            dotPaint.setAlpha(prevAlpha);
        }
    }

    /**
     * Ends both fades at once and sets GONE (8). onDraw then returns early and does not
     * invalidate, which stops the frame loop.
     */
    public final void hideImmediately() {
        this.shown = false;
        this.cancelShown = false;
        this.visibilityAnim.setTarget(true, 0.0F);
        this.cancelAnim.setTarget(true, 0.0F);
        setVisibility(8);
    }

    // 1 = stop button, 0 = cancel button, 2 = send button, -1 = nothing.
    public final int hitTest(float x, float y) {
        // Tests in order stop, cancel, main, so the first matching rectangle wins where they
        // overlap. Stop is only hittable once its animation passes 0.7.
        if (this.stopIsland) {
            RectF hitRect = this.buttonHitRect;
            if (!hitRect.isEmpty() && this.stopAnimField.value > 0.7F && hitRect.contains(x, y)) {
                return 1;
            }
        }
        // Cancel and main react only while shown and once the show animation reaches 0.6, so a
        // fading-out or barely visible button ignores taps.
        if (!(this.visibilityAnim.value < 0.6F) && this.shown) {
            RectF rect = this.buttonRect;
            if (!rect.isEmpty() && this.cancelShown && rect.contains(x, y)) {
                return 0;
            }
            if (this.touchRect.contains(x, y)) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * Glass mode blends the colour with white using 0.4. Otherwise the colour is first mixed
     * half-and-half with dayBaseColor, then blended with the opaque icon colour using GlobalColors
     * parameter 11 as weight.
     */
    public final int blendWithBase(int color) {
        if (this.glassMode) {
            return ColorUtils2.blend(0.4F, color, -1);
        }
        int opaqueColor = this.dayIconOpaque;
        int mixed = ColorUtils2.blend(0.5F, color, this.dayBaseColor);
        return ColorUtils2.blend(GlowColors.getParam(11), opaqueColor, mixed);
    }

    public int getRightMode() {
        return this.rightMode;
    }

    /**
     * Posts frameRunnable for the next animation frame only when attached and none is pending; the
     * flag keeps repeat calls from stacking posts.
     */
    public final void scheduleFrame() {
        if (!this.frameScheduled && this.isAttachedToWindow()) {
            this.frameScheduled = true;
            this.postOnAnimation(this.frameRunnable);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility 0 is VISIBLE, so the frame loop restarts only for a view that can actually be
        // seen.
        if (this.getVisibility() == 0) {
            this.scheduleFrame();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending frame and clears the flag; otherwise a later attach would see
        // frameScheduled still set and never post again.
        this.removeCallbacks(this.frameRunnable);
        this.frameScheduled = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float visibility = this.visibilityAnim.step(this.shown);
        // Once fully faded and not shown, the view goes GONE and returns before invalidate, so
        // drawing stops until setShown(true).
        if (visibility <= 0.0F && !this.shown) {
            this.setVisibility(8);
            return;
        }
        float smoothed = this.smoothedLevel;
        // smoothedLevel is recomputed from the raw level and its own previous value each frame,
        // which smooths the bar motion.
        this.smoothedLevel = ViewUtils2.mapRange(this.level, smoothed, 0.2F, smoothed);
        // One timestamp drives all the wall-clock effects of this frame (glow wobble, glass sweep,
        // bars, arc, hand-off timer).
        long now = SystemClock.uptimeMillis();
        float pressProgress = this.pressAnim.step(this.pressedButton >= 0);
        long frameTime = SystemClock.uptimeMillis();
        long last = this.lastFrameTime;
        // On the first frame the delta is 0 instead of the time since boot.
        if (last == 0L) {
            this.lastFrameTime = frameTime;
            last = frameTime;
        }
        // Frame deltas are capped so that long pauses do not skip animations.
        long elapsed = Math.min(20L, frameTime - last) + this.elapsedTime;
        this.elapsedTime = elapsed;
        this.lastFrameTime = frameTime;
        if (this.startTimeA == 0L) {
            this.startTimeA = elapsed + 1L;
        }
        long cancelStart = this.startTimeB;
        if (cancelStart == 0L) {
            cancelStart = elapsed + 1L;
            this.startTimeB = cancelStart;
        }
        TimedAnimator cancelAnim = this.cancelAnim;
        // While the cancel glyph is shown and no morph runs, its animator gets a value shaped from
        // the time since startTimeB, with 170 as the span. The two branches form a curve around t
        // = 0.5, where the second gives 1 - 1^3 / 2 = 0.5.
        if (this.cancelShown && !this.morphing) {
            float t = ResourceUtils2.clampRatio(elapsed - cancelStart, 170.0F, 1.0F, 0.0F);
            cancelAnim.setTarget(true, t < 0.5F ? MiscUtils.scaleProduct(t, 4.0F, t, t) : 1.0F - (float) Math.pow(t * -2.0F + 2.0F, 3.0) / 2.0F);
        }
        TimedAnimator morphAnim = this.morphAnim;
        float cancelProgress;
        // During a morph the cancel glyph's current value is scaled down by 1 - morph progress
        // instead of stepping toward cancelShown.
        if (this.morphing) {
            float value = cancelAnim.value;
            cancelProgress = (1.0F - morphAnim.step(true)) * value;
        } else {
            cancelProgress = cancelAnim.step(this.cancelShown);
        }
        boolean active = this.cancelActive;
        // A cancel that is active and shown ignores the overall visibility; otherwise it fades
        // with the rest of the overlay.
        float cancelAlpha = cancelProgress * (active && this.cancelShown ? 1.0F : visibility);
        RectF rect = this.buttonRect;
        int[] location = this.locationInWindow;
        float[] position = this.position;
        // The glyph and its 44 dp hit square exist only when there is something to draw, or an
        // active shown cancel, and the anchor view can be located. Otherwise the hit square is
        // emptied and hitTest cannot return 0.
        if (!(cancelAlpha > 0.0F) && (!active || !this.cancelShown) || !this.locateInParent(this.anchorView, position)) {
            rect.setEmpty();
        } else {
            float cx = position[0];
            float cy = position[1];
            rect.set(cx - AndroidUtilities.dp(22.0F), cy - AndroidUtilities.dp(22.0F), AndroidUtilities.dp(22.0F) + cx, AndroidUtilities.dp(22.0F) + cy);
            boolean morphingNow = this.morphing;
            float morphProgress;
            if (morphingNow) {
                morphProgress = morphAnim.value;
            } else {
                morphProgress = 0.0F;
            }
            float rotation;
            float scale;
            // Morph: rotates up to 30 degrees and shrinks to 60% at the anchor.
            if (morphingNow) {
                cx = position[0];
                cy = position[1];
                rotation = morphProgress * 30.0F;
                scale = AndroidUtilities.lerp(1.0F, 0.6F, morphProgress);
            } else if (this.cancelActive && this.cancelShown) {
                cx = AndroidUtilities.lerp(this.startX, cx, cancelAlpha);
                cy = AndroidUtilities.lerp(this.startY, cy, cancelAlpha);
                float ratio = cancelAlpha / 0.55F;
                float fade = 1.0F - Math.min(1.0F, ratio);
                if (fade > 0.0F) {
                    Paint fadePaint = this.cancelRingPaintField;
                    fadePaint.setAlpha((int) (fade * 255.0F));
                    float dotRadius = AndroidUtilities.dpf(5.0F);
                    canvas.drawCircle(cx, cy, AndroidUtilities.lerp(1.0F, 0.35F, Math.min(1.0F, ratio)) * dotRadius, fadePaint);
                }
                rotation = -90.0F * (1.0F - cancelAlpha);
                scale = AndroidUtilities.lerp(0.35F, 1.0F, cancelAlpha);
            } else {
                // Plain appearance: grows from half size with EASE_SETTLE and no rotation.
                scale = AndroidUtilities.lerp(0.5F, 1.0F, Interpolators2.EASE_SETTLE.getInterpolation(cancelAlpha));
                rotation = 0.0F;
            }
            // Pressing cancel shrinks the glyph by up to 12%.
            float iconScale = scale * (this.pressedButton == 0 ? 1.0F - 0.12F * pressProgress : 1.0F);
            Paint ringPaint = this.ringPaint;
            // The ring paint's colour, alpha included, is saved so the sampled tint and fade below
            // apply only to this frame; Paint.setColor at the end restores both.
            int color = ringPaint.getColor();
            if (this.borderColorSource != null) {
                getLocationInWindow(location);
                int sampled = ((BorderColorSampler) this.borderColorSource).getColorAt(location[0] + cx, location[1] + cy);
                if (sampled != 0) {
                    ringPaint.setColor(computeTint(sampled));
                }
            }
            // When not morphing, the alpha reaches full at cancelAlpha 0.625 (1 / 1.6). During a
            // morph it fades out with morph progress.
            ringPaint.setAlpha((int) (ringPaint.getAlpha() * (this.morphing ? 1.0F - morphProgress : Math.min(1.0F, cancelAlpha * 1.6F))));
            float half = AndroidUtilities.dpf(6.2F) * iconScale;
            canvas.save();
            DrawableView2 icon = this.spinner;
            // The animated icon is built once on first use and set looping. If construction
            // throws, spinner stays null and a later frame tries again, while this frame draws the
            // cross.
            if (icon == null) {
                try {
                    (this.spinner = new DrawableView2(2131820585, AndroidUtilities.dp(28.0F), AndroidUtilities.dp(28.0F), false, null)).setLooping(true);
                    this.spinner.attachTo(this);
                    this.spinner.play(0, false, false);
                    this.spinnerColor = 0;
                    icon = this.spinner;
                } catch (Throwable e) {
                    // without the animated icon a plain cross is drawn instead
                }
            }
            if (icon != null) {
                // The animated icon turns by only a quarter of the rotation the cross would get.
                canvas.rotate(rotation * 0.25F, cx, cy);
                canvas.scale(iconScale, iconScale, cx, cy);
                // A new SRC_IN filter is made only when the ring colour changes. spinnerColor
                // starts at 0 after creation so the first frame sets the filter, and the filter
                // colour is forced opaque because alpha is applied separately.
                if (this.spinnerColor != ringPaint.getColor()) {
                    this.spinnerColor = ringPaint.getColor();
                    icon.setColorFilter(new PorterDuffColorFilter(this.spinnerColor | 0xff000000, PorterDuff.Mode.SRC_IN));
                }
                int size = AndroidUtilities.dp(14.0F);
                int left = (int) cx;
                int top = (int) cy;
                icon.setBounds(left - size, top - size, left + size, top + size);
                icon.setAlpha(ringPaint.getAlpha());
                icon.draw(canvas);
            } else {
                canvas.rotate(rotation, cx, cy);
                // The cross is two diagonals of a square with half-side 6.2 dp times the icon
                // scale, stroked with the ring paint.
                Path cross = this.crossPath;
                cross.rewind();
                float left = cx - half;
                float top = cy - half;
                cross.moveTo(left, top);
                float right = cx + half;
                float bottom = cy + half;
                cross.lineTo(right, bottom);
                cross.moveTo(left, bottom);
                cross.lineTo(right, top);
                canvas.drawPath(cross, ringPaint);
            }
            canvas.restore();
            ringPaint.setColor(color);
        }
        // Drawn between the cancel glyph and the main button, so the island sees centerX/centerY
        // from the previous frame.
        this.drawButton(canvas);
        if (this.locateInParent(this.containerView, position)) {
            float posX = position[0];
            // position holds the container's centre, so adding half its size gives its
            // right/bottom edge; moving in 3 dp plus the 19 dp radius puts the button's centre 22
            // dp inside that corner.
            float sendX = this.containerView.getWidth() / 2.0F + posX - AndroidUtilities.dpf(3.0F) - AndroidUtilities.dpf(19.0F);
            float posY = position[1];
            float sendY = this.containerView.getHeight() / 2.0F + posY - AndroidUtilities.dpf(3.0F) - AndroidUtilities.dpf(19.0F);
            float radius = AndroidUtilities.dpf(19.0F);
            BubbleProvider provider = this.bubbleProvider;
            float[] bubble = this.bubbleRect;
            boolean hasBubble;
            if (provider != null) {
                ChatActivityEnterView enterView = ((DictationController) ((BubbleProviderImpl) provider).state).host.a;
                enterView.X1 = SystemClock.uptimeMillis() + 1500L;
                // When this returns true, bubble holds a window-space centre x, y, the radius, and
                // the icon's left and top; those values are converted to view space below and
                // replace the corner placement.
                hasBubble = enterView.I0(bubble);
            } else {
                hasBubble = false;
            }
            int iconLeft;
            int iconTop;
            if (hasBubble) {
                getLocationInWindow(location);
                float bubbleX = bubble[0];
                int windowX = location[0];
                float bubbleY = bubble[1];
                int windowY = location[1];
                radius = bubble[2];
                iconLeft = (int) bubble[3] - windowX;
                iconTop = (int) bubble[4] - windowY;
                sendX = bubbleX - windowX;
                sendY = bubbleY - windowY;
            } else {
                iconLeft = 0;
                iconTop = 0;
            }
            // Each animator goes up while its mode is current: waveAppear in mode 0, waveCollapse
            // in mode 1.
            float waveAppear = this.rightModeAnimA.step(this.rightMode == 0);
            float waveCollapse = this.rightModeAnimB.step(this.rightMode == 1);
            long morphStartTime = this.morphStart;
            TimedAnimator handOffAnim = this.handOffAnim;
            TimedAnimator touchAnim = this.touchAnim;
            TimedAnimator sendAnim = this.sendAnim;
            float handOffProgress;
            // handOffProgress is -1 when no timed hand-off runs. Otherwise it rises with
            // EASE_QUICK over morphDuration. When it completes, the mode switches to 2 and the
            // send, arc and hand-off animators are set to their end values so later frames
            // continue smoothly.
            if (morphStartTime == 0L) {
                handOffProgress = -1.0F;
            } else {
                float t = ResourceUtils2.clampRatio(now - morphStartTime, this.morphDuration, 1.0F, 0.0F);
                if (t >= 1.0F) {
                    this.morphStart = 0L;
                    this.rightMode = 2;
                    this.handOff = true;
                    sendAnim.setTarget(true, 1.0F);
                    touchAnim.setTarget(true, 0.0F);
                    handOffAnim.setTarget(true, 1.0F);
                    handOffProgress = 1.0F;
                } else {
                    handOffProgress = Interpolators2.EASE_QUICK.getInterpolation(t);
                }
            }
            // A timed hand-off drives the send icon directly; otherwise handOffAnim eases it in
            // while rightMode is 2.
            float sendProgress = handOffProgress >= 0.0F ? handOffProgress : handOffAnim.step(this.rightMode == 2);
            float eased = Interpolators2.EASE_SETTLE.getInterpolation(Math.min(1.0F, visibility));
            // Appearing from rest grows the button from 70% with EASE_SETTLE; flight and morph
            // keep full size. Pressing shrinks it by up to 8%.
            float scale = (!this.animatingPosition && !this.morphing ? AndroidUtilities.lerp(0.7F, 1.0F, eased) : 1.0F)
                    * (this.pressedButton == 2 ? 1.0F - 0.08F * pressProgress : 1.0F);
            float drawRadius = radius * scale;
            // Entry flight over 340 ms of capped elapsed time, shaped by a half cosine: at halfway
            // move = 0.5 - cos(pi/2)/2 = 0.5. Without a flight, move is 1 and the button sits at
            // its resting spot.
            float moveT = ResourceUtils2.clampRatio(this.elapsedTime - this.startTimeA, 340.0F, 1.0F, 0.0F);
            float move;
            if (this.animatingPosition) {
                move = (float) (0.5 - Math.cos(moveT * 3.141592653589793) * 0.5);
            } else {
                move = 1.0F;
            }
            // The resting centre is saved before the flight interpolation, so the island uses
            // where the button ends up, not where it is mid-flight.
            this.centerX = sendX;
            this.centerY = sendY;
            if (move < 1.0F) {
                sendX = AndroidUtilities.lerp(this.targetX, sendX, move);
                sendY = AndroidUtilities.lerp(this.targetY, sendY, move);
                drawRadius = AndroidUtilities.lerp(this.targetRadius, drawRadius, move);
            }
            // The touch target is a 48 dp square that follows the drawn position, flight included.
            this.touchRect.set(sendX - AndroidUtilities.dp(24.0F), sendY - AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F) + sendX, AndroidUtilities.dp(24.0F) + sendY);
            if (!this.animatingPosition && !this.morphing) {
                // From rest, everything except the scale reaches full opacity at visibility 0.625.
                // During a flight or morph, a shown button is drawn fully opaque at once.
                visibility = Math.min(1.0F, visibility * 1.6F);
            } else if (this.shown) {
                visibility = 1.0F;
            }
            float morphValue;
            if (this.morphing) {
                morphValue = morphAnim.step(true);
            } else {
                morphValue = 0.0F;
            }
            float pulseValue = this.pulse;
            // pulse decays each frame. While above 0.01 it draws a glow ring 0.8 dp outside the
            // button, widened by up to 1.8 dp with the pulse, with a 0.3 dp wobble on a sine of
            // time.
            if ((this.pulse = ViewUtils2.mapRange(0.0F, pulseValue, 0.25F, pulseValue)) > 0.01F) {
                float baseRadius = AndroidUtilities.dpf(0.8F) + drawRadius;
                float grownRadius = AndroidUtilities.dpf(1.8F) * this.pulse + baseRadius;
                float glowRadius = AndroidUtilities.dpf(0.3F) * (float) Math.sin(now / 240.0) + grownRadius;
                int glowAlpha = (int) MiscUtils.scaledLerp(this.pulse, 0.3F, 0.22F, visibility * 255.0F);
                Paint glow = this.glowPaint;
                glow.setAlpha(glowAlpha);
                canvas.drawCircle(sendX, sendY, glowRadius, glow);
            }
            int layerCount;
            float contentAlpha;
            // A morph with partial visibility draws into one offscreen layer, so overlapping parts
            // fade as a unit; inside it content uses alpha 1 and the layer applies visibility.
            if (this.morphing && visibility < 1.0F) {
                layerCount = canvas.saveLayerAlpha(sendX - drawRadius - AndroidUtilities.dp(2.0F), sendY - drawRadius - AndroidUtilities.dp(2.0F),
                        sendX + drawRadius + AndroidUtilities.dp(2.0F), sendY + drawRadius + AndroidUtilities.dp(2.0F), (int) (visibility * 255.0F));
                contentAlpha = 1.0F;
            } else {
                contentAlpha = visibility;
                layerCount = -1;
            }
            Paint inner = this.innerPaint;
            int innerAlpha = inner.getAlpha();
            int innerColor = inner.getColor();
            // In flight the base disc's colour blends from baseColor toward the paint's own colour
            // as move rises. Colour and alpha are restored right after drawing.
            if (move < 1.0F) {
                inner.setColor(ColorUtils2.blend(move, this.baseColor, innerColor));
            }
            inner.setAlpha((int) (innerAlpha * contentAlpha));
            canvas.drawCircle(sendX, sendY, drawRadius, inner);
            inner.setColor(innerColor);
            inner.setAlpha(innerAlpha);
            // The coloured fill fades with the flight, then with whichever of hand-off, morph or
            // handed-off send mode is running; a zero gradientEndColor turns the fill off.
            float fillAlpha = contentAlpha * move * (handOffProgress >= 0.0F ? 1.0F - handOffProgress
                    : this.morphing ? 1.0F - morphValue : 1.0F - sendAnim.step(this.rightMode == 2 && this.handOff));
            if (fillAlpha > 0.01F && this.gradientEndColor != 0) {
                boolean glass = this.glassMode;
                Paint gradient = this.gradientPaint;
                // Plain mode draws a solid disc, falling back to a fixed colour when handColor is
                // 0, and clears linearShader so the glass shaders are rebuilt when glass mode
                // returns.
                if (!glass) {
                    gradient.setShader(null);
                    int fill = this.handColor;
                    gradient.setColor(fill == 0 ? -12939546 : fill);
                    gradient.setAlpha((int) (fillAlpha * 255.0F));
                    canvas.drawCircle(sendX, sendY, drawRadius, gradient);
                    this.linearShader = null;
                } else {
                    LinearGradient shader = this.linearShader;
                    Paint highlight = this.highlightPaint;
                    Paint rim = this.rimPaint;
                    // Gradients are built on unit coordinates and placed each frame through
                    // shaderMatrix, so they are rebuilt only when missing or the mode changed, not
                    // when the size or position changes.
                    if (shader == null || this.lastGlassMode != glass) {
                        this.lastGlassMode = glass;
                        int middleColor = glass ? ThemeColors.adjust(-13649665) : -15363400;
                        gradient.setShader(this.linearShader = new LinearGradient(-1.0F, 0.0F, 1.0F, 0.0F,
                                new int[]{this.gradientStartColor, middleColor, this.gradientEndColor}, null, Shader.TileMode.MIRROR));
                        Shader.TileMode clamp = Shader.TileMode.CLAMP;
                        highlight.setShader(this.radialShader = new RadialGradient(0.0F, 0.0F, 1.0F,
                                new int[]{788529151, 536870911, 234881023, 16777215},
                                new float[]{0.0F, 0.35F, 0.7F, 1.0F}, clamp));
                        rim.setShader(this.ringShader = new LinearGradient(0.0F, -1.0F, 0.0F, 1.0F,
                                new int[]{1090519039, 184549375, 352321535}, new float[]{0.0F, 0.6F, 1.0F}, clamp));
                        rim.setStyle(Paint.Style.STROKE);
                    }
                    // A 5000 ms cycle: the band is shifted by up to 4 units before scaling by 2.6
                    // times the radius, tilted 35 degrees and centred, and MIRROR tiling makes the
                    // colours slide back and forth.
                    float phase = now % 5000L / 5000.0F;
                    Matrix matrix = this.shaderMatrix;
                    matrix.setTranslate(phase * 4.0F, 0.0F);
                    float shaderSize = 2.6F * drawRadius;
                    matrix.postScale(shaderSize, shaderSize);
                    matrix.postRotate(35.0F);
                    matrix.postTranslate(sendX, sendY);
                    this.linearShader.setLocalMatrix(matrix);
                    int alpha = (int) (fillAlpha * 255.0F);
                    gradient.setAlpha(alpha);
                    canvas.drawCircle(sendX, sendY, drawRadius, gradient);
                    // The highlight is an ellipse 1.35r wide and 0.62r tall centred 0.62r above
                    // the middle, swaying sideways by up to 6% of r over the same cycle.
                    float sway = 0.06F * drawRadius * (float) Math.sin(phase * 3.141592653589793 * 2.0);
                    float highlightHeight = drawRadius * 0.62F;
                    matrix.setScale(1.35F * drawRadius, highlightHeight);
                    matrix.postTranslate(sendX + sway, sendY - highlightHeight);
                    this.radialShader.setLocalMatrix(matrix);
                    highlight.setAlpha(alpha);
                    canvas.drawCircle(sendX, sendY, drawRadius, highlight);
                    matrix.setScale(drawRadius, drawRadius);
                    matrix.postTranslate(sendX, sendY);
                    this.ringShader.setLocalMatrix(matrix);
                    // A rim at least 1 px wide, inset 0.4 dp so the stroke stays inside the disc's
                    // edge.
                    rim.setStrokeWidth(Math.max(1.0F, AndroidUtilities.dpf(0.8F)));
                    rim.setAlpha(alpha);
                    canvas.drawCircle(sendX, sendY, drawRadius - AndroidUtilities.dpf(0.4F), rim);
                }
            }
            // During the flight the incoming icon shrinks to 60% and fades out by the time move
            // reaches 0.5.
            if (move < 1.0F && this.iconDrawable != null) {
                float ratio = move / 0.5F;
                float fade = 1.0F - Math.min(1.0F, ratio);
                if (fade > 0.0F) {
                    int width = this.iconDrawable.getIntrinsicWidth();
                    int height = this.iconDrawable.getIntrinsicHeight();
                    float iconScale = AndroidUtilities.lerp(1.0F, 0.6F, Math.min(1.0F, ratio));
                    canvas.save();
                    canvas.scale(iconScale, iconScale, sendX, sendY);
                    Drawable drawable = this.iconDrawable;
                    int left = (int) (sendX - width / 2.0F);
                    int top = (int) (sendY - height / 2.0F);
                    drawable.setBounds(left, top, width + left, height + top);
                    this.iconDrawable.setAlpha((int) (fade * 255.0F));
                    this.iconDrawable.draw(canvas);
                    canvas.restore();
                }
            }
            // Level bars fade in during the later part of the flight, and are fully shown once it
            // ends.
            float waveFade = move >= 1.0F ? 1.0F : CurveMath.fadeIn(move, 0.4F, 0.6F, 0.0F);
            View preview = null;
            // During a morph, the container's first child that is a SendPreviewView with a
            // non-zero width gets a scaled copy drawn inside the button.
            if (this.morphing) {
                ViewGroup container = this.containerView;
                if (ViewState.isReady(container)) {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof SendPreviewView && child.getWidth() > 0) {
                            preview = child;
                            break;
                        }
                    }
                }
            }
            boolean morphingNow = this.morphing;
            if (morphingNow && preview != null && morphValue > 0.0F) {
                preview.getLocationInWindow(this.childLocation);
                getLocationInWindow(location);
                float previewScale = AndroidUtilities.lerp(0.6F, 1.0F, morphValue);
                // The preview grows from 60% to full size and fades in with morph progress; the
                // layer bounds keep it within the button's square.
                int previewLayer = canvas.saveLayerAlpha(sendX - drawRadius, sendY - drawRadius, sendX + drawRadius, sendY + drawRadius,
                        (int) (morphValue * 255.0F * contentAlpha));
                canvas.scale(previewScale, previewScale, sendX, sendY);
                float previewLeft = sendX - preview.getWidth() / 2.0F;
                CanvasUtils.translateCentered(preview.getHeight(), 2.0F, sendY, previewLeft, canvas);
                preview.draw(canvas);
                canvas.restoreToCount(previewLayer);
            } else if (morphingNow) {
                Drawable drawable = this.iconDrawable;
                if (drawable != null && morphValue > 0.0F) {
                    int width = drawable.getIntrinsicWidth();
                    int height = this.iconDrawable.getIntrinsicHeight();
                    float iconScale = AndroidUtilities.lerp(0.6F, 1.0F, morphValue);
                    canvas.save();
                    canvas.scale(iconScale, iconScale, sendX, sendY);
                    Drawable target = this.iconDrawable;
                    int left = (int) (sendX - width / 2.0F);
                    int top = (int) (sendY - height / 2.0F);
                    target.setBounds(left, top, width + left, height + top);
                    this.iconDrawable.setAlpha((int) (morphValue * 255.0F * contentAlpha));
                    this.iconDrawable.draw(canvas);
                    canvas.restore();
                }
            }
            // Closes the offscreen layer opened for a partly visible morph; -1 means none was
            // opened.
            if (layerCount >= 0) {
                canvas.restoreToCount(layerCount);
            }
            // Three level bars inside the button.
            if (waveAppear > 0.0F || waveCollapse > 0.0F) {
                // Share of the collapse in the two mode animators; the 0.001 floor avoids dividing
                // by zero. Example: appear 0.25 and collapse 0.75 give 0.75.
                float collapse = waveCollapse / Math.max(0.001F, waveAppear + waveCollapse);
                for (int i = 0; i < 3; i++) {
                    double time = now;
                    double index = i;
                    // Each bar follows a sine with its own period (150, 187 and 224 in the time
                    // divisor) mixed with the smoothed input level, plus a small extra wobble of
                    // plus or minus 0.05.
                    float target = CurveMath.mixLevel((float) Math.sin(1.9 * index + time / (i * 37 + 150.0)), 0.18F, 0.62F, this.smoothedLevel, 0.28F);
                    float barLevel = (float) Math.sin(time / 260.0 + index) * 0.05F + target;
                    float[] heights = this.waveHeights;
                    float current = heights[i];
                    // The target is clamped to 0.2..1 and merged with the bar's previous height,
                    // so bars never vanish and do not jump.
                    heights[i] = ViewUtils2.mapRange(Math.max(0.2F, Math.min(1.0F, barLevel)), heights[i], 0.3F, current);
                    float brightness = (float) Math.max(0.0, Math.sin(time / 200.0 - 0.9 * index)) * 0.45F + 0.55F;
                    float barWidth = AndroidUtilities.dpf(3.2F) * scale;
                    float minHeight = AndroidUtilities.dpf(6.5F);
                    // Bars are 6.5 dp plus up to 10 dp tall, spaced 6 dp apart at offsets -1, 0
                    // and 1; as collapse rises they become 4.2 dp dots spaced 6.5 dp apart. All
                    // sizes follow the button scale.
                    float barHeight = AndroidUtilities.lerp(AndroidUtilities.dpf(10.0F) * heights[i] + minHeight, AndroidUtilities.dpf(4.2F), collapse) * scale;
                    float barX = AndroidUtilities.lerp(AndroidUtilities.dpf(6.0F), AndroidUtilities.dpf(6.5F), collapse) * (i - 1) * scale + sendX;
                    float halfWidth = barWidth / 2.0F;
                    float halfHeight = barHeight / 2.0F;
                    RectF bar = this.scratchRect;
                    bar.set(barX - halfWidth, sendY - halfHeight, barX + halfWidth, halfHeight + sendY);
                    float barAlpha = Math.max(waveAppear, waveCollapse) * ((1.0F - morphValue) * (visibility * 255.0F * waveFade));
                    // The travelling brightness pulse, between 0.55 and 1, only takes effect as
                    // collapse rises; the bars fade out with morph progress.
                    int alpha = (int) (AndroidUtilities.lerp(1.0F, brightness, collapse) * barAlpha);
                    Paint dot = this.dotPaint;
                    dot.setAlpha(alpha);
                    canvas.drawRoundRect(bar, halfWidth, halfWidth, dot);
                }
            }
            float spin;
            // The progress arc shows in rightMode 3, and during a timed hand-off it shrinks away
            // as the send icon comes in.
            if (handOffProgress >= 0.0F) {
                spin = 1.0F - handOffProgress;
            } else {
                spin = touchAnim.step(this.rightMode == 3);
            }
            // Indeterminate progress arc.
            if (spin > 0.01F) {
                Paint arc = this.arcPaint;
                arc.setStyle(Paint.Style.STROKE);
                arc.setStrokeCap(Paint.Cap.ROUND);
                arc.setStrokeWidth(AndroidUtilities.dpf(2.0F));
                arc.setColor(-1);
                arc.setAlpha((int) (spin * 255.0F * visibility));
                float arcBase = AndroidUtilities.dpf(8.5F);
                // Arc radius grows from 70% to 100% of 8.5 dp as it appears.
                float arcRadius = AndroidUtilities.lerp(0.7F, 1.0F, spin) * arcBase;
                this.arcRect.set(sendX - arcRadius, sendY - arcRadius, sendX + arcRadius, arcRadius + sendY);
                long spinTime = now - this.rotationStart;
                // Each 1400 ms cycle has phase 0 to 2: the head grows over the first half, the
                // tail catches up over the second, and the sweep (head - tail) * 220 + 30 never
                // drops below 30 degrees.
                long cycle = spinTime / 1400L;
                float phase = spinTime % 1400L / 1400.0F * 2.0F;
                float headT = Math.min(1.0F, phase);
                float head = MiscUtils.cubicStep(headT, 2.0F, 3.0F, headT * headT);
                float tailT = Math.max(0.0F, phase - 1.0F);
                float tail = MiscUtils.cubicStep(tailT, 2.0F, 3.0F, tailT * tailT);
                float arcRotation = spinTime % 6000L / 6000.0F * 360.0F * 5.0F;
                // Each cycle starts 220 degrees further on; 18 cycles add 3960 degrees, exactly 11
                // turns, so the offset wraps without a visible jump. Separately, the base rotation
                // turns 5 times every 6000 ms.
                float cycleOffset = cycle % 18L * 220.0F;
                float start = tail * 220.0F + cycleOffset;
                canvas.drawArc(this.arcRect, (arcRotation + start) % 360.0F, head * 220.0F + cycleOffset + 30.0F - start, false, arc);
            }
            if (sendProgress > 0.0F) {
                Drawable icon = this.sendIconField;
                int width = icon.getIntrinsicWidth();
                int height = icon.getIntrinsicHeight();
                // The send icon is centred in the button, unless the bubble supplied its own
                // top-left.
                if (!hasBubble) {
                    iconTop = (int) (sendY - height / 2.0F);
                    iconLeft = (int) (sendX - width / 2.0F);
                }
                icon.setBounds(iconLeft, iconTop, iconLeft + width, iconTop + height);
                float visible;
                if (this.morphing) {
                    visible = 1.0F - morphValue;
                } else {
                    visible = 1.0F;
                }
                // The send icon grows from 60% with sendProgress, is reduced during a morph, and
                // follows the button's scale around its own centre.
                float iconScale = AndroidUtilities.lerp(0.6F, 1.0F, sendProgress * visible) * scale;
                canvas.save();
                if (iconScale != 1.0F) {
                    canvas.scale(iconScale, iconScale, width / 2.0F + iconLeft, height / 2.0F + iconTop);
                }
                icon.setAlpha((int) MiscUtils.scaleProduct(sendProgress, 255.0F, visible, visibility));
                icon.draw(canvas);
                canvas.restore();
            }
        }
        // Asks for the next frame unconditionally, so the animation keeps running as long as the
        // view remains visible.
        this.invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A hidden control consumes nothing, so touches fall through to views below.
        if (this.shown) {
            int action = event.getActionMasked();
            // ACTION_DOWN records which button was hit. A miss returns false, so the rest of this
            // gesture is not delivered here.
            if (action == 0) {
                this.pressedButton = this.hitTest(event.getX(), event.getY());
                this.invalidate();
                if (this.pressedButton < 0) {
                    return false;
                }
            } else if (action == 1) {
                int released = this.hitTest(event.getX(), event.getY());
                int pressed = this.pressedButton;
                this.pressedButton = -1;
                this.invalidate();
                if (pressed >= 0 && pressed == released) {
                    try {
                        // VIRTUAL_KEY feedback with FLAG_IGNORE_GLOBAL_SETTING; a failure here is
                        // swallowed so the action still runs.
                        performHapticFeedback(3, 2);
                    } catch (Exception ignored) {
                    }
                    DictationController controller = this.host;
                    if (pressed == 0) {
                        controller.onCancelPressed();
                    } else if (pressed == 1) {
                        controller.onStopPressed();
                    } else {
                        org.telegram.ui.Components.e components = controller.host;
                        byte mode = controller.mode;
                        // In mode 1 the main button submits only in send mode, or when the field
                        // holds non-blank text and there is at least one item or extra; otherwise
                        // the tap does nothing. In mode 3 it calls into the enter view, and any
                        // other mode ignores it.
                        if (mode == 1) {
                            Editable text = components.a.V0.getText();
                            if (controller.sendButtonView.getRightMode() == 2
                                    || text != null && (controller.getItemCount() > 0 || controller.extraCount > 0) && text.toString().trim().length() > 0) {
                                controller.submit();
                            }
                        } else if (mode == 3) {
                            components.a.G1();
                        }
                    }
                }
            } else {
                // ACTION_CANCEL clears the press. Move events stay consumed only while a press is
                // tracked.
                if (action == 3) {
                    this.pressedButton = -1;
                    this.invalidate();
                }
                if (this.pressedButton < 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the frame loop when the view or an ancestor becomes visible, because onDraw
        // stopped invalidating when the view went GONE.
        if (visibility == 0 && this.getVisibility() == 0) {
            this.scheduleFrame();
        }
    }

    public void setBorderColorSource(BorderColorSource source) {
        this.borderColorSource = source;
    }

    public void setBubbleProvider(BubbleProvider provider) {
        this.bubbleProvider = provider;
    }

    public void setCancelShown(boolean show) {
        this.cancelShown = show;
        // Hiding the cancel also clears cancelActive, so a later show uses the plain appearance
        // rather than the fly-in.
        if (!show) {
            this.cancelActive = false;
        }

        this.invalidate();
    }

    public void setDayIconBase(int color) {
        // Keeps the colour as given for the faint icon tint and an opaque copy for the blend used
        // in blendWithBase.
        this.dayIconOpaque = 0xff000000 | color;
        this.dayIconColor = color;
    }

    public void setHandOff(boolean handOff) {
        this.handOff = handOff;
        this.invalidate();
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setRightMode(int mode) {
        // A repeated mode is ignored, so no extra invalidate happens.
        if (this.rightMode == mode) {
            return;
        }

        this.rightMode = mode;
        this.invalidate();
    }

    public void setSendIconColor(int color) {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
        );
        this.sendIconField.setColorFilter(colorFilter);
    }

    public void setShown(boolean shown) {
        // Returns early only when both flags already equal the request. A hide just clears the
        // flags; onDraw then fades everything out and sets GONE.
        if (this.shown == shown && this.cancelShown == shown) {
            return;
        }

        this.shown = shown;
        this.cancelShown = shown;

        // Showing makes the view visible, restarts the frame loop and resets the cancel, morph and
        // hand-off state, and restarts the cancel intro clock.
        if (shown) {
            this.setVisibility(VISIBLE);
            this.scheduleFrame();

            this.cancelAnim.setTarget(true, 0.0f);
            this.morphing = false;
            this.handOff = false;
            this.morphAnim.setTarget(true, 0.0f);
            this.startTimeB = 0;

            float visibilityTarget;
            // With a flight running, visibility starts at 1 so the button does not also fade in
            // while it travels.
            if (this.animatingPosition) {
                visibilityTarget = 1.0f;
            } else {
                visibilityTarget = 0.0f;
            }

            this.visibilityAnim.setTarget(true, visibilityTarget);
            // Starts in level-bar mode with the bars fully shown and the collapse and send
            // animators at 0.
            this.rightMode = 0;
            this.rightModeAnimA.setTarget(true, 1.0f);
            this.rightModeAnimB.setTarget(true, 0.0f);
            this.handOffAnim.setTarget(true, 0.0f);
        }

        this.invalidate();
    }

    public void setStopGlass(ButtonDrawable button) {
        this.stopGlass = button;
        // The glass drawable's corner radii are set to 0 and its opacity field to 0 when it is
        // attached; null just removes the glass layer from drawButton.
        if (button != null) {
            button.setAllRadii(0.0f);
            button.opacity = 0.0f;
        }
    }

    public void setStopIsland(boolean stopIsland) {
        if (this.stopIsland == stopIsland) {
            return;
        }

        this.stopIsland = stopIsland;
        TimedAnimator animator = this.stopAnimField;

        // Entering island mode resets both animators to 0, so the stop button rises again from the
        // main button.
        if (stopIsland) {
            animator.setTarget(true, 0.0f);
            this.stopIconAnimField.setTarget(true, 0.0f);
        } else {
            // Leaving it freezes the current progress in stopFrom and holds the animator there.
            // drawButton then keeps appear constant while stopIconAnimField fades and shrinks the
            // button in place.
            float currentValue = animator.value;
            this.stopFrom = currentValue;

            animator.setTarget(true, this.stopFrom);
        }

        this.invalidate();
    }
}
