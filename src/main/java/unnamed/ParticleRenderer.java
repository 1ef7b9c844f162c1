/*
 * Simulates and draws a fixed-size pool of point particles kept in parallel arrays indexed by
 * slot. The add methods claim slots round-robin through allocateSlot. initParticle then seeds
 * lifetime, start delay, phase, color frame, size level and sparkle flag from the instance's
 * xorshift generator. Each draw call advances every live slot by one frame time and moves it by
 * the motion of its kind. It then sorts the visible points into 72 bins of size level, color and
 * alpha band, so each bin takes a single drawPoints call, and paints highlight points from
 * separate trail and sparkle buffers on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import java.util.Arrays;

public final class ParticleRenderer {

    /**
     * Built-in eight-color palettes, used only when customPalette is null and indexed by a
     * particle's frame 0..7.
     */
    public static final int[] PALETTE_LIGHT = new int[]{-10504961, -13056257, -9445121, -5841665, -11544336, -7362817, -8468225, -3870977};
    public static final int[] PALETTE_DARK = new int[]{-15233051, -14054705, -14776080, -14575888, -15233051, -14975018, -13984526, -11554059};
    public static final int[] PALETTE_ALT = new int[]{-12739585, -13662465, -11554561, -13730817, -10831617, -12939275, -13994776, -10305281};

    // Last built palette; slots 8 and 9 hold the tint and the darkBg flag it was built for.
    public static int[] cachedPalette;

    /**
     * Number of slots; every per-particle array has this length and slot indexes wrap modulo it.
     */
    public final short capacity;

    /**
     * Next slot allocateSlot hands out; the wrapped slot before it is the newest particle, which
     * attract and addSpriteTrail modify.
     */
    public int writeIndex;
    /**
     * Raised by allocateSlot when it claims a free slot and recounted by every draw, including
     * particles still waiting out a start delay.
     */
    public int aliveCount;
    public float elapsedTime;
    /**
     * Uptime of the previous drawn frame, or 0 after reset or once the pool emptied, which makes
     * the next draw use a start-up dt.
     */
    public long lastUptime;
    public long pendingStartTime;
    public boolean darkTheme;
    public boolean highContrast;
    public boolean allowSparkles;
    public float sparkleFrequency;

    public int[] themePalette;
    public int[] customPalette;

    /**
     * Per-bin point counts and float offsets into pointBuffer; 72 = 3 size levels × 8 colors × 3
     * alpha bands, the same combinations the draw loops visit.
     */
    public final int[] binCounts = new int[72];
    public final int[] binOffsets = new int[72];

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fixed seed, so every new renderer yields the same random sequence; it must stay nonzero,
     * because xorshift maps zero to zero.
     */
    public int rngState = 0x2F6E2B1;

    public final float[] xs;
    public final float[] ys;
    /**
     * Real velocities for kind-0 sparks, but the middle control point of the curve for kind-2
     * trails; addBurst zeroes them.
     */
    public final float[] vxs;
    public final float[] vys;
    public final float[] ages;
    public final float[] lifetimes;
    public final float[] phases;
    public final float[] frames;
    public final float[] originX;
    public final float[] originY;
    /**
     * For kinds 1 and 2 these hold the target x and y passed to addBurst or addTrail; draw reads
     * them as the curve's end coordinates.
     */
    public final float[] startSizes;
    public final float[] endSizes;
    public final byte[] levels;
    public final byte[] sparkleFlags;
    public final byte[] kinds;
    public final boolean[] fixedFrame;
    /**
     * Bin of each slot for the current frame, or -1 when the slot is not drawn.
     */
    public final short[] bins;
    /**
     * Each buffer holds x,y pairs, 2 floats per slot. A visible particle adds at most one pair to
     * pointBuffer and at most one to either trailBuffer or sparkleBuffer, so none overflows.
     */
    public final float[] pointBuffer;
    public final float[] trailBuffer;
    public final float[] sparkleBuffer;

    public float gravity;

    /**
     * Counts floats, not points, so the value is passed unchanged as the drawPoints count.
     */
    public int trailCount;
    public int sparkleCount;

    public ParticleRenderer(int cap) {
        int n;
        capacity = (short) cap;
        xs = new float[cap];
        ys = new float[cap];
        vxs = new float[cap];
        vys = new float[cap];
        ages = new float[cap];
        lifetimes = new float[cap];
        phases = new float[cap];
        frames = new float[cap];
        originX = new float[cap];
        originY = new float[cap];
        startSizes = new float[cap];
        endSizes = new float[cap];
        levels = new byte[cap];
        sparkleFlags = new byte[cap];
        kinds = new byte[cap];
        fixedFrame = new boolean[cap];
        bins = new short[cap];
        n = cap * 2;
        pointBuffer = new float[n];
        trailBuffer = new float[n];
        sparkleBuffer = new float[n];
        offsetXs = new float[cap];
        offsetYs = new float[cap];
        lerpXs = new float[cap];
        lerpYs = new float[cap];
        flipped = new boolean[cap];
        // Gravity used by kind-0 sparks: 16 dp per second squared, subtracted from vy each frame.
        gravity = AndroidUtilities2.getDp(16.0f);
        trailPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static int[] buildPalette(int tint, boolean darkBg) {
        float[] offsets;
        // Forces full opacity so the cache key and the blends ignore the caller's alpha.
        tint |= 0xFF000000;
        int[] cached = cachedPalette;
        // Only the last palette built is cached, so alternating between two tints or background
        // flags rebuilds every time.
        boolean match = cached != null && cached[8] == tint && (cached[9] != 0) == darkBg;
        if (match) {
            return Arrays.copyOf(cached, 8);
        }
        int want = tint;
        if (darkBg) {
            offsets = new float[]{0f, 0.10f, 0.22f, -0.06f, 0.30f, 0.14f, -0.03f, 0.40f};
        } else {
            offsets = new float[]{0f, -0.08f, 0.10f, -0.04f, 0.18f, -0.12f, 0.05f, 0.28f};
        }

        int[] result = new int[10];
        for (int i = 0; i < 8; i++) {
            float delta = offsets[i];
            // Positive offsets blend the tint with white, negative ones with black, by the
            // offset's magnitude; for example, dark slot 7 uses blend(0.40, tint, white) and light
            // slot 5 uses blend(0.12, tint, black).
            result[i] = delta >= 0f
                    ? TypefaceCompatBase.blend(delta, want, 0xFFFFFFFF)
                    : TypefaceCompatBase.blend(-delta, want, 0xFF000000);
        }
        result[8] = want;
        result[9] = darkBg ? 1 : 0;
        cachedPalette = result;
        return Arrays.copyOf(result, 8);
    }

    public final void reset() {
        // A zero lifetime marks the slot free for draw and allocateSlot; other arrays keep stale
        // values until the slot is reused.
        for (int i = 0; i < capacity; i++) {
            lifetimes[i] = 0f;
        }
        aliveCount = 0;
        lastUptime = 0L;
    }

    public final boolean draw(Canvas canvas, float flashFade) {
        float dt;
        // Clearing lastUptime here means the next frame after new particles uses a start-up dt
        // instead of the idle gap.
        if (aliveCount <= 0) {
            lastUptime = 0L;
            return false;
        }
        long now = SystemClock.uptimeMillis();
        if (lastUptime == 0L) {
            dt = pendingStartTime != 0L ? OwnerProxyBase.clampRatio(AnimationUtils.currentAnimationTimeMillis() - pendingStartTime, 1000.0f, 0.100f, 0.016f) : 0.016f;
        } else {
            // Caps the step at 50 ms so a stall cannot make particles jump; a 200 ms gap advances
            // them only 0.05 s.
            dt = Math.min(0.05f, (now - lastUptime) / 1000.0f);
        }
        pendingStartTime = 0L;
        lastUptime = now;
        elapsedTime += dt;
        float dp = AndroidUtilities2.dp;
        // Frame-rate-independent damping: velocities shrink to 35% per second, which is about
        // 0.983 per frame at dt 0.016.
        float dampX = (float) Math.pow(0.35, dt);
        for (int i = 0; i < 72; i++) {
            binCounts[i] = 0;
        }
        trailCount = 0;
        sparkleCount = 0;
        int alive = 0;
        // Scans every slot each frame; alive counts each unexpired slot, even one still delayed or
        // too faint to draw.
        for (int i = 0; i < capacity; i++) {
            if (lifetimes[i] <= 0f) {
                bins[i] = -1;
                continue;
            }
            ages[i] += dt;
            if (ages[i] >= lifetimes[i]) {
                lifetimes[i] = 0f;
                bins[i] = -1;
                continue;
            }
            alive++;
            // A negative age means the start delay set by initParticle has not passed yet.
            if (ages[i] < 0f) {
                bins[i] = -1;
                continue;
            }

            float u = ages[i] / lifetimes[i];
            float phase = phases[i];
            int lvl = levels[i];
            int kind = kinds[i];
            float alpha;
            boolean suppressSparkle = false;
            // Kind 2 follows a curve to endX/endY, kind 1 wobbles towards its target, and kind 0
            // is a physics spark.
            if (kind == 2) {
                if (!flipped[i]) {
                    // Quadratic curve from the origin over the control point towards the shifted target.
                    float progress = (float) Math.pow(u, 2.1);
                    float inv = 1.0f - progress;
                    // Weights are inv² for the origin, 2·inv·progress for the control point and
                    // progress² for the target; at u 0.5, progress ≈ 0.233 and the weights ≈
                    // 0.588, 0.358 and 0.054.
                    float w0 = inv * 2.0f * progress;
                    float w1 = progress * progress;
                    xs[i] = CurveMath.weightedSum(startSizes[i], endX, w1, vxs[i] * w0 + originX[i] * (inv * inv));
                    ys[i] = CurveMath.weightedSum(endSizes[i], endY, w1, w0 * vys[i] + originY[i] * (inv * inv));
                    if (offsetXs[i] != 0.0f || offsetYs[i] != 0.0f) {
                        // The offset fades with Easing.decayFactor of exp(-age/0.045); addTrail
                        // zeroes both offsets, so particles it creates skip this step.
                        float decay = Easing.decayFactor(1.0f, (float) Math.exp(-ages[i] / 0.045f), inv, inv);
                        xs[i] += offsetXs[i] * decay;
                        ys[i] += offsetYs[i] * decay;
                    }
                    // Drops one size level after 55% of the path and to the smallest level after
                    // 80%.
                    if (progress > 0.55f) {
                        lvl = Math.max(0, lvl - 1);
                    }
                    if (progress > 0.80f) {
                        lvl = 0;
                    }
                    // With sparkles off, late trail points (progress over 0.72) are routed into
                    // trailBuffer below instead of sparkling.
                    suppressSparkle = progress > 0.72f && !allowSparkles;
                    // Fades in over the first 7% of life and out over the last 10% of progress; at
                    // progress 0.95 the fade factor is 0.05 / 0.10 = 0.5.
                    alpha = Math.min(1.0f, u / 0.07f) * (progress > 0.90f ? inv / 0.10f : 1.0f);
                } else {
                    // Cubic curve that also passes the attractor point set by attract().
                    float p = ViewUtils2.mapRange(u, 1.0f, u * 0.80f * u, u);
                    float t = 1.0f - p;
                    // Cubic Bernstein weights for origin, attractor point (lerpXs/lerpYs), control
                    // point and target; they sum to 1 for any p.
                    float b0 = t * t * t;
                    float b1 = 3.0f * t * t * p;
                    float b2 = 3.0f * t * p * p;
                    float b3 = p * p * p;
                    xs[i] = CurveMath.weightedSum(startSizes[i], endX, b3, vxs[i] * b2 + (lerpXs[i] * b1 + originX[i] * b0));
                    ys[i] = CurveMath.weightedSum(endSizes[i], endY, b3, b2 * vys[i] + (b1 * lerpYs[i] + b0 * originY[i]));
                    if (offsetXs[i] != 0.0f || offsetYs[i] != 0.0f) {
                        float decay = Easing.decayFactor(1.0f, (float) Math.exp(-ages[i] / 0.045f), t, t);
                        xs[i] += offsetXs[i] * decay;
                        ys[i] += offsetYs[i] * decay;
                    }
                    if (p > 0.60f) {
                        lvl = Math.max(0, lvl - 1);
                    }
                    if (p > 0.85f) {
                        lvl = 0;
                    }
                    alpha = Math.min(1.0f, u / 0.05f) * (p > 0.90f ? t / 0.10f : 1.0f);
                }
            } else if (kind != 0) {
                // The wobble amplitude inv·2.2 dp falls to zero at end of life, so the particle
                // settles on the base position ViewUtils2.mapRange gives from origin, target and
                // the eased weight.
                float inv = 1.0f - u;
                float eased = AnimationMath.easeCurve(inv, inv, inv, 1.0f);
                float amp = inv * 2.2f * dp;
                xs[i] = (float) Math.sin(ages[i] * 17.0f + phase) * amp + ViewUtils2.mapRange(startSizes[i], originX[i], eased, originX[i]);
                ys[i] = amp * (float) Math.cos(ages[i] * 15.0f + phase * 1.3f) + ViewUtils2.mapRange(endSizes[i], originY[i], eased, originY[i]);
                alpha = MiscUtils.scaleReverseOffset(u, u, 1.0f, Math.min(1.0f, u / 0.15f));
            } else {
                // Damps both velocities, subtracts gravity·dt from vy, then steps each coordinate
                // with AnimationMath.springStep plus a sine or cosine sway scaled by 9 dp and 7
                // dp.
                vxs[i] *= dampX;
                vys[i] = vys[i] * dampX - gravity * dt;
                xs[i] = AnimationMath.springStep(dp * 9.0f, (float) Math.sin(ages[i] * 6.5f + phase), vxs[i], dt, xs[i]);
                ys[i] = AnimationMath.springStep(dp * 7.0f, (float) Math.cos(ages[i] * 5.5f + phase * 1.7f), vys[i], dt, ys[i]);
                alpha = MiscUtils.scaleReverseOffset(u, 0.35f, 1.0f, (1.0f - u) * Math.min(1.0f, u / 0.07f));
            }
            // Flicker ranges from 0.56 to 1.0.
            float flicker = 0.78f + (float) Math.sin(ages[i] * 11.0f + phase * 2.0f) * 0.22f;
            float rendered = alpha * flicker * flashFade;
            // Too faint to see, so the particle is not binned, yet it was already counted alive.
            if (rendered < 0.03f) {
                bins[i] = -1;
                continue;
            }
            // Frame doubles as the palette index 0..7. Unfixed particles cycle 5 colors per
            // second; frames 3.4 at elapsedTime 1.0 gives (int) 8.4 % 8 = 0.
            int frame = fixedFrame[i] ? (int) frames[i] : ((int) (frames[i] + elapsedTime * 5.0f)) % 8;
            // Bands 0, 1 and 2 map to base alphas 0.30, 0.65 and 1.00 in the draw loop.
            int alphaBand = rendered > 0.66f ? 2 : rendered > 0.33f ? 1 : 0;
            int bin = TypeRegistry2.binIndex(lvl << 3, frame, 3, alphaBand);
            bins[i] = (short) bin;
            binCounts[bin]++;
            // High contrast draws plain points only, with no trail or sparkle highlights.
            if (highContrast) {
                continue;
            }
            // With sparkles on, kind-2 particles can only sparkle; the sine gate above -0.10
            // lights a flagged particle about 53% of the time.
            if (allowSparkles && kinds[i] == 2) {
                if (sparkleFlags[i] != 0 && rendered > 0.2f && (float) Math.sin(ages[i] * 13.0f + phase * 3.0f) > -0.10f) {
                    sparkleBuffer[sparkleCount++] = xs[i];
                    sparkleBuffer[sparkleCount++] = ys[i];
                }
            } else if ((suppressSparkle && rendered > 0.3f) || (sparkleFlags[i] != 0 && (float) Math.sin(ages[i] * 24.0f + phase * 3.0f) > 0.35f && rendered > 0.3f)) {
                // Reached when a late trail point has sparkles off, or when a flagged particle
                // passes the faster gate above 0.35 (about 39% of the time); both need rendered
                // alpha over 0.3.
                trailBuffer[trailCount++] = xs[i];
                trailBuffer[trailCount++] = ys[i];
            }
        }
        aliveCount = alive;

        // Group the points by bin so every bin is drawn with a single drawPoints call.
        int running = 0;
        // A prefix sum turns counts into float offsets, 2 per point, and clears the counts for
        // reuse as fill cursors; counts 3, 0, 2 give offsets 0, 6, 6.
        for (int i = 0; i < 72; i++) {
            binOffsets[i] = running;
            running += binCounts[i] << 1;
            binCounts[i] = 0;
        }
        for (int i = 0; i < capacity; i++) {
            int bin = bins[i];
            // Only slots binned this frame are placed; after this loop binCounts again holds each
            // bin's full count.
            if (bin < 0 || lifetimes[i] <= 0f) {
                continue;
            }
            int base = binOffsets[bin] + (binCounts[bin] << 1);
            pointBuffer[base] = xs[i];
            pointBuffer[base + 1] = ys[i];
            binCounts[bin]++;
        }
        int[] pal = customPalette;
        if (pal == null) {
            // customPalette wins, then the high-contrast palette, then themePalette, then the
            // built-in pair chosen by darkTheme.
            pal = highContrast ? PALETTE_ALT : themePalette != null ? themePalette : darkTheme ? PALETTE_LIGHT : PALETTE_DARK;
        }

        // Size levels 0, 1 and 2 draw with 0.6, 1.0 and 1.5 dp strokes, never thinner than 1 px.
        for (int sizeIdx = 0; sizeIdx < 3; sizeIdx++) {
            float sizeMul;
            if (sizeIdx == 0) {
                sizeMul = 0.6f;
            } else if (sizeIdx == 1) {
                sizeMul = 1.0f;
            } else {
                sizeMul = 1.5f;
            }
            float strokeWidth = Math.max(1.0f, sizeMul * dp);
            for (int color = 0; color < 8; color++) {
                for (int alphaBand = 0; alphaBand < 3; alphaBand++) {
                    int bin = TypeRegistry2.binIndex(sizeIdx << 3, color, 3, alphaBand);
                    int count = binCounts[bin];
                    if (count == 0) {
                        continue;
                    }
                    float baseAlpha = 0.30f + alphaBand * 0.35f;
                    // In dark theme the largest points get a wide, faint underlay first, at 14% of
                    // the band alpha and 2.6× the stroke.
                    if (darkTheme && sizeIdx == 2 && !highContrast) {
                        trailPaint.setColor(pal[color]);
                        trailPaint.setAlpha((int) (255.0f * baseAlpha * 0.14f));
                        trailPaint.setStrokeWidth(2.6f * strokeWidth);
                        canvas.drawPoints(pointBuffer, binOffsets[bin], count << 1, trailPaint);
                    }
                    fillPaint.setColor(pal[color]);
                    // When darkTheme is false, alpha rises 15%, capped at 1; band 1 becomes
                    // 0.7475, which is drawn as alpha 190.
                    fillPaint.setAlpha((int) (255.0f * Math.min(1.0f, baseAlpha * (darkTheme ? 1.0f : 1.15f))));
                    fillPaint.setStrokeWidth(strokeWidth);
                    canvas.drawPoints(pointBuffer, binOffsets[bin], count << 1, fillPaint);
                }
            }
        }

        // Highlights draw a colored stroke and then a white core on top; customPalette[7] replaces
        // the built-in trail color.
        if (trailCount > 0) {
            int trailColor = customPalette == null ? (darkTheme ? 0xFF8FE2FF : 0xFF5CB8F5) : customPalette[7];
            trailPaint.setColor(trailColor);
            trailPaint.setAlpha(darkTheme ? 90 : 100);
            trailPaint.setStrokeWidth(dp * (darkTheme ? 2.4f : 2.0f));
            canvas.drawPoints(trailBuffer, 0, trailCount, trailPaint);
            fillPaint.setColor(0xFFFFFFFF);
            fillPaint.setAlpha(255);
            fillPaint.setStrokeWidth(Math.max(1.0f, dp * 0.9f));
            canvas.drawPoints(trailBuffer, 0, trailCount, fillPaint);
        }
        // Sparkles use the active palette's last color under a white core.
        if (sparkleCount > 0) {
            trailPaint.setColor(pal[7]);
            trailPaint.setAlpha(darkTheme ? 80 : 90);
            trailPaint.setStrokeWidth(1.9f * dp);
            canvas.drawPoints(sparkleBuffer, 0, sparkleCount, trailPaint);
            fillPaint.setColor(0xFFFFFFFF);
            fillPaint.setAlpha(darkTheme ? 235 : 255);
            fillPaint.setStrokeWidth(Math.max(1.0f, 0.75f * dp));
            canvas.drawPoints(sparkleBuffer, 0, sparkleCount, fillPaint);
        }
        // Returns true even when this frame expired the last particle; the next call then returns
        // false.
        return true;
    }

    public final void initParticle(float life, float startAge, int index) {
        // Lifetime is at least 50 ms, which keeps u = age / lifetime finite in draw.
        life = Math.max(0.05f, life);
        lifetimes[index] = life;
        // A negative age delays the particle; with startAge 0.2 it stays hidden for the first 0.2
        // s.
        ages[index] = -startAge;
        phases[index] = nextRandom() * 6.2832f;
        frames[index] = nextRandom() * 8.0f;
        fixedFrame[index] = false;
        float r = nextRandom();
        // Size level odds: 50% level 0, 36% level 1, 14% level 2.
        levels[index] = (byte) (r < 0.50f ? 0 : r < 0.86f ? 1 : 2);
        sparkleFlags[index] = (byte) (nextRandom() < 0.07f ? 1 : 0);
    }

    /**
     * Shared end-point offset that every kind-2 curve combines with its slot's
     * startSizes/endSizes.
     */
    public float endX;
    public float endY;

    /**
     * flipped switches a trail to the cubic curve through lerpXs/lerpYs; addTrail resets it and
     * the offsets.
     */
    public final float[] offsetXs;
    public final float[] offsetYs;
    public final float[] lerpXs;
    public final float[] lerpYs;
    public final boolean[] flipped;

    // Xorshift step; returns a value in [0, 1).
    public final float nextRandom() {
        rngState ^= rngState << 13;
        rngState ^= rngState >>> 17;
        rngState ^= rngState << 5;
        // The top 24 bits fit a float mantissa exactly, so every result is a multiple of 2^-24
        // below 1.
        return (rngState >>> 8) / 16777216.0f;
    }

    public final void setLightMode(boolean on) {
        highContrast = on;
        darkTheme = on;
        if (Build.VERSION.SDK_INT >= 29) {
            // Paint.setBlendMode exists only from API 29, so older devices keep the paint's
            // default mode.
            trailPaint.setBlendMode(on ? ActionDispatcher.plusBlendMode() : CompatHelper.defaultBlendMode());
        }
    }

    public final void attract(float normalizedDepth) {
        // Targets the newest slot. Adding capacity before the modulo keeps writeIndex 0 from
        // giving -1: with capacity 4 it yields 3. Call right after addTrail or addSpriteTrail,
        // because addTrail clears flipped and draw reads it only for kind 2.
        int tail = (writeIndex + capacity - 1) % capacity;
        flipped[tail] = true;
        lerpXs[tail] = AnimationMath.approach(normalizedDepth, lifetimes[tail], 3.0f, originX[tail]);
        lerpYs[tail] = AnimationMath.approach(0.0f, lifetimes[tail], 3.0f, originY[tail]);
    }

    public final int allocateSlot() {
        int slot = writeIndex;
        // Round-robin ring: when every slot is live, the oldest is overwritten, and aliveCount
        // grows only if the slot was free.
        writeIndex = (slot + 1) % capacity;
        if (lifetimes[slot] <= 0f) {
            aliveCount++;
        }
        return slot;
    }

    public final void addSpark(float x, float y, float vx, float vy, float life, float stagger) {
        int index = allocateSlot();
        xs[index] = x;
        ys[index] = y;
        vxs[index] = vx;
        vys[index] = vy;
        kinds[index] = 0;
        // Here vx and vy are real velocities, integrated by draw's kind-0 branch.
        initParticle(life, stagger, index);
    }

    public final void addBurst(float x, float y, float dx, float dy, float life) {
        int index = allocateSlot();
        xs[index] = x;
        originX[index] = x;
        startSizes[index] = dx;
        ys[index] = y;
        originY[index] = y;
        endSizes[index] = dy;
        // Bursts have no control point; startSizes/endSizes carry the target instead.
        vxs[index] = 0f;
        vys[index] = 0f;
        kinds[index] = 1;
        initParticle(life, 0f, index);
    }

    public final void addTrail(float ax, float ay, float dx, float dy, float bx, float by, float life, float stagger) {
        int index = allocateSlot();
        xs[index] = ax;
        originX[index] = ax;
        startSizes[index] = bx;
        ys[index] = ay;
        originY[index] = ay;
        endSizes[index] = by;
        vxs[index] = dx;
        vys[index] = dy;
        kinds[index] = 2;
        // initParticle runs first so the override below replaces its 7% sparkle chance.
        initParticle(life, stagger, index);
        offsetYs[index] = 0f;
        offsetXs[index] = 0f;
        flipped[index] = false;
        if (allowSparkles) {
            // sparkleFrequency is compared with nextRandom, so 0.25 flags about one trail in four;
            // flagged trails take the smallest size level.
            sparkleFlags[index] = (byte) (nextRandom() < sparkleFrequency ? 1 : 0);
            if (sparkleFlags[index] != 0) {
                levels[index] = 0;
            }
        }
    }

    public final void addSpriteTrail(float ax, float ay, float dx, float dy, float bx, float by, float life, float stagger, int frame) {
        addTrail(ax, ay, dx, dy, bx, by, life, stagger);
        // Same newest-slot lookup as attract; the frame is clamped to 0..7 and fixed so the color
        // stops cycling, so frame 9 becomes 7.
        int seedIndex = (writeIndex + capacity - 1) % capacity;
        frames[seedIndex] = Math.max(0, Math.min(7, frame));
        fixedFrame[seedIndex] = true;
    }
}
