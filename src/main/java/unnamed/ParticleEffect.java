/*
 * Draws an animated glow along a rounded rectangle, plus short-lived particles that travel from
 * the middle of its right edge round the corner and left along the top or bottom edge. A
 * RuntimeShader compiled from SRC paints the glow on API 33 and above; when that shader is
 * unavailable, draw returns before drawing anything, particles included. Particle state lives in
 * parallel fixed-size arrays indexed by slot. spawnParticle fills those slots, and draw ages and
 * positions them, groups them into buckets by layer, alpha and colour, and draws each bucket as
 * points. The public level field scales spawn rate, particle lengths, colour choice and shader
 * intensity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RuntimeShader;
import android.os.Build;

import java.util.Random;

import org.telegram.messenger.AndroidUtilities;

public final class ParticleEffect {
    /**
     * Capacity of every per-particle array; when all slots are active, new spawns are dropped.
     */
    private static final int MAX_PARTICLES = 160;

    /**
     * A lastFrameTime equal to this value marks that no frame has been drawn, so the first draw
     * uses a zero time step and spawns nothing.
     */
    private static final long REFERENCE_TIME_MS = 0L;
    /**
     * Three ARGB palette colours: the constructor passes their RGB parts to the shader as uC0 to
     * uC2, and draw uses each one for a row of particle buckets.
     */
    public static final int[] colors = new int[]{0xFF2F6BFF, 0xFF33C2FF, 0xFF4A9BFF};

    /**
     * Three particle layers times three alpha tiers; the arrays below double this for the two
     * colour indices.
     */
    private static final int BUCKET_LAYERS = 9;

    public final Paint paint = new Paint();
    public final float[] startOffsets = new float[MAX_PARTICLES];
    public final float[] directions = new float[MAX_PARTICLES];
    public final float[] maxLengths = new float[MAX_PARTICLES];
    public final float[] speeds = new float[MAX_PARTICLES];
    public final float[] ages = new float[MAX_PARTICLES];
    public final float[] lifetimes = new float[MAX_PARTICLES];
    public final float[] alphas = new float[MAX_PARTICLES];
    public final int[] colorIndices = new int[MAX_PARTICLES];
    public final int[] layers = new int[MAX_PARTICLES];
    public final boolean[] active = new boolean[MAX_PARTICLES];
    public final Random random = new Random();

    /**
     * Eighteen buckets of x,y pairs, each big enough for every particle, refilled from zero each
     * frame so that particles sharing a bucket are drawn with one drawPoints call.
     */
    public final float[][] points = new float[2 * BUCKET_LAYERS][MAX_PARTICLES * 2];
    public final int[] pointCounts = new int[2 * BUCKET_LAYERS];

    public final Paint strokePaint;
    public final float[] tempPoint = new float[2];
    public Object shader;
    public long startTime;
    public long lastFrameTime;
    /**
     * Fractional particles owed from earlier frames; draw adds a level-scaled amount and spawns
     * one particle per whole unit.
     */
    public float spawnAccumulator;

    /**
     * Width of the last drawn rectangle, at least 1; spawn weighting uses 30 percent of it as the
     * front region.
     */
    public float width;

    /**
     * Compared against 0.06 to decide whether to spawn, and fed to the shader as uLv.
     */
    public float level;

    public long createdTime;

    public ParticleEffect() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // setBlendMode exists from API 29; on older devices particles draw with the default blend.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            strokePaint.setBlendMode(ActionDispatcher.plusBlendMode());
        }

        width = 1.0f;

        // RuntimeShader needs API 33, so older devices keep shader null and draw does nothing.
        if (Build.VERSION.SDK_INT < 33) return;
        try {
            RuntimeShaders.warmUp();
            final RuntimeShader sh = new RuntimeShader(ParticleEffect.SRC);
            for (int i = 0; i < ParticleEffect.colors.length; i++) {
                final int c = ParticleEffect.colors[i];
                // Each colour is split into channels in the range 0 to 1; for example, 0xFF33C2FF
                // gives uC1 = (0.2, 0.761, 1.0).
                sh.setFloatUniform("uC" + i, ((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f,
                        (c & 0xFF) / 255f);
            }
            shader = sh;
            paint.setShader(sh);
            paint.setBlendMode(ActionDispatcher.plusBlendMode());
        } catch (Throwable t) {
            shader = null;
        }
    }

    /**
     * Clamps duration2 / duration into 0..1 and passes it, with its square, to
     * MathUtils2.cubicStep; smooth(100, 25) passes 0.25 and 0.0625. A zero duration gives 1 for
     * positive duration2, 0 for negative duration2 and NaN for zero.
     */
    public static float smooth(float duration, float duration2) {
        final float value =
                Math.max(0.0F, Math.min(1.0F, (duration2 - 0.0F) / (duration - 0.0F)));
        return MathUtils2.cubicStep(value, 2.0F, 3.0F, value * value);
    }

    /**
     * Sets the shader uniforms and paints the glow, then advances particle time, spawns particles
     * and draws the live ones; alpha scales both the glow and the particles.
     */
    public void draw(Canvas canvas, RectF rect, float radius, float alpha, long time, float phase) {
        if (shader == null || Build.VERSION.SDK_INT < 33) return;
        // Near-invisible or empty frames return without touching lastFrameTime, so the next drawn
        // frame's step falls under the 0.05 s cap.
        if (alpha <= 0.003f || rect.width() <= 0f) return;

        final float density = AndroidUtilities.density;
        // Seconds since startTime, wrapped every 3600000 ms so the float stays small.
        final float uTime = ((time - startTime) % 3600000L) / 1000f;

        final RuntimeShader runtimeShader = (RuntimeShader) shader;
        runtimeShader.setFloatUniform("uSize", rect.width(), rect.height());
        runtimeShader.setFloatUniform("uOrigin", rect.left, rect.top);
        // Radius is capped at half the height, so an oversized radius gives a full semicircular
        // end.
        runtimeShader.setFloatUniform("uRadius", Math.min(radius, rect.height() / 2f));
        runtimeShader.setFloatUniform("uDp", density);
        runtimeShader.setFloatUniform("uTime", uTime);
        runtimeShader.setFloatUniform("uK", alpha);
        runtimeShader.setFloatUniform("uLv", level);
        // Only a negative phase moves the leading point left of centre: width 200 with phase -30
        // gives 70, and any positive phase gives 100.
        final float leadingPos = rect.width() / 2f + Math.min(0f, phase);
        shader.getClass();
        runtimeShader.setFloatUniform("uB", leadingPos);

        // the shader's glow reaches up to 24dp outside the rectangle
        final float pad = 24f * density;
        canvas.drawRect(rect.left - pad, rect.top - pad, rect.right + pad, rect.bottom + pad, paint);

        final float r = Math.min(radius, rect.height() / 2f);
        final long now = time;
        // Frame step in seconds, capped at 0.05 so a long pause does not age or spawn everything
        // at once; 120 ms since the last frame counts as 0.05.
        final float dt = lastFrameTime == REFERENCE_TIME_MS ? 0f : Math.min(0.05f, (now - lastFrameTime) / 1000f);
        lastFrameTime = now;

        final float fillWidth = rect.width();
        // Spawn range along the path, computed by MathUtils2.lerp from level and the rectangle
        // width.
        final float sweep = MathUtils2.lerp(level, 0.15f, 0.55f, fillWidth);
        width = Math.max(1f, fillWidth);

        // Spawning needs level above 0.06 and a nonzero step; otherwise the accumulator resets, so
        // no backlog spawns later.
        if (level > 0.06f && dt > 0f) {
            spawnAccumulator = MathOps.addScaled(level, 110f, dt, spawnAccumulator);
            while (spawnAccumulator >= 1f) {
                spawnAccumulator -= 1f;
                int idx = -1;
                for (int i = 0; i < MAX_PARTICLES; i++) {
                    if (!active[i]) {
                        idx = i;
                        break;
                    }
                }
                // With every slot busy, this unit is used up without creating a particle.
                if (idx < 0) continue;

                float s = 0f;
                float fr = 0f;
                // Up to six tries: a random offset within sweep is kept with probability ff, and
                // if every try is rejected the last sample is used anyway.
                for (int k = 0; k < 6; k++) {
                    final float ss = random.nextFloat() * sweep;
                    final float ff = 1f - smooth(sweep, ss);
                    if (random.nextFloat() < ff) {
                        s = ss;
                        fr = ff;
                        break;
                    }
                    s = ss;
                    fr = ff;
                }
                spawnParticle(s, fr, density, idx);
                // A second particle may spawn near the same offset, shifted by up to 2 dp either
                // way, with probability half the front weight taken over 30 percent of the width.
                final float leadW = width * 0.3f;
                final float front = 1f - smooth(leadW, s);
                if (random.nextFloat() < 0.5f * front) {
                    int j = -1;
                    for (int i = 0; i < MAX_PARTICLES; i++) {
                        if (!active[i]) {
                            j = i;
                            break;
                        }
                    }
                    if (j >= 0) {
                        spawnParticle(s + (random.nextFloat() - 0.5f) * 4f * density, fr, density, j);
                    }
                }
            }
        } else {
            spawnAccumulator = 0f;
        }

        // Buckets are emptied each frame; old point data beyond each count is ignored.
        for (int i = 0; i < pointCounts.length; i++) pointCounts[i] = 0;

        boolean hasVisibleParticles = false;
        for (int i = 0; i < MAX_PARTICLES; i++) {
            if (!active[i]) continue;

            ages[i] += dt;
            // A particle whose age reaches its lifetime frees its slot.
            final float progress = ages[i] / lifetimes[i];
            if (progress >= 1f) {
                active[i] = false;
                continue;
            }

            final float fade = (1f - progress);
            final float alpha01 = fade * fade * alphas[i];
            // Particles below 0.02 alpha stay alive but are not drawn, and only drawn particles
            // set hasVisibleParticles.
            if (alpha01 < 0.02f) continue;
            hasVisibleParticles = true;

            // Length grows toward a third of maxLength; after 0.5 s, growth is (1 - e^-1.5)/3 ≈
            // 0.259.
            final float growth = (1f - (float) Math.exp(-3f * ages[i])) / 3f;
            final float lengthFactor = growth;

            final float currentLength = Math.max(-2 * density, maxLengths[i] * lengthFactor);

            // Offset along the path: the start offset plus the distance travelled at the
            // particle's speed.
            final float sOffset =
                    startOffsets[i] + speeds[i] * ages[i];
            final float direction = directions[i];

            final float ry = rect.centerY();
            // The path starts at the middle of the right edge, bends round a quarter circle of
            // radius r centred at (rect.right - r, centerY), then runs left along the top edge for
            // direction 1 or along the bottom edge for -1.
            final float cx = rect.right - r;
            final float hcA = r * 1.5708f;

            // With r = 20, hcA is about 31.4, so sOffset 10 lies on the arc at 0.5 rad, while
            // sOffset 40 sits 8.6 left of cx on the straight edge.
            if (sOffset < hcA) {
                final float a = sOffset / Math.max(r, 1f);
                final float ex = (float) Math.cos(a);
                final float ey = -direction * (float) Math.sin(a);
                // The particle sits currentLength outside the arc, measured along its radius.
                final float radialDist = r + currentLength;
                tempPoint[0] = cx + ex * radialDist;
                tempPoint[1] = ry + ey * radialDist;
            } else {
                final float xOff = sOffset - hcA;
                tempPoint[0] = cx - xOff;
                tempPoint[1] = (direction > 0f) ? rect.top - currentLength : rect.bottom + currentLength;
            }

            final int col = colorIndices[i];
            final int lyr = layers[i];
            // Alpha above 0.6 gives tier 2, above 0.3 gives tier 1, and anything lower gives tier
            // 0; 0.45 gives tier 1.
            final int alphaTier = (alpha01 > 0.6f) ? 2 : (alpha01 > 0.3f ? 1 : 0);
            // bucket index: (layer * 3 + alpha tier) * 2 + colour index
            final int group = (lyr * 3 + alphaTier) * 2 + col;
            // Layer 1, tier 2 and colour 1 give (3 + 2) * 2 + 1 = 11.
            final float[] pts = points[group];
            final int cnt = pointCounts[group];
            pts[cnt * 2] = tempPoint[0];
            pts[cnt * 2 + 1] = tempPoint[1];
            pointCounts[group] = cnt + 1;
        }

        // Nothing was bright enough this frame, so no points are drawn.
        if (!hasVisibleParticles) return;

        final float[] outerWidth = {0.8f, 1.8f};
        for (int lc = 0; lc < colors.length; lc++) {
            for (int lt = 0; lt < 3; lt++) {
                for (int ow = 0; ow < outerWidth.length; ow++) {
                    // Uses the same index formula as the filling loop, so a bucket's layer slot
                    // picks the palette colour, its tier slot picks the alpha factor and its
                    // colour-index slot picks the stroke width.
                    final int group = (lc * 3 + lt) * 2 + ow;
                    final int pCount = pointCounts[group];
                    if (pCount == 0) continue;

                    final int col = colors[lc];

                    final float[] tiers = {0.22f, 0.5f, 0.85f};

                    strokePaint.setColor(col);
                    // Stroke alpha is the caller's alpha times the tier factor; alpha 1 in tier 2
                    // gives 216.
                    strokePaint.setAlpha((int) (255f * alpha * tiers[lt]));
                    strokePaint.setStrokeWidth(outerWidth[ow] * density);
                    canvas.drawPoints(points[group], 0, pCount * 2, strokePaint);
                }
            }
        }
    }

    /**
     * Fills slot idx with a fresh particle at path offset s, using front as its base alpha, with a
     * floor of 0.25.
     */
    public void spawnParticle(float s, float front, float density, int idx) {
        active[idx] = true;
        // The shifted second spawn can pass a negative s, so it is clamped to the path start.
        startOffsets[idx] = Math.max(0f, s);
        directions[idx] = random.nextBoolean() ? 1f : -1f;

        // About one particle in ten is big, which passes -1 instead of 1 to the length lerp.
        final boolean big = random.nextFloat() < 0.1f;
        final float base =
                MathUtils2.lerp(level, 48f, 12f, big ? -1f : 1f);
        // The length multiplier is 1 plus 0.3 times the front weight over 30 percent of the width.
        final float frontBoost = (1f - smooth(width * 0.3f, s)) * 0.3f + 1f;
        final float scale = (random.nextFloat() * 0.6f + 0.7f);
        maxLengths[idx] = scale * (frontBoost * base) * density;

        // Speed is drawn from [8, 20) dp per second.
        speeds[idx] = (random.nextFloat() * 12f + 8f) * density;
        ages[idx] = 0f;

        lifetimes[idx] = ActionNames.randomRange(random, 0.5f, 0.5f);

        final float secondary = 0.25f + 0.6f * (level);
        // Colour index 1 is chosen with probability 0.25 + 0.6 * level, which is 0.55 at level
        // 0.5.
        colorIndices[idx] = random.nextFloat() < secondary ? 1 : 0;

        final float r = random.nextFloat();
        // Layer 0 for 60 percent of particles, layer 1 for 32 percent and layer 2 for 8 percent.
        layers[idx] = r < 0.6f ? 0 : (r < 0.92f ? 1 : 2);

        alphas[idx] = Math.max(0.25f, front);
    }

    // Glow along the rounded-rectangle outline; uC0..uC2 are the palette colours.
    private static final String SRC =
            "uniform float2 uSize;\n"
                    + "uniform float2 uOrigin;\n"
                    + "uniform float uRadius;\n"
                    + "uniform float uDp;\n"
                    + "uniform float uTime;\n"
                    + "uniform float uK;\n"
                    + "uniform float uLv;\n"
                    + "uniform float uB;\n"
                    + "uniform float3 uC0;\n"
                    + "uniform float3 uC1;\n"
                    + "uniform float3 uC2;\n"
                    + "float sdRound(float2 p, float2 b, float r) {\n"
                    + "  float2 q = abs(p) - b + r;\n"
                    + "  return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;\n"
                    + "}\n"
                    + "float3 pal(float x) {\n"
                    + "  float3 c = mix(uC0, uC1, 0.5 + 0.5 * sin(6.2832 * x));\n"
                    + "  float v = fract(x * 0.37 + uTime * 0.03) - 0.5;\n"
                    + "  return mix(c, uC2, 0.8 * exp(-v * v / 0.0072));\n"
                    + "}\n"
                    + "half4 main(float2 fc) {\n"
                    + "  float2 hs = uSize * 0.5;\n"
                    + "  float2 p = fc - (uOrigin + hs);\n"
                    + "  float R = min(uRadius, hs.y);\n"
                    + "  float d = sdRound(p, hs, R);\n"
                    + "  if (abs(d) > 24.0 * uDp) return half4(0.0);\n"
                    + "  float cr = hs.x - R;\n"
                    + "  float s0 = p.x > cr ? R * atan(abs(p.y), p.x - cr) : R * 1.5708 + (cr - p.x);\n"
                    + "  float sb = uB >= cr ? 0.0 : R * 1.5708 + (cr - uB);\n"
                    + "  float s = s0 >= sb ? s0 - sb : (sb - s0) * 3.0;\n"
                    + "  float L = uSize.x;\n"
                    + "  float fadeLen = (0.55 + 0.15 * uLv) * L;\n"
                    + "  float decay = 1.0 - smoothstep(0.0, fadeLen, s);\n"
                    + "  float pn = 1.0 - smoothstep(0.0, 0.4 * L, s);\n"
                    + "  float2 hp = p - float2(min(uB, hs.x), 0.0);\n"
                    + "  float halo = (0.18 + 0.4 * uLv) * exp(-dot(hp, hp) / (196.0 * uDp * uDp));\n"
                    + "  if (decay <= 0.0 && halo < 0.002) return half4(0.0);\n"
                    + "  float ad = abs(d);\n"
                    + "  float core = exp(-ad / ((0.75 + 0.35 * pn) * uDp));\n"
                    + "  float glow = (0.3 + 0.45 * pn) * exp(-ad / ((2.0 + 3.0 * pn) * uDp));\n"
                    + "  float a = min(1.0, core + glow) * max(decay, 0.0) * (0.2 + 0.25 * pn + (0.8 - 0.25 * pn) * uLv) * (1.0 + 0.9 * pn) * uK;\n"
                    + "  a += halo * uK;\n"
                    + "  float3 col = pal(s / max(fadeLen, 1.0) * 0.6 + uTime * 0.04);\n"
                    + "  a = min(a, 0.85 / max(max(col.r, col.g), max(col.b, 0.001)));\n"
                    + "  return half4(half3(col * a), half(a));\n"
                    + "}\n";
}
