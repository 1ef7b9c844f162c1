/*
 * Draws an animated glowing border around a rounded rectangle, with particles drifting along and
 * inside it. A static hue shift, taken from a theme color, recolors the dark-mode colors for every
 * instance. Each instance keeps a palette that updatePalette fills, paints for the glow, and two
 * fixed-size particle pools. The caller runs draw once per frame, and lastFrameTime carries the
 * frame-to-frame timing. On API 33 and above the glow is drawn by a runtime shader fed from the
 * palette. Otherwise it falls back to a rotating gradient stroke with a blur.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;

import java.util.Random;

import org.telegram.messenger.AndroidUtilities;

public final class GlowBorderRenderer {

    /**
     * Hue rotation in degrees, shared by all instances; setHueShift leaves it at 0 (no shift) or
     * in the range -180 to 180.
     */
    public static float hueShift;

    public static boolean isDarkColor(int color) {
        // Returns true when the luminance reported by AndroidUtilities is under one half.
        return AndroidUtilities.computeLuminance(color) < 0.5f;
    }

    /**
     * Rotates the hue by hueShift and keeps saturation, value and alpha; the second modulo maps
     * negative results of Java's % back into 0..360, e.g. hue 10 with shift -30 gives -20, then
     * 340.
     */
    public static int applyHueShift(int color) {
        if (hueShift == 0.0f)
            return color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = ((hsv[0] + hueShift) % 360.0f + 360.0f) % 360.0f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Replaces the hue outright with 205 plus hueShift, wrapped into 0..360, and ignores the input
     * hue; e.g. shift -25 gives hue 180 for any color that is not grey.
     */
    public static int applyInverseHueShift(int color) {
        if (hueShift == 0.0f)
            return color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = ((hueShift + 205.0f) % 360.0f + 360.0f) % 360.0f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Zero means no theme, so no shift. Alpha is forced to opaque before conversion, and
     * washed-out or dark themes (saturation or value below 0.25) also give no shift.
     */
    public static void setHueShift(int themeColor) {
        if (themeColor == 0) {
            hueShift = 0.0f;
            return;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(themeColor | 0xFF000000, hsv);
        if (hsv[1] < 0.25f || hsv[2] < 0.25f) {
            hueShift = 0.0f;
            return;
        }
        // The offset from hue 205 is wrapped into -180..180 and ignored within 12 degrees; e.g.
        // theme hue 30 gives -175, theme hue 350 gives 145, theme hue 210 gives 5 and so 0.
        float delta = hsv[0] - 205.0f;
        while (delta > 180.0f) delta -= 360.0f;
        while (delta < -180.0f) delta += 360.0f;
        hueShift = Math.abs(delta) < 12.0f ? 0.0f : delta;
    }

    /**
     * Returns null when there is no shift. Otherwise it clones the ParticleRenderer palette chosen
     * by the flag (the light palette when dark is true) and hue-shifts each entry, so the shared
     * array stays untouched.
     */
    public static int[] getShiftedPalette(boolean dark) {
        if (hueShift == 0.0f)
            return null;
        int[] base = dark ?
            ParticleRenderer.PALETTE_LIGHT.clone() :
            ParticleRenderer.PALETTE_DARK.clone();
        for (int i = 0; i < base.length; i++) {
            base[i] = applyHueShift(base[i]);
        }
        return base;
    }

    /**
     * Carries the runtime shader and covers the whole halo area in the shader path.
     */
    public final Paint blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only by the fallback path: a wide blurred stroke under a thin sharp one, both sharing
     * the frame's gradient.
     */
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused each frame to rotate the fallback gradient, to avoid allocating a matrix.
     */
    public final Matrix gradientMatrix = new Matrix();
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF insetRect = new RectF();
    /**
     * Typed as Object and cast to RuntimeShader only behind API 33 checks; it stays null when
     * unsupported or when creation threw.
     */
    public Object runtimeShader;

    /**
     * Chooses between the fixed blue/violet scheme with hue shift and additive blending, and the
     * palette-driven scheme whose time is scaled by parameter 8 and which adds the trail pool.
     */
    public boolean dark = true;
    /**
     * A value of 0 means there is no previous frame. draw then assumes a 16 ms step, and draw
     * resets it to 0 whenever it skips a frame, so reappearing does not count the hidden time.
     */
    public long lastFrameTime;
    public final long startTime = SystemClock.uptimeMillis();
    /**
     * Fractional spawn counts. Each whole unit spawns one particle and the remainder carries into
     * the next frame, which keeps the rates per second steady at any frame rate.
     */
    public float edgeSpawnAccum;
    public float sparkAccum;
    public float dotSpawnAccum;
    /**
     * Negative means no pulse is running. Sparks spawn at a rate shaped by sin(pulsePosition*PI),
     * which peaks at 0.5.
     */
    public float pulsePosition = -1.0f;

    /**
     * When all slots are alive, spawnParticle overwrites the oldest particle relative to its life.
     */
    private static final int MAX_BG = 140;
    /**
     * When all trail slots are alive, new trail particles are skipped rather than replacing old
     * ones.
     */
    private static final int MAX_TRAIL = 140;
    /**
     * Parallel arrays indexed by slot, valid only while particleAlive is set. Positions are canvas
     * pixels, velocities pixels per second, life and age seconds, and tone is an index 0..2.
     */
    public final float[] particleX = new float[MAX_BG];
    public final float[] particleY = new float[MAX_BG];
    public final float[] particleVelX = new float[MAX_BG];
    public final float[] particleVelY = new float[MAX_BG];
    public final float[] particleLife = new float[MAX_BG];
    public final float[] particleAge = new float[MAX_BG];
    public final float[] particleRadius = new float[MAX_BG];
    public final float[] particlePhase = new float[MAX_BG];
    public final int[] particleTone = new int[MAX_BG];
    public final boolean[] particleAlive = new boolean[MAX_BG];

    public final Random random = new Random();
    /**
     * Rounded outline used to clip particles. It is rebuilt only when the bounds differ from
     * lastBounds.
     */
    public final Path clipPath = new Path();
    public final RectF lastBounds = new RectF();
    /**
     * Four RGB triples in 0..1, uploaded as uL0, uL1, uL2 and uLHi; updatePalette overwrites them
     * from colorSet 0..3.
     */
    public final float[] palette = {
        0.08f, 0.73f, 0.76f,
        0.10f, 0.74f, 0.52f,
        0.19f, 0.60f, 0.93f,
        0.72f, 0.98f, 0.90f
    };
    /**
     * Light-mode particle colors indexed by tone; updatePalette copies colorSet 0..2 here.
     */
    public final int[] colors = { 0xFF14B3B6, 0xFF1FB487, 0xFF2D9FE3 };
    /**
     * Filled by updatePalette: 0..2 main hues, 3 highlight, 4 rim sent as uRim, 5 and 6 built from
     * the clamped background hue.
     */
    public final int[] colorSet = new int[7];

    /**
     * Levels sent to the shader and used for fallback alpha in dark mode. dimFactor scales rim
     * brightness and fallback stroke alpha in light mode.
     */
    public float strokeAlpha = 1.0f, glowAlpha = 1.0f, saturation = 1.0f, dimFactor = 1.0f;
    /**
     * Starting angle in radians of the spark sweep, also sent as uPulseAng.
     */
    public float pulseAngle;

    /**
     * Light-mode trail pool, in the same layout as the background pool. arcIsGlow marks particles
     * that move inward and are drawn clipped.
     */
    public final float[] arcX = new float[MAX_TRAIL];
    public final float[] arcY = new float[MAX_TRAIL];
    public final float[] arcVelX = new float[MAX_TRAIL];
    public final float[] arcVelY = new float[MAX_TRAIL];
    public final float[] arcAge = new float[MAX_TRAIL];
    public final float[] arcLife = new float[MAX_TRAIL];
    public final float[] arcRadius = new float[MAX_TRAIL];
    public final float[] arcPhase = new float[MAX_TRAIL];
    public final int[] arcTone = new int[MAX_TRAIL];
    public final boolean[] arcAlive = new boolean[MAX_TRAIL];
    public final boolean[] arcIsGlow = new boolean[MAX_TRAIL];
    public float trailAccum;

    /**
     * Any Throwable while building the shader leaves runtimeShader null, so draw falls back to the
     * gradient path instead of failing.
     */
    public GlowBorderRenderer() {
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                RuntimeShaders.warmUp();
                runtimeShader = RuntimeShaders.createGlowShader();
                blendPaint.setShader((RuntimeShader) runtimeShader);
            } catch (Throwable ignored) {
                runtimeShader = null;
            }
        }
        glowPaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final void updatePalette(int themeColor, int backgroundColor) {
        // Reloads the preferences each call, so the values array read below reflects current
        // settings.
        GlowColors.loadPrefs();
        // values[2] serves as the base lightness and values[1] as the second OKLCH argument for
        // the main colors.
        float baseL = GlowColors.values[2];
        float effadd = GlowColors.values[1];

        float[] themeLab = GlowColors.toOklab(themeColor);
        float themeColorL = themeLab[0];
        float themeHue = GlowColors.getHue(themeColor);
        float backgroundHue = GlowColors.getHue(backgroundColor);
        // Chroma is the distance from the neutral axis in the Oklab a/b plane. Below 0.035 the
        // theme counts as grey and the background hue is used, e.g. a=0.02, b=0.02 gives about
        // 0.028.
        float chroma = (float) Math.hypot(themeLab[1], themeLab[2]);
        boolean monochromatic = chroma < 0.035f;
        float primaryHue, secondaryHue, accentHue, midL;

        // Presets 1..3 use fixed hue triples, preset 4 follows the background hue ±28, and the
        // default follows the theme hue spread by values[9] and passed through correctHue.
        switch (GlowColors.preset) {
            case 1:
                primaryHue = 230.0f; secondaryHue = 200.0f; accentHue = 255.0f; midL = baseL;
                break;
            case 2:
                primaryHue = 160.0f; secondaryHue = 285.0f; accentHue = 205.0f; midL = baseL;
                break;
            case 3:
                primaryHue = 30.0f; secondaryHue = 350.0f; accentHue = 60.0f; midL = baseL;
                break;
            case 4:
                primaryHue = backgroundHue;
                secondaryHue = primaryHue - 28.0f;
                accentHue = primaryHue + 28.0f;
                midL = baseL;
                break;
            default: {
                float spread = GlowColors.values[9];
                primaryHue = monochromatic ? backgroundHue : themeHue;
                // Secondary and tertiary hues sit asymmetrically around the primary; e.g. primary
                // 200 with spread 40 gives 172 and 224.
                secondaryHue = primaryHue - 0.7f * spread;
                float tertiaryHue = primaryHue + 0.6f * spread;
                midL = MathHelper.mix(themeColorL, 0.16f, 0.95f, baseL);
                primaryHue = GlowColors.correctHue(primaryHue);
                secondaryHue = GlowColors.correctHue(secondaryHue);
                accentHue = GlowColors.correctHue(tertiaryHue);
                break;
            }
        }

        // The three main colors share lightness and chroma and differ only in hue. The highlight
        // is 0.12 lighter, capped at 0.98, at half chroma; e.g. midL 0.7 gives 0.82.
        colorSet[0] = GlowColors.oklchToRgbAdjusted(midL, effadd, primaryHue);
        colorSet[1] = GlowColors.oklchToRgbAdjusted(midL, effadd, secondaryHue);
        colorSet[2] = GlowColors.oklchToRgbAdjusted(midL, effadd, accentHue);
        colorSet[3] = GlowColors.oklchToRgb(Math.min(0.98f, midL + 0.12f), effadd * 0.5f, primaryHue);

        float rimL;
        float rimLightness;
        float rimHue;
        // Presets reuse the main chroma and darken the rim by 0.10, capped at 0.62. A grey theme
        // takes the background hue. Otherwise rimMode picks the theme hue offset by values[0], the
        // background hue, or the theme hue with lightness tied to the theme.
        if (GlowColors.preset != 0) {
            rimLightness = effadd;
            rimHue = primaryHue;
            rimL = Math.min(0.62f, midL - 0.10f);
        } else if (monochromatic) {
            rimL = 0.55f;
            rimLightness = 0.20f;
            rimHue = backgroundHue;
        } else {
            switch (GlowColors.rimMode) {
                case 0:
                    rimL = 0.55f;
                    rimLightness = 0.20f;
                    rimHue = themeHue + GlowColors.values[0];
                    break;
                case 2:
                    rimL = 0.55f;
                    rimLightness = 0.20f;
                    rimHue = backgroundHue;
                    break;
                default:
                    rimLightness = 0.24f;
                    rimHue = themeHue;
                    // Rim lightness follows the theme but is kept within 0.42..0.58; e.g. theme L
                    // 0.8 gives 0.68 and then 0.58, and theme L 0.5 gives 0.38 and then 0.42.
                    rimL = Math.min(0.58f, themeColorL - 0.12f);
                    rimL = Math.max(0.42f, rimL);
                    break;
            }
        }
        colorSet[4] = GlowColors.oklchToRgb(rimL, rimLightness, rimHue);

        // Shortest signed hue difference in -180..180, with +540 keeping the modulo input
        // positive; e.g. theme 30 and background 220 give -190, then 350, then 170.
        float signedHueDiff = ((themeHue - backgroundHue) % 360.0f + 540.0f) % 360.0f - 180.0f;
        // Moves the background hue toward the theme by the fraction values[10], then confines it
        // to 205..235 degrees.
        float backgroundHueNormalized = backgroundHue + signedHueDiff * GlowColors.values[10];
        backgroundHueNormalized = Math.max(205.0f, Math.min(235.0f, backgroundHueNormalized));
        colorSet[5] = GlowColors.oklchToRgb(0.62f, 0.16f, backgroundHueNormalized - 12.0f);
        colorSet[6] = GlowColors.oklchToRgb(0.58f, 0.18f, backgroundHueNormalized + 4.0f);

        // Converts the first three colors to 0..1 triples for the shader and mirrors them into
        // colors for particle tones; the highlight fills slots 9..11.
        for (int i = 0; i < 3; i++) {
            int base = i * 3;
            palette[base] = (float) Color.red(colorSet[i]) / 255.0f;
            palette[base + 1] = (float) Color.green(colorSet[i]) / 255.0f;
            palette[base + 2] = (float) Color.blue(colorSet[i]) / 255.0f;
            colors[i] = colorSet[i];
        }
        palette[9] = (float) Color.red(colorSet[3]) / 255.0f;
        palette[10] = (float) Color.green(colorSet[3]) / 255.0f;
        palette[11] = (float) Color.blue(colorSet[3]) / 255.0f;
    }

    public final void resetLevels() {
        // Lowers the levels used in dark mode; nothing here restores them to 1.
        strokeAlpha = 0.7f;
        glowAlpha = 0.6f;
        saturation = 0.85f;
    }

    /**
     * Returns the border color at a point by blending three colors with two time-varying weights,
     * matching the animated scheme. It returns 0 (transparent) for null or empty bounds.
     */
    public final int colorAt(float x, float y, RectF bounds) {
        if (bounds == null || bounds.width() <= 0 || bounds.height() <= 0)
            return 0;
        // The clock restarts every hour, which keeps the seconds value small enough for float
        // precision; light mode scales its speed by parameter 8, as draw does.
        float timeSec = (SystemClock.uptimeMillis() - startTime) % 3600000L / 1000.0f;
        timeSec *= dark ? 1.0f : GlowColors.getParam(8);
        float halfW = bounds.width() / 2.0f;
        float halfH = bounds.height() / 2.0f;
        // cntrX and cntrY are normalized to -1..1 across the box, and horiz is the distance from
        // the left edge in multiples of the height.
        float cntrX = (x - bounds.centerX()) / Math.max(halfW, 1.0f);
        float cntrY = (y - bounds.centerY()) / Math.max(halfH, 1.0f);
        float angle = (float) Math.atan2(cntrY, cntrX);
        float horiz = (x - bounds.left) / Math.max(bounds.height(), 1.0f);
        float c0r, c0g, c0b, c1r, c1g, c1b, c2r, c2g, c2b;
        if (dark) {
            c0r = 0.12f; c0g = 0.40f; c0b = 1.00f;
            c1r = 0.22f; c1g = 0.86f; c1b = 1.00f;
            c2r = 0.43f; c2g = 0.33f; c2b = 1.00f;
        } else {
            c0r = palette[0]; c0g = palette[1]; c0b = palette[2];
            c1r = palette[3]; c1g = palette[4]; c1b = palette[5];
            c2r = palette[6]; c2g = palette[7]; c2b = palette[8];
        }
        // Both weights oscillate within 0..1. twist1 drives the mapRange step over c0 and c1, and
        // twist2 the step toward c2.
        float twist1 = (float) Math.sin(angle + timeSec * 0.9f) * 0.5f + 0.5f;
        float twist2 = (float) Math.sin(horiz * 1.3f + (angle * 2.0f - timeSec * 0.6f)) * 0.5f + 0.5f;
        float r = ViewUtils2.mapRange(c1r, c0r, twist1, c0r);
        float g = ViewUtils2.mapRange(c1g, c0g, twist1, c0g);
        float b = ViewUtils2.mapRange(c1b, c0b, twist1, c0b);
        r = ViewUtils2.mapRange(c2r, r, twist2, r);
        g = ViewUtils2.mapRange(c2g, g, twist2, g);
        b = ViewUtils2.mapRange(c2b, b, twist2, b);
        // Channels are capped at 1 before scaling to 0..255. Only the fixed dark colors get the
        // hue shift, because the light palette already reflects the theme.
        int result = Color.rgb(Math.round(Math.min(1.0f, r) * 255.0f), Math.round(Math.min(1.0f, g) * 255.0f), Math.round(Math.min(1.0f, b) * 255.0f));
        if (dark)
            result = applyHueShift(result);
        return result;
    }

    /**
     * Per-frame entry point. It draws the glow, advances the clock, spawns particles, updates the
     * clip path, runs the light-mode trail, then draws the clipped background particles. It skips
     * everything when opacity is near zero or the bounds are empty.
     */
    public final void draw(float cornerRadius, float opacity, float tailPos, float audioLevel, Canvas canvas, RectF bounds) {
        if (opacity <= 0.001f || bounds.width() <= 0 || bounds.height() <= 0) {
            lastFrameTime = 0L;
            return;
        }
        float timeSec = (SystemClock.uptimeMillis() - startTime) % 3600000L / 1000.0f;
        timeSec *= dark ? 1.0f : GlowColors.getParam(8);
        // Halo reach is 26dp plus the audio level (clamped to 0..1) times 4dp in dark or 10dp in
        // light mode; e.g. light mode at level 0.5 gives 31dp.
        float baseSpread = AndroidUtilities.dp(26.0f);
        float maxSpread = dark ? AndroidUtilities.dp(4.0f) : AndroidUtilities.dp(10.0f);
        float spread = baseSpread + Math.max(0.0f, Math.min(1.0f, audioLevel)) * maxSpread;
        if (runtimeShader != null && Build.VERSION.SDK_INT >= 33) {
            RuntimeShader shader = (RuntimeShader) runtimeShader;
            shader.setFloatUniform("uSize", bounds.width(), bounds.height());
            shader.setFloatUniform("uOrigin", bounds.left, bounds.top);
            // The radius is capped at half the height, so a large cornerRadius yields a pill shape
            // rather than overlapping arcs.
            shader.setFloatUniform("uRadius", Math.min(cornerRadius, bounds.height() / 2.0f));
            shader.setFloatUniform("uTime", timeSec);
            shader.setFloatUniform("uIntensity", opacity);
            shader.setFloatUniform("uSweep", tailPos);
            shader.setFloatUniform("uDark", dark ? 1.0f : 0.0f);
            // The height above 52dp is measured against the 18dp band up to 70dp, then eased with
            // smoothstep 3t²-2t³; e.g. t 0.5 stays 0.5 and t 0.25 becomes about 0.156. uThin is 1
            // minus this.
            float thinProgress = ResourceUtils2.clampRatio(bounds.height() - AndroidUtilities.dp(52.0f), AndroidUtilities.dp(70.0f) - AndroidUtilities.dp(52.0f), 1.0f, 0.0f);
            thinProgress = thinProgress * thinProgress * (3.0f - 2.0f * thinProgress);
            shader.setFloatUniform("uHue", hueShift / 360.0f);
            shader.setFloatUniform("uNStroke", strokeAlpha);
            shader.setFloatUniform("uNGlow", glowAlpha);
            shader.setFloatUniform("uNSat", saturation);
            shader.setFloatUniform("uThin", 1.0f - thinProgress);
            shader.setFloatUniform("uHalo", spread);
            shader.setFloatUniform("uDp", AndroidUtilities.density);
            shader.setFloatUniform("uLevel", audioLevel);
            shader.setFloatUniform("uPulse", pulsePosition);
            shader.setFloatUniform("uPulseAng", pulseAngle);
            shader.setFloatUniform("uL0", palette[0], palette[1], palette[2]);
            shader.setFloatUniform("uL1", palette[3], palette[4], palette[5]);
            shader.setFloatUniform("uL2", palette[6], palette[7], palette[8]);
            shader.setFloatUniform("uLHi", palette[9], palette[10], palette[11]);
            shader.setFloatUniform("uHaloW", GlowColors.getParam(3));
            shader.setFloatUniform("uHaloS", GlowColors.getParam(4));
            shader.setFloatUniform("uLift", GlowColors.getParam(5));
            shader.setFloatUniform("uRimW", GlowColors.getParam(6));
            shader.setFloatUniform("uRimB", GlowColors.getParam(7) * (dark ? 1.0f : dimFactor));
            shader.setFloatUniform("uRim", (float) Color.red(colorSet[4]) / 255.0f, (float) Color.green(colorSet[4]) / 255.0f, (float) Color.blue(colorSet[4]) / 255.0f);
            // Dark mode blends additively, so the glow brightens what lies beneath.
            BlendMode mode = dark ? ActionDispatcher.plusBlendMode() : CompatHelper.defaultBlendMode();
            blendPaint.setBlendMode(mode);
            // The rectangle is grown by the halo reach on every side, so the shader gets pixels
            // outside the bounds to paint the glow into.
            canvas.drawRect(bounds.left - spread, bounds.top - spread, bounds.right + spread, bounds.bottom + spread, blendPaint);
        } else {
            // Fallback: the first color is repeated at the end and the gradient is mirror-tiled to
            // avoid a seam. It is rotated 40 degrees per second about the box center, then moved
            // to the bounds origin.
            int darkCol0 = dark ? applyHueShift(0xFF1F6BFF) : 0xFF2EC4C6;
            int darkCol1 = dark ? applyHueShift(0xFF38D8FF) : 0xFF3CC9A0;
            int darkCol2 = dark ? applyHueShift(0xFF6E55FF) : 0xFF4FB3F0;
            LinearGradient gradient = new LinearGradient(0, 0, bounds.width(), 0, new int[]{darkCol0, darkCol1, darkCol2, darkCol0}, null, Shader.TileMode.MIRROR);
            gradientMatrix.reset();
            gradientMatrix.postRotate(timeSec * 40, bounds.width() / 2, bounds.height() / 2);
            gradientMatrix.postTranslate(bounds.left, bounds.top);
            gradient.setLocalMatrix(gradientMatrix);
            glowPaint.setShader(gradient);
            glowPaint.setStrokeWidth(AndroidUtilities.dp(10.0f));
            glowPaint.setMaskFilter(new BlurMaskFilter(AndroidUtilities.dp(12.0f), BlurMaskFilter.Blur.NORMAL));
            float glowAlphaVal = dark ? glowAlpha * 0.70f : 0.45f;
            // Glow alpha is opacity times a base (glowAlpha*0.7 in dark, 0.45 in light) times
            // 0.8..1.0 by audio level; e.g. dark, glowAlpha 0.6, level 1 gives 0.42, so alpha 107.
            glowPaint.setAlpha((int) (Math.min(1.0f, opacity * glowAlphaVal * (0.80f + 0.20f * audioLevel)) * 255));
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, glowPaint);
            strokePaint.setShader(gradient);
            strokePaint.setStrokeWidth(AndroidUtilities.dp(1.3f));
            strokePaint.setAlpha((int) (Math.min(1.0f, opacity * 0.9f * (dark ? strokeAlpha : dimFactor)) * 255));
            // The 0.6dp inset is about half the 1.3dp stroke, which keeps the sharp line within
            // the bounds.
            insetRect.set(bounds);
            insetRect.inset(AndroidUtilities.dp(0.6f), AndroidUtilities.dp(0.6f));
            canvas.drawRoundRect(insetRect, cornerRadius, cornerRadius, strokePaint);
        }
        long now = SystemClock.uptimeMillis();
        // The first frame assumes 16 ms. Steps are capped at 50 ms, so a stall does not fling
        // particles or release a burst of spawns.
        float deltaSec = lastFrameTime == 0 ? 0.016f : Math.min(0.05f, (now - lastFrameTime) / 1000.0f);
        lastFrameTime = now;
        Random rnd = random;
        // Spawning needs opacity above 0.3, while particles already alive keep animating and
        // fading below it.
        if (opacity > 0.3f) {
            // A sweep spawns 95 particles per second along a front, and only while tailPos lies
            // strictly between 0.05 and 0.95.
            if (tailPos >= 0 && tailPos > 0.05f && tailPos < 0.95f) {
                edgeSpawnAccum += deltaSec * 95.0f;
                while (edgeSpawnAccum >= 1.0f) {
                    edgeSpawnAccum -= 1.0f;
                    float yRand = rnd.nextFloat();
                    float startY = bounds.top + AndroidUtilities.dp(4.0f);
                    float y = ViewUtils2.mapRange(bounds.height(), AndroidUtilities.dp(8.0f), yRand, startY);
                    // The front moves from 0.265 widths left of the box at tailPos 0.05 to 1.265
                    // widths at 0.95. Subtracting the y-dependent drift slants it, and scatter
                    // trails particles up to 70dp behind.
                    float baseX = bounds.left + bounds.width() * (1.7f * tailPos - 0.35f);
                    float drift = (y - bounds.centerY()) * 0.9f;
                    float scatter = rnd.nextFloat() * AndroidUtilities.dp(70.0f);
                    float x = baseX - drift - scatter + AndroidUtilities.dp(12.0f);
                    float speedVal = AndroidUtilities.dp(2.0f + rnd.nextFloat() * 6.0f);
                    // Horizontal speed is biased forward (factor -0.3..0.7), while vertical speed
                    // is symmetric.
                    float vx = speedVal * (rnd.nextFloat() - 0.3f);
                    float vy = speedVal * (rnd.nextFloat() - 0.5f);
                    float life = RandomUtils.vary(rnd, 0.45f, 0.35f);
                    float radius = RandomUtils.vary(rnd, 0.45f, 0.32f);
                    spawnParticle(x, y, vx, vy, life, radius);
                }
            }

            if (pulsePosition >= 0) {
                // Sparks spawn at up to 32 per second, scaled by sin(pulsePosition*PI), which is
                // zero at the pulse's start and end and highest midway.
                sparkAccum += deltaSec * 32.0f * (float) Math.sin(pulsePosition * Math.PI);
                while (sparkAccum >= 1.0f) {
                    sparkAccum -= 1.0f;
                    // The spark angle advances 3.77 radians over the whole pulse, with up to 0.5
                    // radians of lag jitter.
                    double rAngle = pulseAngle + pulsePosition * 3.77f - rnd.nextFloat() * 0.5f;
                    float rCosA = (float) Math.cos(rAngle);
                    float rSinA = (float) Math.sin(rAngle);
                    // Dividing by the larger of |cos| and |sin| pushes the unit direction onto a
                    // square, which is then stretched to the box; e.g. angle 0 lands on the middle
                    // of the right edge, and angle PI/4 on the bottom-right corner.
                    float rScale = 1.0f / Math.max(Math.abs(rCosA), Math.abs(rSinA));
                    float edgeX = bounds.centerX() + bounds.width() * (rCosA * rScale) / 2.0f;
                    float edgeY = bounds.centerY() + bounds.height() * (rSinA * rScale) / 2.0f;
                    // Sparks are pulled 6dp in from the sides and 1dp from the top and bottom, so
                    // they start inside the clip.
                    float left = bounds.left + AndroidUtilities.dp(6.0f);
                    edgeX = Math.max(left, Math.min(bounds.right - AndroidUtilities.dp(6.0f), edgeX));
                    float top = bounds.top + AndroidUtilities.dp(1.0f);
                    edgeY = Math.max(top, Math.min(bounds.bottom - AndroidUtilities.dp(1.0f), edgeY));
                    float speedVal = AndroidUtilities.dp(4.0f + rnd.nextFloat() * 8.0f);
                    float vx = MathHelper.scaledSum(rSinA, 0.8f, rCosA * 0.6f, speedVal);
                    float vy = MathHelper.scaledDifference(rCosA, 0.8f, rSinA * 0.6f, speedVal);
                    spawnParticle(edgeX, edgeY, vx, vy, RandomUtils.vary(rnd, 0.30f, 0.40f), RandomUtils.vary(rnd, 0.35f, 0.30f));
                }
            }

            // Dots spawn at 2 per second during a sweep, otherwise at 3.6 plus 3 times the audio
            // level, jittered by a factor of 0.6..1.4; e.g. level 1 gives 6.6 per second before
            // jitter.
            dotSpawnAccum += deltaSec * (tailPos >= 0 ? 2.0f : 3.6f + audioLevel * 3.0f) * (0.6f + rnd.nextFloat() * 0.8f);
            while (dotSpawnAccum >= 1.0f) {
                dotSpawnAccum -= 1.0f;
                // A random distance is walked clockwise around the box: top left to right, right
                // side downward, bottom right to left, left side upward. Each dot sits 1..5dp
                // inside; e.g. 300x100 with pos 350 lands on the right side, 50px down.
                float perim = 2.0f * (bounds.width() + bounds.height());
                float pos = rnd.nextFloat() * perim;
                float inset = AndroidUtilities.dp(1.0f) + rnd.nextFloat() * AndroidUtilities.dp(4.0f);
                float dotX, dotY;
                if (pos < bounds.width()) {
                    dotX = bounds.left + pos;
                    dotY = bounds.top + inset;
                } else {
                    pos -= bounds.width();
                    if (pos < bounds.height()) {
                        dotX = bounds.right - inset;
                        dotY = bounds.top + pos;
                    } else {
                        pos -= bounds.height();
                        if (pos < bounds.width()) {
                            dotX = bounds.right - pos;
                            dotY = bounds.bottom - inset;
                        } else {
                            pos -= bounds.width();
                            dotX = bounds.left + inset;
                            dotY = bounds.bottom - pos;
                        }
                    }
                }
                // Clamping 10dp from the sides keeps dots away from the rounded corners, where the
                // clip would hide them.
                float left = bounds.left + AndroidUtilities.dp(10.0f);
                dotX = Math.max(left, Math.min(bounds.right - AndroidUtilities.dp(10.0f), dotX));
                float top = bounds.top + AndroidUtilities.dp(2.0f);
                dotY = Math.max(top, Math.min(bounds.bottom - AndroidUtilities.dp(2.0f), dotY));
                float rad = AndroidUtilities.dp(1.5f + rnd.nextFloat() * 3.5f);
                double angle = rnd.nextFloat() * Math.PI * 2.0f;
                float vx = rad * (float) Math.cos(angle);
                // Random direction at 1.5..5dp per second, with a constant 1dp per second upward
                // bias.
                float vy = rad * (float) Math.sin(angle) - AndroidUtilities.dp(1.0f);
                spawnParticle(dotX, dotY, vx, vy, RandomUtils.vary(rnd, 1.10f, 0.90f), RandomUtils.vary(rnd, 0.38f, 0.30f));
            }
        }

        // Rebuilt only on a bounds change; the path is rewound rather than recreated, to reuse its
        // storage.
        if (!lastBounds.equals(bounds)) {
            lastBounds.set(bounds);
            clipPath.rewind();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }

        if (!dark) {
            if (opacity > 0.3f) {
                // Adds to trailAccum an amount that depends on the audio level and the frame time,
                // so louder input emits more trail particles.
                trailAccum = AnimationMath.accumulate(audioLevel, 55.0f, 30.0f, deltaSec, trailAccum);
                while (trailAccum >= 1.0f) {
                    trailAccum -= 1.0f;
                    // Finds the first free trail slot. If all are alive, this unit is still
                    // consumed and nothing is emitted.
                    int emitSlot = -1;
                    for (int i = 0; i < MAX_TRAIL; i++) {
                        if (!arcAlive[i]) {
                            emitSlot = i;
                            break;
                        }
                    }
                    if (emitSlot < 0)
                        continue;

                    // Pick a point on the outline: top and bottom straight edges plus two semicircular ends
                    float cornerR = Math.min(cornerRadius, bounds.height() / 2.0f);
                    // Outline length is two straight edges plus one full circle, from the two
                    // semicircular ends; e.g. 300x100 with radius 60 gives cornerR 50, straightH
                    // 200 and perimeter about 714.
                    float straightH = Math.max(0.0f, bounds.width() - cornerR * 2.0f);
                    float perim = straightH * 2.0f + (float) (cornerR * (2 * Math.PI));
                    float pos = rnd.nextFloat() * perim;

                    float px, py, normalX, normalY;

                    if (pos < straightH) {
                        // Top edge, left to right
                        px = bounds.left + cornerR + pos;
                        py = bounds.top;
                        normalX = 0; normalY = -1;
                    } else if ((pos -= straightH) < straightH) {
                        // Bottom edge, right to left
                        px = bounds.right - cornerR - pos;
                        py = bounds.bottom;
                        normalX = 0; normalY = 1;
                    } else {
                        // Right end first, then left end
                        double angle = (pos - straightH) / cornerR;
                        // angle runs 0..2PI over both ends. Below PI it sweeps the right end from
                        // top (-PI/2) to bottom (PI/2); above it sweeps the left end from bottom
                        // to top. The resulting normal points outward.
                        double theta;
                        float cx;
                        if (angle < Math.PI) {
                            theta = angle - Math.PI / 2;
                            cx = bounds.right - cornerR;
                        } else {
                            theta = angle - Math.PI + Math.PI / 2;
                            cx = bounds.left + cornerR;
                        }
                        float cy = bounds.centerY();
                        normalX = (float) Math.cos(theta);
                        normalY = (float) Math.sin(theta);
                        px = normalX * cornerR + cx;
                        py = normalY * cornerR + cy;
                    }

                    // Glow particles move inward and are drawn clipped to the outline
                    boolean isGlow = rnd.nextFloat() < 0.3f;
                    // Glow particles move at about a third of the speed of outward ones. Each
                    // particle also gets up to ±3dp per second of sideways drift.
                    float speed = AndroidUtilities.dp(isGlow ? RandomUtils.vary(rnd, 4.0f, 3.0f) : RandomUtils.vary(rnd, 12.0f, 6.0f));
                    float drift = (rnd.nextFloat() - 0.5f) * AndroidUtilities.dp(6.0f);

                    arcX[emitSlot] = px;
                    arcY[emitSlot] = py;
                    // The sign flips glow particles inward along the normal. Drift runs along the
                    // tangent (-normalY, normalX).
                    float sign = isGlow ? -1 : 1;
                    arcVelX[emitSlot] = sign * normalX * speed + (-normalY) * drift;
                    arcVelY[emitSlot] = sign * normalY * speed + normalX * drift;
                    arcAge[emitSlot] = 0;
                    arcLife[emitSlot] = RandomUtils.vary(rnd, 1.2f, 1.1f);
                    // Trail particle radius is 0.55..1.15dp.
                    arcRadius[emitSlot] = AndroidUtilities.dpf(0.55f + 0.60f * rnd.nextFloat());
                    arcPhase[emitSlot] = rnd.nextFloat() * 6.28f;
                    arcTone[emitSlot] = rnd.nextInt(3);
                    arcIsGlow[emitSlot] = isGlow;
                    arcAlive[emitSlot] = true;
                }
            }

            // Pass 0 draws outward particles unclipped and advances them before drawing. Pass 1
            // draws glow particles clipped to the outline, and the loop after it advances them, so
            // each particle ages exactly once per frame.
            for (int pass = 0; pass < 2; pass++) {
                if (pass == 1) {
                    canvas.save();
                    canvas.clipPath(clipPath);
                }
                for (int i = 0; i < MAX_TRAIL; i++) {
                    if (!arcAlive[i] || arcIsGlow[i] != (pass == 1))
                        continue;
                    if (pass == 0) {
                        if ((arcAge[i] += deltaSec) >= arcLife[i]) {
                            arcAlive[i] = false;
                            continue;
                        }
                        arcX[i] += arcVelX[i] * deltaSec;
                        arcY[i] += arcVelY[i] * deltaSec;
                        // Velocity decays by 60% per second as a per-frame factor; e.g. a 16 ms
                        // step multiplies by about 0.990.
                        arcVelX[i] *= 1.0f - 0.6f * deltaSec;
                        arcVelY[i] *= 1.0f - 0.6f * deltaSec;
                    }
                    float ageRatio = arcAge[i] / arcLife[i];
                    // Alpha ramps in over the first 15% of life. MathHelper.product then combines
                    // it with the remaining life and opacity, and a 9 rad/s sine adds twinkle.
                    float fadeIn = Math.min(1.0f, ageRatio / 0.15f);
                    float fade = MathHelper.product(fadeIn, 1.0f - ageRatio, 1.0f - ageRatio, opacity);
                    float alpha = MathHelper.scaledSum((float) Math.sin(arcAge[i] * 9f + arcPhase[i]), 0.3f, 0.7f, fade);
                    if (alpha <= 0.02f)
                        continue;
                    // Each color is a ColorUtils2.blend of the tone color with white, using factor
                    // 0.30 for glow particles and 0.82 for the others.
                    dotPaint.setColor(arcIsGlow[i]
                        ? ColorUtils2.blend(0.30f, colors[arcTone[i]], 0xFFFFFFFF)
                        : ColorUtils2.blend(0.82f, colors[arcTone[i]], 0xFFFFFFFF));
                    dotPaint.setAlpha((int) (Math.min(1.0f, alpha * (arcIsGlow[i] ? 0.8f : 1.0f)) * 255));
                    canvas.drawCircle(arcX[i], arcY[i], arcRadius[i], dotPaint);
                }
                if (pass == 1) {
                    canvas.restore();
                }
            }

            // Glow particles advance after being drawn
            for (int i = 0; i < MAX_TRAIL; i++) {
                if (!arcAlive[i] || !arcIsGlow[i])
                    continue;
                // Same aging and 60% per second damping as pass 0, applied here so glow particles
                // are drawn at their position before the move.
                if ((arcAge[i] += deltaSec) >= arcLife[i]) {
                    arcAlive[i] = false;
                    continue;
                }
                arcX[i] += arcVelX[i] * deltaSec;
                arcY[i] += arcVelY[i] * deltaSec;
                arcVelX[i] *= 1.0f - 0.6f * deltaSec;
                arcVelY[i] *= 1.0f - 0.6f * deltaSec;
            }
        }

        // Background particles exist in both modes and are drawn clipped to the rounded outline.
        // Each is advanced before drawing, with 80% per second velocity decay.
        canvas.save();
        canvas.clipPath(clipPath);
        for (int i = 0; i < MAX_BG; i++) {
            if (!particleAlive[i])
                continue;
            if ((particleAge[i] += deltaSec) >= particleLife[i]) {
                particleAlive[i] = false;
                continue;
            }
            particleX[i] += particleVelX[i] * deltaSec;
            particleY[i] += particleVelY[i] * deltaSec;
            particleVelX[i] *= 1.0f - 0.8f * deltaSec;
            particleVelY[i] *= 1.0f - 0.8f * deltaSec;
            float ageRatio = particleAge[i] / particleLife[i];
            // Fade-in covers the first 12% of life, and the flicker at 14 rad/s swings alpha
            // between 0.2 and 1.0 of the faded opacity.
            float fadeIn = Math.min(1.0f, ageRatio / 0.12f);
            float fade = MathHelper.scaledDifference(ageRatio, ageRatio, 1.0f, fadeIn);
            float alpha = ((float) Math.sin(particleAge[i] * 14f + particlePhase[i]) * 0.4f + 0.6f) * fade * opacity;
            if (alpha <= 0.02f)
                continue;
            int labelColor, dotColor;
            // Dark mode draws a white, pale blue or pale violet core with a blue or violet halo,
            // all hue-shifted. Light mode uses a fixed mint halo and a core color taken from
            // colors.
            if (dark) {
                int tone = particleTone[i];
                int brightWhite = applyHueShift(tone == 0 ? 0xFFFFFFFF : (tone == 1 ? 0xFFBFE6FF : 0xFFD2C4FF));
                labelColor = brightWhite;
                dotColor = applyHueShift(particleTone[i] == 2 ? 0xFF9A7BFF : 0xFF6FB6FF);
            } else {
                dotColor = 0xFF9FF0DA;
                labelColor = colors[particleTone[i]];
            }
            dotPaint.setColor(dotColor);
            // A soft halo 2.4 times the radius at 22% or 18% strength is drawn first, then the
            // core on top.
            dotPaint.setAlpha((int) (alpha * 255 * (dark ? 0.22f : 0.18f)));
            canvas.drawCircle(particleX[i], particleY[i], particleRadius[i] * 2.4f, dotPaint);
            dotPaint.setColor(labelColor);
            dotPaint.setAlpha((int) (Math.min(1.0f, alpha * (dark ? 1.0f : 0.85f)) * 255));
            canvas.drawCircle(particleX[i], particleY[i], particleRadius[i], dotPaint);
        }
        canvas.restore();
    }

    // Takes a free slot, or replaces the particle furthest through its life
    public final void spawnParticle(float x, float y, float vx, float vy, float life, float radius) {
        // slot defaults to 0, and bestAge starts at -1 so any live ratio beats it; e.g. ratios
        // 0.2, 0.9, 0.5 with no free slot pick slot 1.
        var slot = 0;
        float bestAge = -1;
        for (var i = 0; i < MAX_BG; i++) {
            if (!particleAlive[i]) {
                slot = i;
                break;
            }
            var ratio = particleAge[i] / particleLife[i];
            if (ratio > bestAge) {
                bestAge = ratio;
                slot = i;
            }
        }
        particleX[slot] = x;
        particleY[slot] = y;
        particleVelX[slot] = vx;
        particleVelY[slot] = vy;
        particleLife[slot] = life;
        particleAge[slot] = 0;
        // The radius arrives in dp and is stored in pixels. Phase and tone are drawn from the
        // shared random source.
        particleRadius[slot] = AndroidUtilities.dp(radius);
        particlePhase[slot] = random.nextFloat() * 6.28f;
        particleTone[slot] = random.nextInt(3);
        particleAlive[slot] = true;
    }

    /**
     * Marks every particle in both pools dead. Spawn accumulators, the pulse and lastFrameTime
     * keep their values.
     */
    public final void clearParticles() {
        for (int i = 0; i < MAX_TRAIL; i++)
            arcAlive[i] = false;
        for (int i = 0; i < MAX_BG; i++)
            particleAlive[i] = false;
    }

}
