/*
 * Draws and drives an audio trim strip in one of two looks, picked by newStyle. The old look draws
 * a cached bar waveform with two trim handles and a play/duration bubble. The new look draws a
 * rounded bar with dissolving level bars, particle clouds outside the trim window, grip handles
 * and a play thumb; it can also replay a bitmap wipe with a particle burst. Both looks keep the
 * trim as fractions audioLeft ≤ audioRight in [0, 1] and read playback from a Player. Touch
 * handling moves those fractions, scrubs or toggles playback, and each draw pass reads the
 * geometry that the previous touch or draw left in the shared rect fields.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class AudioTrimView extends View {
    /**
     * Trim window start as a fraction of the clip; touch code keeps it at least one minimum window
     * below audioRight.
     */
    public float audioLeft;
    public float audioRight;
    /**
     * Posted 16 ms after playback starts or resumes and cancelled on every setPlaying call, so at
     * most one copy is pending.
     */
    public final DelayedRunnable playbackRunnable;
    public final CheckmarkDrawable playIcon;
    public Player player;
    /**
     * Fraction shown as the play position while scrubbing, used in place of the player's own
     * position.
     */
    public float scrubPosition;
    public boolean tapPending;
    public boolean touchingLeft;
    public boolean touchingRight;
    public final Paint fillPaint;
    public final Paint linePaint;
    public final Paint iconPaint;
    public final Paint handlePaint;
    /**
     * Centered 32 dp strip that the old look draws into; refreshed in onMeasure and again in
     * onLayout.
     */
    public final RectF boundsRect;
    /**
     * Old-look bubble rect, reused every frame and copied into leftTouchRect for tap tests.
     */
    public final RectF windowRect;
    public final RectF handleRect;
    public final Path clipPath;
    /**
     * Bubble rect grown by 6 dp on each side; a touch inside it counts as a tap on the bubble
     * before any handle zone is checked.
     */
    public final RectF leftTouchRect;
    /**
     * Old-look left handle zone: 24 dp outward and 6 dp into the window from the left edge, the
     * full view height.
     */
    public final RectF leftZoneRect;
    public final RectF rightZoneRect;
    /**
     * Bar waveform for the old look, rebuilt only when the measured width changes, then reused
     * across frames.
     */
    public final Path waveformPath;
    public final TimedAnimator leftHandleTween;
    public final TimedAnimator visibilityTween;
    public float durationSeconds;
    public final BaseDrawable timeLabel;
    public final RectF partialBounds;
    /**
     * Draw progress for the partial draw in dispatchDraw; any negative value (set to -1 here and
     * in setAllowDraw) turns the partial draw off.
     */
    public float partialProgress;
    public boolean allowDraw;
    public final RenderHost theme;
    public final RectF fullBounds;
    /**
     * New-look bar rect, set each live frame and reused by the touch hit test, so touches use the
     * geometry of the last drawn frame.
     */
    public final RectF barRect;
    public final RectF tempRect;
    public final Paint barPaint;
    public final Paint levelPaint;
    public final Paint outlinePaint;
    public final Paint outlineThinPaint;
    /**
     * Follows trimDragging; its value is read by getTrimProgress and decides whether the
     * delegate's views are invalidated.
     */
    public final TimedAnimator trimProgressTween;
    public final TimedAnimator touchTween;
    public final TimedAnimator fadeTween;
    public float contentAlpha;
    public final Path roundPath;
    public Path playTrianglePath;
    public float trimWindowCenterX;
    public final Paint arrowPaint;
    /**
     * Radii for Path.addRoundRect as x,y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners.
     */
    public final float[] cornerRadii;
    public final TimedAnimator bubbleTween;
    public final TimedAnimator textTween;
    public final TimedAnimator handleTween;
    public final RectF thumbRect;
    /**
     * Inner edge of the left handle in pixels, from the last new-look frame; trimRightX is the
     * inner edge of the right handle.
     */
    public float trimLeftX;
    public float trimRightX;
    /**
     * Pixel ends of the track that audioLeft and audioRight map onto, 14 dp inside each end of the
     * bar.
     */
    public float windowLeftX;
    public float windowRightX;
    public float trimWindowTop;
    public TrimDelegate trimDelegate;
    public boolean wasPlayingBeforeTrim;
    public boolean trimDragging;
    /**
     * Gap between the finger and the grabbed handle's inner edge at touch-down, so the handle does
     * not jump to the finger.
     */
    public float touchOffsetX;
    public boolean touchMoved;
    public float touchStartX;
    /**
     * When set, setPlaying always pauses, whatever it is asked.
     */
    public boolean playbackDisabled;
    // Ten floats per particle: x, y, vx, vy, life, lifetime, targetX, targetY, alpha, seed.
    public float[] particleData;
    public final ParticleRenderer particles;
    /**
     * Used only by the bitmap wipe in drawNewStyle; the bursts of dissolving bars go to particles
     * instead.
     */
    public final ParticleRenderer burstParticles;
    /**
     * Number of floats written into each of the six alpha buckets this frame; two floats per
     * point.
     */
    public final int[] particleCounts;
    /**
     * Six alpha buckets of x,y point pairs, each sized count * 36, which is room for 18 particles
     * of every bar.
     */
    public final float[][] particleBuffers;
    public final Paint particleStrokePaint;
    /**
     * State of the xorshift generator in nextRandom; it has to stay nonzero, because zero maps to
     * zero forever.
     */
    public int randomState;
    /**
     * Normalized height in [0, 1] of each new-look bar, taken from waveformSamples.
     */
    public float[] levels;
    /**
     * Per-bar dissolve state, 0 for a solid bar inside the window and 1 for a bar fully turned to
     * particles outside it; it eases between the two.
     */
    public float[] levelTargets;
    /**
     * Bar count the arrays were last filled for; -1 forces the first fill.
     */
    public int levelCount;
    /**
     * Compared by reference with waveformSamples to see that a new array was assigned; changing
     * the contents of the same array is not noticed.
     */
    public byte[] previousSamples;
    public byte[] waveformSamples;
    public final Paint bitmapPaint;
    /**
     * While non-null, drawNewStyle plays the wipe over this bitmap instead of drawing live bars.
     */
    public Bitmap transitionBitmap;
    public boolean transitionReversed;
    public boolean pendingTransition;
    /**
     * Burst particle count at the start of the wipe, used to turn the remaining active count into
     * a progress fraction.
     */
    public int transitionTotal;
    public ChatTranslationListener transitionListener;
    /**
     * Once set, drawNewStyle draws nothing and new-look touches are no longer claimed.
     */
    public boolean transitionDone;
    /**
     * Handle grabbed in the new look: 0 left, 1 right, -1 none.
     */
    public int activeHandleIndex;
    public boolean scrubbing;
    public boolean wasPlayingBeforeScrub;
    /**
     * Set once playback starts in the new look or a scrub moves; read by the highlight, the play
     * position and the label.
     */
    public boolean trimActive;
    public boolean touchActive;
    public boolean newStyle;
    /**
     * Width the cached waveformPath was built for.
     */
    public int cachedWidth;
    public long transitionStartTime;
    /**
     * Time of the last live frame; 0 means no previous frame, so the next one assumes 16 ms.
     */
    public long lastFrameTime;

    public AudioTrimView(Context context, RenderHost theme) {
        super(context);
        // Flag 1 is ANTI_ALIAS_FLAG; bitmapPaint below uses 2, FILTER_BITMAP_FLAG, for the wipe
        // bitmap.
        this.fillPaint = new Paint(1);
        this.linePaint = new Paint(1);
        this.iconPaint = new Paint(1);
        this.handlePaint = new Paint(1);
        this.audioLeft = 0.0F;
        this.audioRight = 1.0F;
        this.trimActive = false;
        this.playbackRunnable = new DelayedRunnable(this, (byte) 19);
        this.boundsRect = new RectF();
        this.windowRect = new RectF();
        this.handleRect = new RectF();
        this.clipPath = new Path();
        this.leftTouchRect = new RectF();
        this.leftZoneRect = new RectF();
        this.rightZoneRect = new RectF();
        this.waveformPath = new Path();
        Easings easing = Interpolators2.STANDARD;
        // Each TimedAnimator is given this view, presumably so it can ask for redraws; the
        // durations are in milliseconds.
        this.leftHandleTween = new TimedAnimator(this, 0L, 340L, easing);
        this.visibilityTween = new TimedAnimator(this, 0L, 340L, easing);
        this.partialBounds = new RectF();
        this.partialProgress = -1.0F;
        this.allowDraw = true;
        this.fullBounds = new RectF();
        this.barRect = new RectF();
        this.tempRect = new RectF();
        this.barPaint = new Paint(1);
        this.levelPaint = new Paint(1);
        this.outlinePaint = new Paint(1);
        this.outlineThinPaint = new Paint(1);
        this.trimProgressTween = new TimedAnimator(this, 0L, 340L, easing);
        this.touchTween = new TimedAnimator(this, 0L, 220L, easing);
        this.fadeTween = new TimedAnimator(this, 0L, 260L, easing);
        this.contentAlpha = 1.0F;
        this.roundPath = new Path();
        this.arrowPaint = new Paint(1);
        this.cornerRadii = new float[8];
        Easings quickEasing = Interpolators2.QUICK;
        this.bubbleTween = new TimedAnimator(this, 0L, 160L, quickEasing);
        this.textTween = new TimedAnimator(this, 0L, 260L, easing);
        this.handleTween = new TimedAnimator(this, 0L, 200L, easing);
        this.thumbRect = new RectF();
        new Paint(1);
        this.particleData = new float[0];
        this.particles = new ParticleRenderer(2400);
        this.burstParticles = new ParticleRenderer(2200);
        this.particleCounts = new int[6];
        this.particleBuffers = new float[6][0];
        this.particleStrokePaint = new Paint(1);
        this.randomState = 625341585;
        this.levels = new float[0];
        this.levelTargets = new float[0];
        // -1 never matches a real bar count, which is at least 12, so the first live frame always
        // fills the arrays.
        this.levelCount = -1;
        this.bitmapPaint = new Paint(2);
        this.activeHandleIndex = -1;
        this.theme = theme;
        CheckmarkDrawable icon = new CheckmarkDrawable(12);
        this.playIcon = icon;
        // The icon gets this view and this view as its callback; verifyDrawable accepts it, so its
        // own invalidations redraw the view.
        icon.hostView = this;
        this.playIcon.setCallback(this);
        BaseDrawable label = (this.timeLabel = new BaseDrawable(false, false, false));
        label.setAnimationProperties(0.5F, 200L, easing);
        this.timeLabel.setCallback(this);
        this.timeLabel.setTextSize((float) AndroidUtilities.dp(12.0F));
        this.timeLabel.setTypeface(UiUtils.typeface());
        // Caps the label at the display width.
        this.timeLabel.maxWidth = AndroidUtilities.displaySize.x;
    }

    // Integer hash mapped to [0, 1).
    public static float hashToFloat(int value) {
        // Three multiply and xor-shift rounds spread the input bits; then >>> 8 keeps the top 24
        // bits as a non-negative int, and dividing by 16777216 (2^24) gives at most
        // 16777215/16777216.
        value *= -1640531535;
        value ^= value >>> 15;
        value *= -2048144777;
        value ^= value >>> 13;
        value *= -1028477379;
        value ^= value >>> 16;
        return (float) (value >>> 8) / 1.6777216E7F;
    }

    /**
     * Draws one frame in the current look; progress is used only by the new look, where it drives
     * the appear animation.
     */
    public final void drawWaveform(Canvas canvas, RectF bounds, float progress) {
        if (this.newStyle) {
            this.drawNewStyle(canvas, bounds, progress);
            return;
        }
        RenderHost theme = this.theme;
        this.fillPaint.setColor(ThemeColors.getColor(ThemeColors.keyTrimWindow, theme));
        this.linePaint.setColor(ThemeColors.getColor(ThemeColors.keyTrimOutside, theme));
        this.timeLabel.setTextColor(ThemeColors.getColor(ThemeColors.keyTrimAccent, theme));
        this.playIcon.paint.setColor(ThemeColors.getColor(ThemeColors.keyPlayIcon, theme));
        this.iconPaint.setColor(ThemeColors.getColor(ThemeColors.keyWaveform, theme));
        this.handlePaint.setColor(ThemeColors.getColor(ThemeColors.keyTrimAccent, theme));
        // Maps the trim fractions onto the strip inset by 11.33 dp on each side; for a 300 px
        // strip with 11 px insets and audioLeft 0.5, leftX is 150.
        int leftX = (int) AndroidUtilities.lerp(bounds.left + AndroidUtilities.dp(11.33F), bounds.right - AndroidUtilities.dp(11.33F), Utilities.clamp01(this.audioLeft));
        int rightX = (int) AndroidUtilities.lerp(bounds.left + AndroidUtilities.dp(11.33F), bounds.right - AndroidUtilities.dp(11.33F), Utilities.clamp01(this.audioRight));
        // Cache key: waveformPath is rebuilt only when this value changes, so a change to
        // waveformSamples alone does not rebuild it.
        int width = this.getMeasuredWidth() - AndroidUtilities.dp(27.0F);
        Path waveformPath = this.waveformPath;
        if (this.cachedWidth != width) {
            // Bars are 2 dp wide on a 3 dp pitch, so a 300 dp width gives 100 bars.
            int barCount = width / AndroidUtilities.dp(3.0F);
            int minHeight = AndroidUtilities.dp(2.0F);
            int maxHeight = AndroidUtilities.dp(12.0F);
            byte minSample = 127;
            byte maxSample = -128;
            // First pass finds the smallest and largest picked samples, so heights stretch over
            // the full 2 to 12 dp range whatever the loudness.
            for (int i = 0; i < barCount; i++) {
                byte[] samples = this.waveformSamples;
                byte sample;
                if (samples == null) {
                    sample = 0;
                } else {
                    // Picks the sample at the same relative spot as the bar; with 100 bars and 400
                    // samples, bar 10 reads sample 40.
                    sample = samples[(int) ((float) i / barCount * samples.length)];
                }
                minSample = (byte) Math.min(minSample, sample);
                maxSample = (byte) Math.max(maxSample, sample);
            }
            waveformPath.rewind();
            for (int i = 0; i < barCount; i++) {
                byte[] samples = this.waveformSamples;
                byte sample;
                if (samples == null) {
                    sample = 0;
                } else {
                    sample = samples[(int) ((float) i / barCount * samples.length)];
                }
                // Normalizes against the range found above; with samples from -20 to 80, a sample
                // of 30 gives 0.5 and a bar height halfway between 2 and 12 dp.
                float barHeight = AndroidUtilities.lerpInt(Utilities.clamp01((float) (sample - minSample) / (maxSample - minSample)), minHeight, maxHeight);
                float x = AndroidUtilities.dp(3.0F) * i;
                RectF rect = AndroidUtilities.tmpRect;
                // Bars are centered on y = 0, which the draw calls translate to the strip center.
                rect.set(x, -barHeight / 2.0F, AndroidUtilities.dp(2.0F) + x, barHeight / 2.0F);
                waveformPath.addRoundRect(rect, AndroidUtilities.dp(1.0F), AndroidUtilities.dp(1.0F), Path.Direction.CW);
            }
            this.cachedWidth = width;
        }
        canvas.save();
        Path clipPath = this.clipPath;
        clipPath.rewind();
        clipPath.addRoundRect(bounds, AndroidUtilities.dp(8.0F), AndroidUtilities.dp(8.0F), Path.Direction.CW);
        // Clipping to an 8 dp rounded rect rounds the outer fills and cuts off waveform bars that
        // reach past the strip.
        canvas.clipPath(clipPath);
        // Dims the parts outside the trim window, leaving a 1.33 dp gap in which the handle pills
        // sit.
        canvas.drawRect(bounds.left, bounds.top, leftX - AndroidUtilities.dp(1.33F), bounds.bottom, this.linePaint);
        canvas.drawRect(AndroidUtilities.dp(1.33F) + rightX, bounds.top, bounds.right, bounds.bottom, this.linePaint);
        canvas.save();
        canvas.translate(bounds.left + AndroidUtilities.dp(14.0F), bounds.centerY());
        // Base pass: the whole waveform at 30% alpha, so the parts outside the window stay faintly
        // visible.
        this.iconPaint.setColor(Theme.multAlpha(0.3F, ThemeColors.getColor(ThemeColors.keyWaveform, theme)));
        canvas.drawPath(waveformPath, this.iconPaint);
        canvas.restore();
        float left = leftX;
        float right = rightX;
        canvas.drawRect(left, bounds.top, right, bounds.bottom, this.fillPaint);
        float position;
        if (this.scrubbing) {
            position = this.scrubPosition;
        } else {
            Player player = this.player;
            // Utilities.clamp takes the value, then the upper bound, then the lower bound, so this
            // keeps the position inside [audioLeft, audioRight].
            position = Utilities.clamp(player != null ? (float) player.position() / this.player.duration() : 1.0F, this.audioRight, this.audioLeft);
        }
        // Maps the position over 13 dp to 14 dp insets and clamps it into the window, so both
        // passes below stay between the handles.
        float progressX = Utilities.clamp(AndroidUtilities.lerp(bounds.left + AndroidUtilities.dp(13.0F), bounds.right - AndroidUtilities.dp(14.0F), position), right, left);
        if (progressX < right) {
            canvas.save();
            // Unplayed part: from the progress mark to the window's right edge.
            canvas.clipRect(progressX, bounds.top, right, bounds.bottom);
            canvas.translate(bounds.left + AndroidUtilities.dp(14.0F), bounds.centerY());
            if (this.trimActive && !(position >= this.audioLeft) && !this.scrubbing) {
                this.iconPaint.setColor(ThemeColors.getColor(ThemeColors.keyTrimAccent, theme));
            } else {
                this.iconPaint.setColor(ThemeColors.getColor(ThemeColors.keyWaveform, theme));
            }
            canvas.drawPath(waveformPath, this.iconPaint);
            canvas.restore();
        }
        if (progressX > left) {
            canvas.save();
            // Played part: accent while playing, trimming or scrubbing, the plain waveform colour
            // otherwise.
            canvas.clipRect(left, bounds.top, progressX, bounds.bottom);
            canvas.translate(bounds.left + AndroidUtilities.dp(14.0F), bounds.centerY());
            if (!this.isPlaying() && !this.trimActive && !this.scrubbing) {
                this.iconPaint.setColor(ThemeColors.getColor(ThemeColors.keyWaveform, theme));
            } else {
                this.iconPaint.setColor(ThemeColors.getColor(ThemeColors.keyTrimAccent, theme));
            }
            canvas.drawPath(waveformPath, this.iconPaint);
            canvas.restore();
        }
        RectF handleRect = this.handleRect;
        // Left pill, 1.67 dp wide and 10.66 dp tall, sits 5.33 to 7 dp left of the window edge;
        // the right pill mirrors it.
        handleRect.set(leftX - AndroidUtilities.dp(7.0F), bounds.centerY() - AndroidUtilities.dp(5.33F), leftX - AndroidUtilities.dp(5.33F), bounds.centerY() + AndroidUtilities.dp(5.33F));
        canvas.drawRoundRect(handleRect, handleRect.width() / 2.0F, handleRect.width() / 2.0F, this.handlePaint);
        handleRect.set(AndroidUtilities.dp(5.33F) + rightX, bounds.centerY() - AndroidUtilities.dp(5.33F), AndroidUtilities.dp(7.0F) + rightX, bounds.centerY() + AndroidUtilities.dp(5.33F));
        canvas.drawRoundRect(handleRect, handleRect.width() / 2.0F, handleRect.width() / 2.0F, this.handlePaint);
        // Handle touch zones reach 24 dp outward and 6 dp inward from each edge, so the window has
        // to be wider than 12 dp for a scrub zone to remain between them.
        this.leftZoneRect.set(leftX - AndroidUtilities.dp(24.0F), 0.0F, AndroidUtilities.dp(6.0F) + leftX, this.getHeight());
        this.rightZoneRect.set(rightX - AndroidUtilities.dp(6.0F), 0.0F, AndroidUtilities.dp(24.0F) + rightX, this.getHeight());
        // Bubble fades out while scrubbing and back in afterwards.
        float visibility = this.visibilityTween.animateTo(!this.scrubbing);
        if (visibility > 0.0F) {
            float fullWidth = (int) (this.timeLabel.getCurrentWidth() + AndroidUtilities.dp(30.0F));
            // The bubble grows to fit icon and label only when it leaves 8 dp of window free;
            // otherwise it stays a 24 dp circle.
            boolean fits = fullWidth <= rightX - leftX - AndroidUtilities.dp(8.0F);
            float expand = this.leftHandleTween.animateTo(fits);
            float bubbleWidth = AndroidUtilities.lerp(AndroidUtilities.dp(24.0F), fullWidth, expand);
            int bubbleHeight = AndroidUtilities.dp(20.0F);
            // Sum of both edges; halving it below gives the midpoint, e.g. edges 100 and 300 with
            // a 24 px bubble give 188 to 212.
            float center = leftX + rightX;
            float halfHeight = bubbleHeight / 2.0F;
            RectF bubble = this.windowRect;
            bubble.set((center - bubbleWidth) / 2.0F, bounds.centerY() - halfHeight, (center + bubbleWidth) / 2.0F, bounds.centerY() + halfHeight);
            int alpha = this.linePaint.getAlpha();
            // linePaint also fills the outer areas, so its alpha is scaled only for this draw and
            // then restored.
            this.linePaint.setAlpha((int) (alpha * visibility));
            canvas.drawRoundRect(bubble, bubble.height() / 2.0F, bubble.height() / 2.0F, this.linePaint);
            this.linePaint.setAlpha(alpha);
            RectF touchRect = this.leftTouchRect;
            touchRect.set(bubble);
            touchRect.inset(-AndroidUtilities.dp(6.0F), -AndroidUtilities.dp(6.0F));
            canvas.save();
            int iconSize = AndroidUtilities.dp(12.0F);
            // Centered icon in the small bubble, sliding to 6 dp from the left edge as it expands.
            canvas.translate(AndroidUtilities.lerp(bubble.centerX() - iconSize / 2.0F, bubble.left + AndroidUtilities.dp(6.0F), expand), bubble.centerY());
            this.playIcon.setBounds(0, -iconSize / 2, iconSize, iconSize / 2);
            this.playIcon.alpha = (int) (visibility * 255.0F);
            this.playIcon.draw(canvas);
            canvas.restore();
            if (expand > 0.0F) {
                canvas.save();
                canvas.translate(bubble.left + AndroidUtilities.dp(21.66F), bubble.centerY() - AndroidUtilities.dp(1.0F));
                // Tiny bounds; the label is placed by the translate above.
                this.timeLabel.setBounds(-1, -1, 1, 1);
                this.timeLabel.alpha = (int) (expand * 255.0F * visibility);
                this.timeLabel.draw(canvas);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * Draws the new look: the live bars when no wipe bitmap is set, the wipe otherwise, and
     * nothing once the wipe has finished.
     */
    public final void drawNewStyle(Canvas canvas, RectF bounds, float progress) {
        if (this.transitionDone) {
            return;
        }
        if (this.transitionBitmap == null) {
            int baseColor = ThemeColors.getColor(ThemeColors.keyBackground, this.theme);
            // Handle and thumb colour: the background darkened by 17, 18 and 18 per channel,
            // floored at 0.
            int handleColor = Color.argb(255, Math.max(0, Color.red(baseColor) - 17), Math.max(0, Color.green(baseColor) - 18),
                    Math.max(0, Color.blue(baseColor) - 18));
            // Bar colour, a blend of the background and opaque white (-1) at 0.46.
            int dimColor = ColorUtils2.blend(0.46F, baseColor, -1);
            TimedAnimator trimProgressTween = this.trimProgressTween;
            // Called for its side effect of stepping the tween; its value is read later through
            // trimProgressTween.value.
            trimProgressTween.animateTo(this.trimDragging);
            float touchProgress = this.touchTween.animateTo(this.tapPending);
            float handlePressProgress = this.handleTween.animateTo(this.trimDragging);
            float appear = Utilities.clamp01(progress);
            float barHeight = Math.min(bounds.height(), AndroidUtilities.dp(32.0F));
            float halfBar = barHeight / 2.0F;
            RectF barRect = this.barRect;
            barRect.set(bounds.left, bounds.centerY() - halfBar, bounds.right, bounds.centerY() + halfBar);
            float centerY = barRect.centerY();
            // Corners are fully round until appear reaches 0.4, then ease to at most 9 dp by 1.0;
            // at appear 0.7 the radius is halfway.
            float radius = AndroidUtilities.lerp(halfBar, Math.min(AndroidUtilities.dp(9.0F), halfBar), Utilities.clamp01((appear - 0.4F) / 0.6F));
            // Content stays hidden until appear passes 0.35; at 1.0 it reaches contentAlpha.
            float alpha = Utilities.clamp01((appear - 0.35F) / 0.65F) * this.contentAlpha;
            float handleWidth = AndroidUtilities.dp(10.0F);
            this.windowLeftX = barRect.left + handleWidth + AndroidUtilities.dp(4.0F);
            this.windowRightX = barRect.right - handleWidth - AndroidUtilities.dp(4.0F);
            float trackWidth = Math.max(1.0F, this.windowRightX - this.windowLeftX);
            // trimLeft and trimRight are the inner handle edges, 4 dp outside the track point.
            // With a 300 px bar, 10 px handles and 4 px gaps the track is 14 to 286; at fractions
            // 0 and 1 the outer edges meet the bar ends at 0 and 300.
            float trimLeft = this.audioLeft * trackWidth + this.windowLeftX - AndroidUtilities.dp(4.0F);
            float trimRight = AndroidUtilities.dp(4.0F) + (this.audioRight * trackWidth + this.windowLeftX);
            this.trimLeftX = trimLeft;
            this.trimRightX = trimRight;
            this.trimWindowCenterX = (trimLeft + trimRight) / 2.0F;
            this.trimWindowTop = barRect.top;
            float outerLeft = trimLeft - handleWidth;
            float outerRight = trimRight + handleWidth;
            Paint barPaint = this.barPaint;
            barPaint.setColor(Theme.multAlpha(this.contentAlpha, baseColor));
            RectF tempRect = this.tempRect;
            tempRect.set(outerLeft, barRect.top, outerRight, barRect.bottom);
            // Background only between the outer handle edges, so the parts outside the window show
            // only particles.
            canvas.drawRoundRect(tempRect, radius, radius, barPaint);
            if (alpha <= 0.0F) {
                // Resetting the frame clock makes the first visible frame step 16 ms instead of
                // the whole hidden time.
                this.lastFrameTime = 0L;
                return;
            }
            long now = SystemClock.uptimeMillis();
            float frameMs;
            if (this.lastFrameTime == 0L) {
                frameMs = 16.0F;
            } else {
                // Capped at 64 ms so a stalled frame cannot jump animations or particles far
                // ahead.
                frameMs = Math.min(64L, now - this.lastFrameTime);
            }
            this.lastFrameTime = now;
            // One bar per 4 dp of track, at least 12; a 272 dp track gives 68.
            int count = Math.max(12, (int) (trackWidth / AndroidUtilities.dp(4.0F)));
            float[][] buffers = this.particleBuffers;
            if (count != this.levelCount || this.previousSamples != this.waveformSamples) {
                // Arrays only ever grow; when count shrinks the longer arrays are kept and only
                // their first count entries are used. Old dissolve states are copied over and
                // every particle is reset.
                if (this.levels.length < count) {
                    float[] targets = new float[count];
                    float[] oldTargets = this.levelTargets;
                    System.arraycopy(oldTargets, 0, targets, 0, Math.min(oldTargets.length, count));
                    this.levelTargets = targets;
                    this.levels = new float[count];
                    // 180 floats per bar, which is 18 particle slots of 10 floats.
                    this.particleData = new float[count * 180];
                    for (int i = 0; i < 6; i++) {
                        buffers[i] = new float[count * 36];
                    }
                    for (int i = 0; i < count; i++) {
                        this.resetParticle(i);
                    }
                }
                byte[] samples = this.waveformSamples;
                byte maxSample;
                byte minSample;
                // Range across the whole array for normalizing; with no samples the range becomes
                // 0 to 1 and every bar reads 0, so levels are 0.
                if (samples != null && samples.length > 0) {
                    maxSample = -128;
                    minSample = 127;
                    for (byte sample : samples) {
                        minSample = (byte) Math.min(minSample, sample);
                        maxSample = (byte) Math.max(maxSample, sample);
                    }
                } else {
                    maxSample = 1;
                    minSample = 0;
                }
                for (int i = 0; i < count; i++) {
                    float position = (i + 0.5F) / count;
                    byte[] current = this.waveformSamples;
                    byte sample;
                    if (current != null && current.length != 0) {
                        // Reads the sample at the slot center; the min keeps the index in range
                        // for position values near 1.
                        sample = current[Math.min(current.length - 1, (int) (current.length * position))];
                    } else {
                        sample = 0;
                    }
                    float[] levels = this.levels;
                    boolean stateFlag = UiUtils.stateFlag;
                    levels[i] = Utilities.clamp01((float) (sample - minSample) / (maxSample - minSample));
                    if (this.levelCount != count) {
                        // Only a new bar count resets the dissolve states, straight to 0 inside
                        // and 1 outside with no animation. New samples at the same count keep the
                        // states.
                        this.levelTargets[i] = !(position < this.audioLeft) && !(position > this.audioRight) ? 0.0F : 1.0F;
                    }
                }
                this.levelCount = count;
                this.previousSamples = this.waveformSamples;
            }
            float slotCount = count;
            float slotWidth = trackWidth / slotCount;
            // Bars are at most 2 dp wide and never take more than half a slot.
            float barWidth = Math.min(AndroidUtilities.dp(2.0F), slotWidth * 0.5F);
            float minLevelHeight = AndroidUtilities.dp(2.0F);
            float maxLevelHeight = AndroidUtilities.dp(13.0F);
            float playPosition;
            if (this.scrubbing) {
                playPosition = this.scrubPosition;
            } else {
                Player player = this.player;
                if (player != null && player.duration() > 0L) {
                    if (!this.isPlaying() && !this.trimActive) {
                        // When stopped and no trim is active, the play position sits at the window
                        // start, so no bar is highlighted as played.
                        playPosition = this.audioLeft;
                    } else {
                        playPosition = Utilities.clamp((float) this.player.position() / this.player.duration(), this.audioRight, this.audioLeft);
                    }
                } else {
                    playPosition = this.audioLeft;
                }
            }
            float highlightTarget = !this.isPlaying() && !this.trimActive && !this.scrubbing ? 0.0F : 1.0F;
            // Highlight strength eases to 1 while playing, trimming or scrubbing, and to 0
            // otherwise.
            float highlight = this.fadeTween.animateToValue(false, highlightTarget);
            BaseDrawable timeLabel = this.timeLabel;
            float labelWidth = timeLabel.getCurrentWidth();
            float thumbFullWidth = AndroidUtilities.dp(33.0F) + labelWidth;
            float windowWidth = trimRight - trimLeft;
            // Thumb expands to icon plus label only when it leaves 8 dp of the window free;
            // otherwise it is a 24 dp pill.
            boolean fits = thumbFullWidth <= windowWidth - AndroidUtilities.dp(8.0F);
            float expand = this.textTween.animateTo(fits);
            float thumbWidth = AndroidUtilities.lerp(AndroidUtilities.dp(24.0F), thumbFullWidth, expand);
            float thumbHeight = AndroidUtilities.dp(22.0F);
            float halfThumbWidth = thumbWidth / 2.0F;
            float halfThumbHeight = thumbHeight / 2.0F;
            RectF thumbRect = this.thumbRect;
            // Thumb is centered on the window midpoint and the bar's vertical center.
            thumbRect.set(this.trimWindowCenterX - halfThumbWidth, centerY - halfThumbHeight, this.trimWindowCenterX + halfThumbWidth, centerY + halfThumbHeight);
            canvas.save();
            // Dissolving takes 250 ms from 0 to 1 and re-forming takes 300 ms; at 16 ms a frame
            // that is 0.064 and about 0.053 per frame.
            float riseStep = frameMs / 250.0F;
            float fallStep = frameMs / 300.0F;
            boolean animating = false;
            boolean anyOutside = false;
            ParticleRenderer particles = this.particles;
            for (int i = 0; i < count; i++) {
                float index = i;
                float position = (index + 0.5F) / slotCount;
                float target;
                // Bars whose slot center lies inside the window aim for 0 (solid); all others aim
                // for 1 (dissolved).
                if (!(position < this.audioLeft) && !(position > this.audioRight)) {
                    target = 0.0F;
                } else {
                    target = 1.0F;
                }
                float state = this.levelTargets[i];
                float previous;
                if (state != target) {
                    previous = state;
                    if (target > state) {
                        state = Math.min(target, previous + riseStep);
                    } else {
                        state = Math.max(target, previous - fallStep);
                    }
                    this.levelTargets[i] = state;
                    animating = true;
                } else {
                    previous = state;
                }
                boolean outside = target > 0.0F;
                if (outside) {
                    anyOutside = true;
                }
                // On the frame a bar starts to dissolve, its particle slots are reset; when it is
                // leaving the window it also throws a burst of 16 to 60 particles, with louder
                // bars throwing more.
                if (previous <= 0.0F && state > 0.0F) {
                    this.resetParticle(i);
                    if (outside) {
                        float levelHeight = AndroidUtilities.lerp(minLevelHeight, maxLevelHeight, this.levels[i]);
                        float x = slotWidth / 2.0F + (index * slotWidth + this.windowLeftX);
                        // Bursts fly away from the window center: bars in the left half throw
                        // left, the rest right.
                        float direction = position < (this.audioLeft + this.audioRight) / 2.0F ? -1.0F : 1.0F;
                        int burst = Math.round(this.levels[i] * 44.0F + 16.0F);
                        particles.setDark(this.isDark());
                        particles.colors = ParticleRenderer.paletteFor(baseColor, this.isDark());
                        for (int j = 0; j < burst; j++) {
                            float offset = particles.random() - 0.5F;
                            float px = (particles.random() - 0.5F) * slotWidth * 1.1F + x;
                            float py = MathOps.scaledOffset(offset, levelHeight, 1.05F, centerY);
                            float speed = (particles.random() + 0.3F) * AndroidUtilities.dp(13.0F) * direction;
                            float vx = (particles.random() * 0.8F + 0.4F) * speed;
                            float vy = -AndroidUtilities.dp(5.0F) - particles.random() * AndroidUtilities.dp(17.0F);
                            particles.emit(px, py, vx, offset * AndroidUtilities.dp(8.0F) + vy, particles.random() * 0.45F + 0.55F, particles.random() * 0.05F);
                        }
                    }
                }
                // A fully dissolved bar is drawn only by its particles.
                if (!(state >= 1.0F)) {
                    float levelHeight = AndroidUtilities.lerp(minLevelHeight, maxLevelHeight, this.levels[i]);
                    float x = LayoutOps.alignedStart(slotWidth, barWidth, 2.0F, index * slotWidth + this.windowLeftX);
                    // Highlighted when at or before the play position and not left of the window.
                    int color = position <= playPosition && !(position < this.audioLeft) ? ColorUtils2.blend(highlight, dimColor, -1) : dimColor;
                    float alphaFactor;
                    float scale;
                    if (outside) {
                        // Leaving: with eased i the bar shrinks from 1 to 0.55 of its height and
                        // fades as (1 - i) squared.
                        float interpolation = Interpolators2.QUICK.getInterpolation(state);
                        scale = AndroidUtilities.lerp(1.0F, 0.55F, interpolation);
                        float inverse = 1.0F - interpolation;
                        alphaFactor = inverse * inverse;
                    } else {
                        float inverse = 1.0F - state;
                        float shifted = inverse - 1.0F;
                        // Returning: with s = -state the scale is 1 + 1.4s² + 2.4s³, which is 0 at
                        // state 1, 1.05 at 0.5 (a small overshoot) and 1 at 0. Alpha is full once
                        // state falls to 0.6.
                        scale = Math.max(0.0F, 1.4F * shifted * shifted + (2.4F * shifted * shifted * shifted + 1.0F));
                        alphaFactor = Utilities.clamp01(inverse * 2.5F);
                    }
                    if (!(alphaFactor <= 0.0F) && !(scale <= 0.0F)) {
                        // A bar is never shorter than it is wide, so a silent bar still shows as a
                        // round dot.
                        float height = Math.max(barWidth, levelHeight * scale);
                        Paint levelPaint = this.levelPaint;
                        levelPaint.setColor(Theme.multAlpha(alphaFactor * alpha, color));
                        float halfHeight = height / 2.0F;
                        tempRect.set(x, centerY - halfHeight, x + barWidth, halfHeight + centerY);
                        float barRadius = barWidth / 2.0F;
                        canvas.drawRoundRect(tempRect, barRadius, barRadius, levelPaint);
                    }
                }
            }
            canvas.restore();
            float dt = frameMs / 1000.0F;
            // Per-frame damping that leaves 20% of a velocity after one second; at 16 ms it is
            // about 0.975.
            float damping = (float) Math.pow(0.2, dt);
            float jitter = AndroidUtilities.dp(70.0F);
            float maxSpeed = AndroidUtilities.dp(9.0F);
            // Particles stay at least 1.2 dp inside the bar's top and bottom.
            float maxOffsetY = halfBar - AndroidUtilities.dp(1.2F);
            float strokeWidth = AndroidUtilities.dp(1.7F);
            int[] counts = this.particleCounts;
            for (int i = 0; i < 6; i++) {
                counts[i] = 0;
            }
            Paint strokePaint = this.particleStrokePaint;
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // Simulates the particles of every bar that has started to dissolve; only fully
            // dissolved bars collect points for drawing.
            for (int i = 0; i < count; i++) {
                float state = this.levelTargets[i];
                if (!(state <= 0.0F)) {
                    float index = i;
                    float position = (index + 0.5F) / slotCount;
                    boolean inside = !(position < this.audioLeft) && !(position > this.audioRight);
                    float levelHeight = AndroidUtilities.lerp(minLevelHeight, maxLevelHeight, this.levels[i]);
                    float x = slotWidth / 2.0F + (index * slotWidth + this.windowLeftX);
                    // Distance from the nearest outer handle edge, scaled over 52 dp to [0, 1];
                    // farther bars get fewer, fainter particles.
                    float distance = Utilities.clamp01((position < (this.audioLeft + this.audioRight) / 2.0F ? outerLeft - x : x - outerRight) / AndroidUtilities.dp(52.0F));
                    float levelFactor = this.levels[i] * 13.0F;
                    float fade = 1.0F - distance * 0.35F;
                    // Between 3 and 18 particles per bar; a full-height bar at the handle gets 18,
                    // a silent one 5.
                    int particleCount = Math.max(3, Math.min(18, Math.round(levelFactor * fade + 5.0F)));
                    float interpolation = (inside ? Interpolators2.INNER : Interpolators2.QUICK).getInterpolation(state);
                    boolean settled = state >= 1.0F;
                    for (int j = 0; j < particleCount; j++) {
                        // Slot layout matches resetParticle: 18 slots per bar, 10 floats each.
                        int base = (i * 18 + j) * 10;
                        float[] data = this.particleData;
                        int lifeIndex = base + 4;
                        float life = data[lifeIndex] += dt;
                        int lifetimeIndex = base + 5;
                        // A reset slot has life 1 and lifetime 0, so it respawns on the next step.
                        if (life >= data[lifetimeIndex]) {
                            int targetXIndex = base + 6;
                            boolean fresh = Float.isNaN(data[targetXIndex]);
                            float random = this.nextRandom();
                            float spread = barWidth + AndroidUtilities.dp(1.0F);
                            // New targets mix the bar spread with a 10 dp scale by distance, using
                            // MixOps.mixScaled.
                            data[targetXIndex] = MixOps.mixScaled(distance, AndroidUtilities.dp(10.0F), spread, random - 0.5F);
                            float randomY = (this.nextRandom() - 0.5F) * levelHeight;
                            int targetYIndex = base + 7;
                            data[targetYIndex] = MixOps.mixScaled(distance, 0.6F, 1.0F, randomY);
                            if (fresh) {
                                data[base] = (this.nextRandom() - 0.5F) * barWidth;
                                // A fresh particle starts inside the bar at the height given by
                                // its seed, the spot the draw lerp starts from, so it appears to
                                // leave the bar.
                                data[base + 1] = data[base + 9] * levelHeight;
                            } else {
                                float targetX = data[targetXIndex];
                                // A respawned particle starts within 1 dp of its new target, so a
                                // cloud that has settled does not visibly jump.
                                data[base] = (this.nextRandom() - 0.5F) * AndroidUtilities.dp(2.0F) + targetX;
                                float targetY = data[targetYIndex];
                                data[base + 1] = (this.nextRandom() - 0.5F) * AndroidUtilities.dp(2.0F) + targetY;
                            }
                            data[base + 2] = (this.nextRandom() - 0.5F) * AndroidUtilities.dp(6.0F);
                            data[base + 3] = (this.nextRandom() - 0.5F) * AndroidUtilities.dp(6.0F);
                            // Lifetime 0.7 to 2.0 s; fresh particles start partway through the
                            // first half of it so they do not all fade together.
                            data[lifetimeIndex] = this.nextRandom() * 1.3F + 0.7F;
                            data[lifeIndex] = fresh ? this.nextRandom() * data[lifetimeIndex] * 0.5F : 0.0F;
                            data[base + 8] = (this.nextRandom() * 0.45F + 0.2F) * fade;
                        }
                        int vxIndex = base + 2;
                        float vx = data[vxIndex];
                        float noiseX = (this.nextRandom() - 0.5F) * jitter;
                        // Spring toward the target with stiffness 3.2 plus random jitter,
                        // integrated over dt; the velocity is then damped and capped at 9 dp per
                        // second.
                        data[vxIndex] = ((data[base + 6] - data[base]) * 3.2F + noiseX) * dt + vx;
                        int vyIndex = base + 3;
                        float vy = data[vyIndex];
                        float noiseY = (this.nextRandom() - 0.5F) * jitter;
                        float targetY = data[base + 7];
                        int yIndex = base + 1;
                        data[vyIndex] = ((targetY - data[yIndex]) * 3.2F + noiseY) * dt + vy;
                        float dampedX = data[vxIndex] * damping;
                        float minSpeed = -maxSpeed;
                        data[vxIndex] = Utilities.clamp(dampedX, maxSpeed, minSpeed);
                        data[vyIndex] = Utilities.clamp(data[vyIndex] * damping, maxSpeed, minSpeed);
                        float px = data[base];
                        data[base] = data[vxIndex] * dt + px;
                        float py = data[yIndex];
                        data[yIndex] = Utilities.clamp(data[vyIndex] * dt + py, maxOffsetY, -maxOffsetY);
                        // sin(pi * life / lifetime) is 0 at birth and death and 1 halfway, so
                        // particles fade in and out.
                        float fadeCurve = (float) Math.sin(Utilities.clamp01(data[lifeIndex] / data[lifetimeIndex]) * 3.141592653589793);
                        float particleAlpha = data[base + 8] * fadeCurve;
                        // Draw position moves from the bar's own spot to the simulated one as the
                        // bar dissolves.
                        float drawX = AndroidUtilities.lerp(x, data[base] + x, interpolation);
                        float drawY = AndroidUtilities.lerp(data[base + 9] * levelHeight + centerY, data[yIndex] + centerY, interpolation);
                        if (settled) {
                            float finalAlpha = particleAlpha * alpha;
                            if (!(finalAlpha < 0.02F)) {
                                // Alpha buckets are 0.1 wide, with everything from 0.5 up in
                                // bucket 5; an alpha of 0.33 lands in bucket 3. Points under 0.02
                                // are dropped.
                                int bucket = Math.min(5, (int) (finalAlpha * 6.0F / 0.6F));
                                int offset = counts[bucket];
                                float[] buffer = buffers[bucket];
                                buffer[offset] = drawX;
                                buffer[offset + 1] = drawY;
                                counts[bucket] = offset + 2;
                            }
                        }
                    }
                }
            }
            canvas.save();
            // Points are clipped to the bar but kept out of the window between the handles; before
            // API 26 the DIFFERENCE region op does the cut-out.
            canvas.clipRect(barRect);
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(outerLeft + AndroidUtilities.dp(2.0F), barRect.top, outerRight - AndroidUtilities.dp(2.0F), barRect.bottom);
            } else {
                canvas.clipRect(outerLeft + AndroidUtilities.dp(2.0F), barRect.top, outerRight - AndroidUtilities.dp(2.0F), barRect.bottom, Region.Op.DIFFERENCE);
            }
            boolean dark = this.isDark();
            for (int i = 0; i < 6; i++) {
                if (counts[i] != 0) {
                    // Each bucket draws at its mid alpha times 1.6, capped at 1; bucket 5 gives
                    // 0.55 * 1.6 = 0.88.
                    float bucketAlpha = (i + 0.5F) / 6.0F * 0.6F;
                    if (dark) {
                        int[] palette = ParticleRenderer.paletteFor(baseColor, true);
                        int color = palette[i % palette.length];
                        strokePaint.setColor(Theme.multAlpha(Math.min(1.0F, bucketAlpha * 1.6F), color));
                        strokePaint.setStrokeWidth(strokeWidth * 0.8F);
                    } else {
                        int[] palette = ParticleRenderer.paletteFor(baseColor, false);
                        // Light themes use palette entries 1 and 3 for alternate low buckets and
                        // entry 6 for the top two, so that palette must have at least seven
                        // colours.
                        int color = i >= 4 ? palette[6] : (i & 1) == 0 ? palette[1] : palette[3];
                        strokePaint.setColor(Theme.multAlpha(Math.min(1.0F, bucketAlpha * 1.6F), color));
                        strokePaint.setStrokeWidth(Math.max(1.0F, AndroidUtilities.dp(1.0F)));
                    }
                    // drawPoints takes the number of floats, which is what counts holds.
                    canvas.drawPoints(buffers[i], 0, counts[i], strokePaint);
                }
            }
            canvas.restore();
            canvas.save();
            if (Build.VERSION.SDK_INT >= 26) {
                // Bursts may fly 40 dp above and below the bar but never over the handles or
                // window.
                canvas.clipOutRect(outerLeft, barRect.top - AndroidUtilities.dp(40.0F), outerRight, barRect.bottom + AndroidUtilities.dp(40.0F));
            } else {
                canvas.clipRect(outerLeft, barRect.top - AndroidUtilities.dp(40.0F), outerRight, AndroidUtilities.dp(40.0F) + barRect.bottom, Region.Op.DIFFERENCE);
            }
            // A true result means bursts are still moving, so more frames are needed.
            if (particles.render(canvas, alpha)) {
                animating = true;
            }
            canvas.restore();
            for (int side = 0; side < 2; side++) {
                float handleLeft;
                if (side == 0) {
                    // Left handle spans the outer left edge to trimLeft; the right one spans
                    // trimRight to 10 dp further.
                    handleLeft = outerLeft;
                } else {
                    handleLeft = trimRight;
                }
                float handleRight = handleLeft + handleWidth;
                float[] radii = this.cornerRadii;
                for (int i = 0; i < 8; i++) {
                    radii[i] = 0.0F;
                }
                // Only the outer corners of each handle are rounded; the corners facing the window
                // stay square.
                if (side == 0) {
                    radii[7] = radius;
                    radii[6] = radius;
                    radii[1] = radius;
                    radii[0] = radius;
                } else {
                    radii[5] = radius;
                    radii[4] = radius;
                    radii[3] = radius;
                    radii[2] = radius;
                }
                Path path = this.roundPath;
                path.rewind();
                tempRect.set(handleLeft, barRect.top, handleRight, barRect.bottom);
                path.addRoundRect(tempRect, radii, Path.Direction.CW);
                barPaint.setColor(Theme.multAlpha(alpha, handleColor));
                canvas.drawPath(path, barPaint);
                boolean pressed = this.trimDragging && this.activeHandleIndex == side;
                float gripBase = AndroidUtilities.dp(10.0F);
                float gripScale;
                if (pressed) {
                    // The grip of the handle being dragged grows from 10 to 12 dp tall.
                    gripScale = AndroidUtilities.lerp(1.0F, 1.2F, handlePressProgress);
                } else {
                    gripScale = 1.0F;
                }
                float gripHeight = gripBase * gripScale;
                barPaint.setColor(Theme.multAlpha(alpha * 0.8F, -1));
                float gripCenter = (handleLeft + handleRight) / 2.0F;
                float halfGrip = gripHeight / 2.0F;
                tempRect.set(gripCenter - AndroidUtilities.dp(0.8F), centerY - halfGrip, gripCenter + AndroidUtilities.dp(0.8F), halfGrip + centerY);
                canvas.drawRoundRect(tempRect, AndroidUtilities.dp(1.0F), AndroidUtilities.dp(1.0F), barPaint);
            }
            int minThumb = AndroidUtilities.dp(24.0F);
            // The thumb shows only when the window is at least 30 dp wide.
            boolean thumbFits = windowWidth >= AndroidUtilities.dp(6.0F) + minThumb;
            float thumbVisibility = this.bubbleTween.animateTo(thumbFits);
            if (thumbVisibility <= 0.01F) {
                TrimDelegate delegate = this.trimDelegate;
                if (delegate != null && (trimProgressTween.value > 0.0F || this.trimDragging)) {
                    // The delegate must be an EnterViewTrimDelegate, since it is cast to one; its
                    // enter view, and its T2 view when set, are invalidated while a trim drag is
                    // shown.
                    ChatActivityEnterView enterView = (ChatActivityEnterView) ((EnterViewTrimDelegate) delegate).enterView;
                    View view = enterView.T2;
                    if (view != null) {
                        view.invalidate();
                    }
                    enterView.invalidate();
                }
                // Frames stop only when nothing animates and every bar is inside the window;
                // resetting the clock makes the next frame start fresh.
                if (!animating && !anyOutside) {
                    this.lastFrameTime = 0L;
                    return;
                }
                this.postInvalidateOnAnimation();
                return;
            }
            float thumbAlpha = alpha * thumbVisibility;
            // Thumb grows from half to full size as it appears and shrinks by 6% while a tap is
            // held.
            float thumbScale = AndroidUtilities.lerp(0.5F, 1.0F, thumbVisibility) * (1.0F - touchProgress * 0.06F);
            canvas.save();
            canvas.scale(thumbScale, thumbScale, thumbRect.centerX(), thumbRect.centerY());
            barPaint.setColor(Theme.multAlpha(thumbAlpha, handleColor));
            canvas.drawRoundRect(thumbRect, halfThumbHeight, halfThumbHeight, barPaint);
            int iconSize = AndroidUtilities.dp(12.0F);
            canvas.save();
            float halfIcon = iconSize / 2.0F;
            canvas.translate(AndroidUtilities.lerp(thumbRect.centerX() - halfIcon, thumbRect.left + AndroidUtilities.dp(7.0F), expand), centerY);
            CheckmarkDrawable icon = this.playIcon;
            icon.paint.setColor(-1);
            icon.setBounds(0, -iconSize / 2, iconSize, iconSize / 2);
            float alpha255 = thumbAlpha * 255.0F;
            int iconAlpha = icon.alpha = (int) alpha255;
            // When stopped with the icon fully in play state, a rounded triangle is drawn instead
            // of the icon.
            if (icon.progress <= 0.0F && !this.isPlaying()) {
                Path path = this.playTrianglePath;
                Paint paint = this.arrowPaint;
                // Built once at first use and then reused; corners are rounded by a 1.6 dp
                // CornerPathEffect.
                if (path == null) {
                    this.playTrianglePath = new Path();
                    float triangleWidth = AndroidUtilities.dpf(9.6F);
                    float triangleHeight = AndroidUtilities.dpf(11.0F);
                    float startX = AndroidUtilities.dpf(1.0F) + (halfIcon - triangleWidth / 2.0F);
                    this.playTrianglePath.moveTo(startX, -triangleHeight / 2.0F);
                    this.playTrianglePath.lineTo(triangleWidth + startX, 0.0F);
                    this.playTrianglePath.lineTo(startX, triangleHeight / 2.0F);
                    this.playTrianglePath.close();
                    paint.setPathEffect(new CornerPathEffect(AndroidUtilities.dpf(1.6F)));
                }
                paint.setColor(-1);
                paint.setAlpha(iconAlpha);
                canvas.drawPath(this.playTrianglePath, paint);
            } else {
                icon.draw(canvas);
            }
            canvas.restore();
            if (expand > 0.0F) {
                timeLabel.setTextColor(-1);
                // Label fades in with the thumb's expansion.
                timeLabel.alpha = (int) (alpha255 * expand);
                canvas.save();
                canvas.translate(thumbRect.left + AndroidUtilities.dp(24.0F), centerY - AndroidUtilities.dp(1.0F));
                timeLabel.setBounds(-1, -1, 1, 1);
                timeLabel.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
            TrimDelegate delegate = this.trimDelegate;
            if (delegate != null && (trimProgressTween.value > 0.0F || this.trimDragging)) {
                ChatActivityEnterView enterView = (ChatActivityEnterView) ((EnterViewTrimDelegate) delegate).enterView;
                View view = enterView.T2;
                if (view != null) {
                    view.invalidate();
                }
                enterView.invalidate();
            }
            if (!animating && !anyOutside) {
                this.lastFrameTime = 0L;
                return;
            }
            this.postInvalidateOnAnimation();
            return;
        }
        // Wipe time as a fraction of 760 ms; the wipe itself ends at 0.45 of it, about 342 ms.
        float elapsed = (SystemClock.uptimeMillis() - this.transitionStartTime) / 760.0F;
        int width = this.transitionBitmap.getWidth();
        float remaining = 1.0F - Utilities.clamp01(elapsed / 0.45F);
        // Ease-out: 1 - (1 - t)², so the wipe starts fast and slows down.
        float eased = 1.0F - remaining * remaining;
        // Unreversed keeps [0, edge] as the edge falls from the full width to 0; reversed keeps
        // [edge, width] as the edge rises. Both leave nothing visible at the end.
        float edge = (!this.transitionReversed ? 1.0F - eased : eased) * width;
        canvas.save();
        if (this.transitionReversed) {
            canvas.clipRect(edge, 0.0F, width, this.getHeight());
        } else {
            canvas.clipRect(0.0F, 0.0F, edge, this.getHeight());
        }
        Paint bitmapPaint = this.bitmapPaint;
        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(this.transitionBitmap, 0.0F, 0.0F, bitmapPaint);
        canvas.restore();
        ParticleRenderer burst = this.burstParticles;
        burst.render(canvas, 1.0F);
        int total = this.transitionTotal;
        // Share of burst particles that have finished; with a total of 0 the fraction is 1.
        int done = total - Math.min(total, burst.activeCount);
        float fraction;
        if (this.transitionTotal == 0) {
            fraction = 1.0F;
        } else {
            fraction = (float) done / this.transitionTotal;
        }
        ChatTranslationListener listener = this.transitionListener;
        if (listener != null) {
            ChatActivityEnterView enterView = listener.enterView;
            // The fraction is written to Y5 and p() is called each frame.
            enterView.Y5 = fraction;
            enterView.p();
            // From 0.881 on, S5 is started once; T5 is set and S5 cleared first, so later frames
            // skip this.
            if (fraction >= 0.881F && !enterView.T5) {
                Animator animator = enterView.S5;
                if (animator != null) {
                    enterView.T5 = true;
                    enterView.S5 = null;
                    animator.start();
                }
            }
            if (!enterView.T5 && !(fraction >= 0.98F)) {
                // Before then and below 0.98, x1 is scaled by 1 + 0.14 sin(pi * t) with t =
                // (fraction - 0.55) / 0.43 clamped; at 0.765, t is 0.5 and the scale 1.14.
                float scale = (float) Math.sin(Utilities.clamp((fraction - 0.55F) / 0.43F, 1.0F, 0.0F) * 3.141592653589793)
                        * 0.14F + 1.0F;
                enterView.x1.setScaleX(scale);
                enterView.x1.setScaleY(scale);
            }
        }
        // Frames continue while the wipe runs or bursts remain active, but never beyond 1.6, about
        // 1216 ms.
        if ((!(elapsed > 1.0F) || burst.activeCount > 0) && !(elapsed > 1.6F)) {
            this.postInvalidateOnAnimation();
            return;
        }
        burst.clear();
        // Cleanup after the wipe: the bitmap is recycled and the listener dropped, and
        // transitionDone blocks all later drawing.
        this.transitionBitmap.recycle();
        this.transitionBitmap = null;
        this.transitionListener = null;
        this.transitionDone = true;
        if (listener != null) {
            AndroidUtilities.runOnUIThread(new DelayedRunnable(listener, (byte) 18));
        }
    }

    /**
     * Marks all 18 slots of a bar for respawn: a new seed in [-0.5, 0.5), life 1 past lifetime 0
     * so the next step respawns it, and a NaN target so it respawns as fresh.
     */
    public final void resetParticle(int index) {
        for (int j = 0; j < 18; j++) {
            int base = (18 * index + j) * 10;
            this.particleData[base + 9] = this.nextRandom() - 0.5F;
            float[] data = this.particleData;
            data[base + 5] = 0.0F;
            data[base + 4] = 1.0F;
            data[base + 6] = Float.NaN;
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean newStyle = this.newStyle;
        // New look with drawing held: draws at partialProgress inside partialBounds, when one has
        // been set.
        if (newStyle && !this.allowDraw) {
            float partialProgress = this.partialProgress;
            if (partialProgress >= 0.0F) {
                this.drawWaveform(canvas, this.partialBounds, partialProgress);
                return;
            }
        }
        if (this.allowDraw) {
            if (newStyle) {
                RectF fullBounds = this.fullBounds;
                fullBounds.set(0.0F, 0.0F, this.getWidth(), this.getHeight());
                this.drawWaveform(canvas, fullBounds, 1.0F);
                return;
            }
            // Old look draws inside the 32 dp strip from onMeasure or onLayout.
            this.drawWaveform(canvas, this.boundsRect, 1.0F);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // New look: touches are claimed only while no wipe is running or done.
        if (this.newStyle) {
            int action = event.getActionMasked();
            float x = event.getX();
            float y = event.getY();
            if (this.transitionBitmap == null && !this.transitionDone) {
                if (action == MotionEvent.ACTION_DOWN) {
                    RectF barRect = this.barRect;
                    // Down counts only within 10 dp above or below the bar and 8 dp past its ends;
                    // other downs fall through to return false.
                    if (!(y < barRect.top - AndroidUtilities.dp(10.0F)) && !(y > barRect.bottom + AndroidUtilities.dp(10.0F))
                            && !(x < barRect.left - AndroidUtilities.dp(8.0F)) && !(x > barRect.right + AndroidUtilities.dp(8.0F))) {
                        this.touchStartX = x;
                        this.touchMoved = false;
                        this.activeHandleIndex = -1;
                        float handleWidth = AndroidUtilities.dp(10.0F);
                        float halfHandle = handleWidth / 2.0F;
                        // Handle centers sit 5 dp outside the inner edges; a down within 22 dp of
                        // either grabs the nearer one (left on a tie), unless it lands on the
                        // thumb.
                        float rightHandleX = this.trimRightX + halfHandle;
                        float leftDistance = Math.abs(x - (this.trimLeftX - halfHandle));
                        float rightDistance = Math.abs(x - rightHandleX);
                        float grabDistance = AndroidUtilities.dp(22.0F);
                        if (Math.min(leftDistance, rightDistance) < grabDistance && !this.thumbRect.contains(x, y)) {
                            int handle;
                            if (leftDistance <= rightDistance) {
                                handle = 0;
                            } else {
                                handle = 1;
                            }
                            this.activeHandleIndex = handle;
                            this.touchOffsetX = x - (handle == 0 ? this.trimLeftX : this.trimRightX);
                            this.trimDragging = true;
                            this.wasPlayingBeforeTrim = this.isPlaying();
                            // Dragging pauses playback; wasPlayingBeforeTrim lets the up event
                            // resume it.
                            this.setPlaying(false);
                            TrimDelegate delegate = this.trimDelegate;
                            if (delegate != null) {
                                ((EnterViewTrimDelegate) delegate).setTrimming(true);
                            }
                            try {
                                this.performHapticFeedback(3, 2);
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Any other down in the area counts as a tap until it moves past the
                            // touch slop.
                            this.tapPending = true;
                        }
                        this.touchActive = true;
                        if (this.getParent() != null) {
                            // Keeps the parent from stealing the gesture.
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        this.invalidate();
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (this.touchActive) {
                        float trackWidth = Math.max(1.0F, this.windowRightX - this.windowLeftX);
                        if (this.trimDragging) {
                            // Smallest window: one second of audio or 40 dp of track, whichever is
                            // larger; at 20 s and 200 dp track that is max(0.05, 0.2) = 0.2.
                            float minWindow = Math.max(1.0F / Math.max(1.0F, this.durationSeconds), AndroidUtilities.dp(40.0F) / trackWidth);
                            float handleX = x - this.touchOffsetX;
                            if (this.activeHandleIndex == 0) {
                                // Undoes the trimLeft mapping so the handle follows the finger;
                                // the left fraction stays in [0, audioRight - minimum].
                                this.audioLeft = Utilities.clamp((handleX + AndroidUtilities.dp(4.0F) - this.windowLeftX) / trackWidth, this.audioRight - minWindow, 0.0F);
                            } else {
                                this.audioRight = Utilities.clamp((handleX - AndroidUtilities.dp(4.0F) - this.windowLeftX) / trackWidth, 1.0F, this.audioLeft + minWindow);
                            }
                            this.updateTimeLabel(true);
                            this.invalidate();
                            return true;
                        }
                        float touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                        // Scrubbing starts past the system touch slop; the player is paused
                        // directly, without setPlaying, so trimActive and the icon are left as
                        // they are.
                        if (!this.touchMoved && Math.abs(x - this.touchStartX) > touchSlop) {
                            this.tapPending = false;
                            this.touchMoved = true;
                            this.scrubbing = true;
                            this.wasPlayingBeforeScrub = this.isPlaying();
                            Player player = this.player;
                            if (player != null) {
                                player.play(false);
                            }
                        }
                        if (this.touchMoved) {
                            // Scrub position stays inside the window, and the player seeks to it
                            // on every move.
                            this.scrubPosition = Utilities.clamp((x - this.windowLeftX) / trackWidth, this.audioRight, this.audioLeft);
                            Player player = this.player;
                            if (player != null && player.duration() > 0L) {
                                Player current = this.player;
                                current.seekTo((long) (this.scrubPosition * current.duration()), false);
                            }
                            this.trimActive = true;
                            this.invalidate();
                            return true;
                        }
                        return true;
                    }
                } else {
                    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        return this.touchActive;
                    }
                    if (this.touchActive) {
                        if (this.trimDragging) {
                            this.trimDragging = false;
                            Player player = this.player;
                            if (player != null && player.duration() > 0L) {
                                Player current = this.player;
                                // After a trim drag, playback is moved to the new window start and
                                // resumed if it was playing before.
                                current.seekTo((long) (this.audioLeft * current.duration()), false);
                            }
                            if (this.wasPlayingBeforeTrim) {
                                this.setPlaying(true);
                            }
                            TrimDelegate delegate = this.trimDelegate;
                            if (delegate != null) {
                                ((EnterViewTrimDelegate) delegate).setTrimming(false);
                            }
                        } else if (this.touchMoved) {
                            this.scrubbing = false;
                            if (this.wasPlayingBeforeScrub) {
                                Player player = this.player;
                                if (player != null) {
                                    player.play(true);
                                    DelayedRunnable runnable = this.playbackRunnable;
                                    AndroidUtilities.cancelRunOnUIThread(runnable);
                                    // Resuming after a scrub reposts the playback runnable just as
                                    // setPlaying does.
                                    AndroidUtilities.runOnUIThread(runnable, 16L);
                                }
                            }
                        } else if (action == MotionEvent.ACTION_UP) {
                            // Only an unmoved ACTION_UP toggles playback; a cancel just resets the
                            // touch state.
                            this.setPlaying(!this.isPlaying());
                        }
                        this.updateTimeLabel(true);
                        this.touchActive = false;
                        this.touchMoved = false;
                        this.tapPending = false;
                        this.invalidate();
                        return true;
                    }
                }
            } else if (action != MotionEvent.ACTION_DOWN) {
                // During or after the wipe, only a gesture already claimed is kept; a new down is
                // not claimed.
                return this.touchActive;
            }
        } else {
            float x = event.getX();
            float y = event.getY();
            // Old look: zones are those of the last draw, and the bubble takes priority over both
            // handle zones.
            boolean onBubble = this.leftTouchRect.contains(x, y);
            RectF leftZoneRect = this.leftZoneRect;
            boolean onLeft = !onBubble && leftZoneRect.contains(event.getX(), event.getY());
            RectF rightZoneRect = this.rightZoneRect;
            boolean onRight = !onBubble && rightZoneRect.contains(event.getX(), event.getY());
            // Scrubbing needs a touch strictly between the two handle zones.
            boolean onWindow = !onBubble && !onLeft && !onRight && event.getX() > leftZoneRect.right && event.getX() < rightZoneRect.left;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.tapPending = onBubble;
                this.touchingLeft = onLeft;
                this.touchingRight = onRight;
                if (onLeft || onRight) {
                    this.wasPlayingBeforeScrub = this.isPlaying();
                    this.setPlaying(false);
                }
                this.scrubbing = onWindow;
                if (onWindow) {
                    this.wasPlayingBeforeScrub = this.isPlaying();
                    Player player = this.player;
                    // Scrubbing starts from the current play position, or 1 without a player.
                    this.scrubPosition = player != null ? (float) player.position() / this.player.duration() : 1.0F;
                    this.setPlaying(false);
                }
                if (this.getParent() != null && (this.tapPending || this.touchingLeft || this.touchingRight || this.scrubbing)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                RectF bounds = this.boundsRect;
                if (this.touchingLeft) {
                    // Left handle may come no closer than one second or 30 dp of the inset track
                    // to the right handle.
                    float limit = Utilities.clamp01(this.audioRight - Math.max(1.0F / this.durationSeconds, AndroidUtilities.dp(30.0F) / (bounds.width() - AndroidUtilities.dp(22.66F))));
                    this.audioLeft = Utilities.clamp(AndroidUtilities.progressBetween(event.getX(), bounds.left + AndroidUtilities.dp(11.33F), bounds.right - AndroidUtilities.dp(11.33F)), limit, 0.0F);
                    this.invalidate();
                } else if (this.touchingRight) {
                    float audioLeft = this.audioLeft;
                    float limit = Utilities.clamp01(Math.max(1.0F / this.durationSeconds, AndroidUtilities.dp(30.0F) / (bounds.width() - AndroidUtilities.dp(22.66F))) + audioLeft);
                    this.audioRight = Utilities.clamp(AndroidUtilities.progressBetween(event.getX(), bounds.left + AndroidUtilities.dp(11.33F), bounds.right - AndroidUtilities.dp(11.33F)), 1.0F, limit);
                    this.invalidate();
                } else if (this.scrubbing) {
                    Player player = this.player;
                    if (player != null) {
                        player.seekTo((long) ((this.scrubPosition = Utilities.clamp(AndroidUtilities.progressBetween(event.getX(), bounds.left + AndroidUtilities.dp(11.33F),
                                bounds.right - AndroidUtilities.dp(11.33F)), this.audioRight, this.audioLeft)) * this.player.duration()), false);
                    }
                    this.invalidate();
                }
                float durationSeconds = this.durationSeconds;
                // Label is refreshed on every move, showing the window length rounded and at least
                // 1 s.
                String text = AndroidUtilities.formatDuration(Math.round(Math.max(1.0F, (this.audioRight - this.audioLeft) * durationSeconds)), false, false);
                this.timeLabel.setText(text, false, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (event.getAction() == MotionEvent.ACTION_UP && this.tapPending) {
                    this.setPlaying(!this.isPlaying());
                } else if (this.touchingLeft && this.trimActive) {
                    Player player = this.player;
                    if (player != null) {
                        // A left-handle release plays from the new start.
                        player.seekTo((long) (this.audioLeft * player.duration()), false);
                    }
                    this.setPlaying(true);
                } else if (this.touchingRight && this.trimActive) {
                    Player player = this.player;
                    if (player != null) {
                        // A right-handle release plays the last 1.5 s, but never starts before the
                        // window: at 0.2 to 0.8 of 10000 ms it seeks to max(2000, 6500) = 6500.
                        player.seekTo(Math.max((long) (this.audioLeft * player.duration()), (long) (this.audioRight * this.player.duration()) - 1500L), false);
                    }
                    this.setPlaying(true);
                } else if (this.scrubbing && !this.isPlaying()) {
                    this.setPlaying(true);
                }
                this.tapPending = false;
                this.touchingLeft = false;
                this.touchingRight = false;
                this.scrubbing = false;
            }
            // The event is consumed while any old-look gesture is in progress; otherwise the
            // superclass decides.
            if (this.tapPending || this.touchingLeft || this.touchingRight || this.scrubbing || super.dispatchTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares weighted brightness (3R + 6G + B) / 10 with the background's; the colour counts as
     * brighter only when it is over 40 above, e.g. white 255 against black 0.
     */
    public final boolean isBrighterThanBackground(int color) {
        int background = ThemeColors.getColor(ThemeColors.keyBackground, this.theme);
        int red = Color.red(color) * 3;
        int redGreen = Color.green(color) * 6 + red;
        int brightness = (Color.blue(color) + redGreen) / 10;
        int backgroundRed = Color.red(background) * 3;
        int backgroundRedGreen = Color.green(background) * 6 + backgroundRed;
        return brightness > (Color.blue(background) + backgroundRedGreen) / 10 + 40;
    }

    public final boolean isDark() {
        // Dark when the window background's luminance is under 0.5.
        return UiUtils.luminance(ThemeColors.getColor(ThemeColors.keyWindowBackground, this.theme)) < 0.5F;
    }

    public final boolean isPlaying() {
        Player player = this.player;
        return player != null && player.playing();
    }

    public float getAudioLeft() {
        return this.audioLeft;
    }

    public long getAudioLeftMs() {
        // Fraction times the player duration; 0 without a player.
        return (long) (this.audioLeft * this.getDuration());
    }

    public float getAudioRight() {
        return this.audioRight;
    }

    public long getAudioRightMs() {
        return (long) (this.audioRight * this.getDuration());
    }

    public long getDuration() {
        Player player = this.player;
        if (player == null) {
            return 0L;
        }
        return player.duration();
    }

    public double getNewDuration() {
        // Window length in seconds; 0.25 to 0.75 of a 60000 ms clip gives 30.0.
        return (this.audioRight - this.audioLeft) * this.getDuration() / 1000.0;
    }

    public String getTrimBubbleText() {
        float durationSeconds = this.durationSeconds;
        // Start is floored and end rounded: at 10.6 s with a 0.5 to 1 window this gives the
        // formatted values for 5 and 11 seconds.
        return new StringBuilder(AndroidUtilities.formatDuration((int) Math.floor(this.audioLeft * durationSeconds), false, false)).append(" - ")
                .append(AndroidUtilities.formatDuration(Math.round(durationSeconds * this.audioRight), false, false)).toString();
    }

    /**
     * X of the grabbed handle's center, or of the left handle when none is grabbed.
     */
    public float getTrimHandleX() {
        float handleWidth = AndroidUtilities.dp(10.0F);
        if (this.activeHandleIndex == 1) {
            return handleWidth / 2.0F + this.trimRightX;
        }
        return this.trimLeftX - handleWidth / 2.0F;
    }

    public float getTrimProgress() {
        return this.trimProgressTween.value;
    }

    public float getTrimWindowCenterX() {
        return this.trimWindowCenterX;
    }

    public float getTrimWindowTop() {
        return this.trimWindowTop;
    }

    // Xorshift32 step mapped to [0, 1).
    public final float nextRandom() {
        // The state is updated in place and shared by all particles, so the order in which values
        // are drawn changes what each particle gets.
        int state = this.randomState;
        int shifted = state ^ state << 13;
        int mixed = shifted ^ shifted >>> 17;
        return ((this.randomState = mixed ^ mixed << 5) >>> 8) / 1.6777216E07F;
    }

    /**
     * New look only: shows time played since the window start while playing, or while trimActive
     * with the position 30 ms past the start and 60 ms before the end; otherwise it shows the
     * window length.
     */
    public final void updateTimeLabel(boolean animated) {
        if (!this.newStyle) {
            return;
        }
        Player player = this.player;
        int seconds;
        if (player != null && (this.isPlaying() || this.trimActive && this.playIcon != null
                && player.position() > this.audioLeft * player.duration() + 30.0F
                && player.position() < this.audioRight * player.duration() - 60.0F)) {
            // E.g. a window starting at 2000 ms with the position at 5500 ms shows 3 seconds.
            seconds = (int) Math.floor(Math.max(0.0F, player.position() - this.audioLeft * player.duration()) / 1000.0F);
        } else {
            float durationSeconds = this.durationSeconds;
            seconds = Math.round(Math.max(1.0F, (this.audioRight - this.audioLeft) * durationSeconds));
        }
        String text = AndroidUtilities.formatDuration(seconds, false, false);
        // Label changes are not animated when reduced motion is on.
        boolean animate = animated && !AnimationSettings.reduced;
        this.timeLabel.setText(text, animate, true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the old-look strip 32 dp tall and vertically centered at the final size.
        float height = AndroidUtilities.dp(32.0F);
        float boundsTop = (this.getHeight() - height) / 2.0F;
        float width = this.getWidth();
        float boundsBottom = (this.getHeight() + height) / 2.0F;
        this.boundsRect.set(0.0F, boundsTop, width, boundsBottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float height = AndroidUtilities.dp(32.0F);
        float boundsTop = (this.getMeasuredHeight() - height) / 2.0F;
        float width = this.getMeasuredWidth();
        float boundsBottom = (this.getMeasuredHeight() + height) / 2.0F;
        this.boundsRect.set(0.0F, boundsTop, width, boundsBottom);
    }

    public void setAllowDraw(boolean allowDraw) {
        // Any call drops a pending partial draw, whether or not the flag changes.
        this.partialProgress = -1.0F;
        if (this.allowDraw != allowDraw) {
            this.allowDraw = allowDraw;
            this.invalidate();
        }
    }

    public void setNewContentAlpha(float alpha) {
        if (this.contentAlpha != alpha) {
            this.contentAlpha = alpha;
            this.invalidate();
        }
    }

    public void setNewStyle(boolean newStyle) {
        if (this.newStyle == newStyle) {
            return;
        }
        this.newStyle = newStyle;
        if (newStyle) {
            // New look uses a 14 dp label with slower text changes and a 260 ms icon change.
            float textSize = AndroidUtilities.dp(14.0F);
            BaseDrawable label = this.timeLabel;
            label.setTextSize(textSize);
            label.setTypeface(UiUtils.typeface());
            label.setAnimationProperties(0.35F, 260L, Interpolators2.STANDARD);
            this.playIcon.duration = 260.0F;
        }
        // Outline paints are set up in both looks.
        Paint.Style style = Paint.Style.STROKE;
        Paint paint = this.outlinePaint;
        paint.setStyle(style);
        paint.setStrokeWidth(AndroidUtilities.dp(2.0F));
        Paint thinPaint = this.outlineThinPaint;
        thinPaint.setStyle(style);
        thinPaint.setStrokeWidth(AndroidUtilities.dp(1.5F));
        thinPaint.setColor(-1);
        this.invalidate();
    }

    public void setNewStyleDelegate(TrimDelegate delegate) {
        this.trimDelegate = delegate;
    }

    public void setPlaying(boolean playing) {
        if (this.playbackDisabled) {
            playing = false;
        }
        Player player = this.player;
        if (player != null) {
            float position = (float) player.position() / this.player.duration();
            // Playback is moved back to the start when it lies outside the window, or in the new
            // look when playing begins within 60 ms of the end, so it never resumes past the
            // window.
            if (position < this.audioLeft || position > this.audioRight
                    || this.newStyle && playing && this.player.position() >= (long) (this.audioRight * this.player.duration()) - 60L) {
                Player current = this.player;
                current.seekTo((long) (this.audioLeft * current.duration()), false);
            }
            this.player.play(playing);
        }
        // Icon follows the requested state, which is false whenever playbackDisabled is set.
        this.playIcon.setPlayState(playing, true);
        if (this.newStyle) {
            if (playing) {
                this.trimActive = true;
            }
            this.updateTimeLabel(true);
        }
        DelayedRunnable runnable = this.playbackRunnable;
        // Always cancelled first so at most one copy is queued.
        AndroidUtilities.cancelRunOnUIThread(runnable);
        if (playing) {
            AndroidUtilities.runOnUIThread(runnable, 16L);
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        // Accepts the label and the icon so their own invalidations redraw this view.
        return this.timeLabel == drawable || this.playIcon == drawable || super.verifyDrawable(drawable);
    }
}
