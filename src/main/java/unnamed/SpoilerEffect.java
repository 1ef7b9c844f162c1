/*
 * Draws animated particle clouds over spoiler spans. For each registered span whose bounds meet
 * the clip rectangle, drawSpoilers ages and moves its particles, recycles dead or escaped ones
 * through the span's pool, respawns the missing ones, and copies visible points into per-layer
 * float buffers shared by all spans; then it issues one drawPoints call per non-empty layer. The
 * constructor derives radius from the performance class and display size and allocates one buffer
 * per layer value. drawSpoilers reads the first span's paints, so particles must hold at least one
 * span when it is called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;

public final class SpoilerEffect {
    public static SpoilerEffect instance;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    public ArrayList particles;
    public final WorkerQueue logger = new WorkerQueue("SpoilerEffectBitmapFactory", 3);
    public boolean active;
    /**
     * One point buffer per layer value; each AlertDialogBuilder here serves only as a float array
     * in data plus a fill count in size.
     */
    public final AlertDialogBuilder[] buffers = new AlertDialogBuilder[AnimatedSpan.LAYER_VALUES.length];
    public final Transition2[] layers = new Transition2[2];
    public int index = 0;
    public final Rect tmpRect = new Rect();
    public final int radius;
    public boolean dirty;
    public long timestamp;
    public boolean ready;
    public final InvalidateTask invalidator = new InvalidateTask(this, (byte)4);
    public final Rect tmpBounds = new Rect();

    public SpoilerEffect() {
        // Base size is 150dp on performance class 2 and 100dp otherwise, capped at half the
        // shorter screen side; e.g. at density 2 on a 720x1280 screen, min(360, 200) gives 200px.
        int size = AndroidUtilities.dp(SharedConfig.performanceClass() == 2 ? 150.0F : 100.0F);
        Point displaySize = AndroidUtilities.displaySize;
        size = (int)Math.min((float)Math.min(displaySize.x, displaySize.y) * 0.5F, (float)size);
        // The floor of 80dp wins even over the half-screen cap on very small displays.
        if (size < AndroidUtilities.dp(80.0F)) {
            size = AndroidUtilities.dp(80.0F);
        }
        this.radius = size;

        for (int i = 0; i < this.buffers.length; ++i) {
            AlertDialogBuilder buffer = new AlertDialogBuilder((byte) 18, false);
            // Each layer starts with room for 64 floats, that is 32 points, and grows during
            // drawing when a frame needs more.
            buffer.data = new float[64];

            buffer.size = 0;
            this.buffers[i] = buffer;
        }
    }

    public final void drawSpoilers(Canvas canvas, Rect bounds) {
        AlertDialogBuilder[] buffers = this.buffers;
        int len = buffers.length;
        // Buffers are emptied but keep their arrays, so capacity gained in earlier frames is
        // reused.
        for (int i = 0; i < len; i++) {
            buffers[i].size = 0;
        }
        // updates the particles of all registered spans and collects the visible ones per layer
        for (int i = 0; i < this.particles.size(); i++) {
            // Every registered span is visited.
            AnimatedSpan span = (AnimatedSpan) this.particles.get(i);
            // Spans outside the draw bounds are not updated, so their particles stay still until
            // the span becomes visible again.
            if (Rect.intersects(span.getBounds(), bounds)) {
                float[][] layerPoints = AnimatedSpan.LAYER_POINTS;
                int[] pointCounts = span.pointCounts;
                float[] randomValues = span.randomValues;
                if (buffers.length == AnimatedSpan.LAYER_VALUES.length) {
                    long now = System.currentTimeMillis();
                    // Frame time is capped at 34 ms, so after a 200 ms gap or a long hidden period
                    // particles advance by only 34 ms instead of jumping.
                    int delta = (int) Math.min(now - span.lastUpdateTime, 34L);
                    span.lastUpdateTime = now;
                    ArrayList spores = span.particles;
                    Stack pool = span.particlePool;
                    int maxSpores = span.maxParticles;
                    int layerCount = AnimatedSpan.LAYER_VALUES.length;
                    Rect spanBounds = span.getBounds();
                    float spanLeft = spanBounds.left;
                    float spanTop = spanBounds.top;
                    float spanWidth = spanBounds.width();
                    float spanHeight = spanBounds.height();
                    RectF visible = span.visibleRect;
                    float visibleLeft = visible.left;
                    float visibleTop = visible.top;
                    float visibleRight = visible.right;
                    float visibleBottom = visible.bottom;
                    // The clip rectangle is the draw bounds grown by 1dp on every side, so points
                    // touching the edge are still drawn.
                    float padding = AndroidUtilities.dpf(1.0F);
                    float clipLeft = (float) bounds.left - padding;
                    float clipTop = (float) bounds.top - padding;
                    float clipRight = (float) bounds.right + padding;
                    float clipBottom = (float) bounds.bottom + padding;
                    float elapsed = (float) delta;
                    // Speed is measured per 500 ms: with a delta of 16 the step is 0.032, so a
                    // particle of speed 10 moves 0.32 along its direction.
                    float step = elapsed / 500.0F;
                    int count = spores.size();
                    for (int j = 0; j < count; j++) {
                        PoolItem spore = (PoolItem) spores.get(j);
                        // Age is clamped to the lifetime, so a particle never counts as older than
                        // its lifetime.
                        float progress = Math.min(
                                spore.elapsed + elapsed,
                                spore.lifetime
                        );
                        spore.elapsed = progress;
                        float x = spore.x;
                        float y = spore.y;
                        boolean escaped = x < visibleLeft
                                || x > visibleRight
                                || y < visibleTop
                                || y > visibleBottom;
                        // A particle keeps moving only while younger than its lifetime and inside
                        // the span's visible rectangle; otherwise it is recycled.
                        if (!(progress >= spore.lifetime) && !escaped) {
                            float velocity = spore.speed * step;
                            spore.x = spore.dirX * velocity + x;
                            spore.y = spore.dirY * velocity + y;
                        } else {
                            // A recycled particle returns to the pool only while the pool holds
                            // fewer than maxParticles, which bounds the pool's size.
                            if (pool.size() < maxSpores)
                                pool.push(spore);
                            // Swap-remove: the last particle fills slot j, the list shrinks by
                            // one, and j is visited again so the moved particle is updated this
                            // frame too.
                            int last = count - 1;
                            if (j != last)
                                spores.set(j, spores.get(last));
                            spores.remove(last);
                            count--;
                            j--;
                        }
                    }
                    int alive = spores.size();
                    if (alive < maxSpores) {
                        int missing = maxSpores - alive;
                        int randomIndex = 0;
                        // Up to 14 random slots are marked empty; each is filled on first use and
                        // reused after the index wraps, so beyond 14 new particles the dice values
                        // repeat in a cycle.
                        Arrays.fill(randomValues, 0, Math.min(missing, 14), -1.0F);
                        for (int j = 0; j < missing; ++j) {
                            float dice;
                            if ((dice = randomValues[randomIndex]) == -1.0F) {
                                dice = Utilities.random.nextFloat();
                                randomValues[randomIndex] = dice;
                            }
                            ++randomIndex;
                            if (randomIndex == 14) {
                                randomIndex = 0;
                            }
                            int attempts = 0;
                            PoolItem spore;
                            // A pooled particle is reused when one is available; otherwise a new
                            // one is made.
                            if (!pool.isEmpty()) {
                                spore = (PoolItem) pool.pop();
                            } else
                                spore = new PoolItem();
                            // a few attempts to place the particle inside the visible area
                            do {
                                // Positions are uniform over the span bounds; after four misses
                                // the last position is kept, and the escape check recycles that
                                // particle on its next update.
                                spore.x = Utilities.random.nextFloat() * spanWidth + spanLeft;
                                spore.y = Utilities.random.nextFloat() * spanHeight + spanTop;
                                ++attempts;
                            } while ((spore.x < visibleLeft
                                       || spore.x > visibleRight
                                       || spore.y < visibleTop
                                       || spore.y > visibleBottom) && attempts < 4);
                            // One dice value sets both direction and speed: the angle dice*2π-π
                            // covers -π to π and the speed is 4+6*dice, e.g. dice 0.5 gives angle
                            // 0, pointing along +x, and speed 7.
                            double angle = dice
                                    * 3.141592653589793D
                                    * 2.0D
                                    - 3.141592653589793D;
                            spore.dirX = (float)Math.cos(angle);
                            spore.dirY = (float)Math.sin(angle);
                            spore.elapsed = 0.0F;
                            // Lifetime runs from 1000 to 2999 ms, and the layer is chosen
                            // uniformly among all layers.
                            spore.lifetime = Utilities.random.nextInt(2000) + 1000;
                            spore.speed = 4.0F + dice * 6.0F;
                            spore.layer = Utilities.random.nextInt(layerCount);
                            spores.add(spore);
                        }

                        alive = spores.size();
                    }

                    for (int j = 0; j < layerCount; j++) {
                        pointCounts[j] = 0;
                    }

                    // wrapSize is the distance by which points near an edge are mirrored to the
                    // opposite side.
                    int wrapSize = span.wrapSize;
                    for (int j = 0; j < alive; j++) {
                        final PoolItem spore = (PoolItem) spores.get(j);
                        final float x = spore.x;
                        final float y = spore.y;
                        // Only particles inside the padded clip rectangle are written to the layer
                        // buffers.
                        if (!(x < clipLeft)
                                && !(x > clipRight)
                                && !(y < clipTop)
                                && !(y > clipBottom)) {
                            int layer = spore.layer;
                            // layerPoints are scratch arrays shared by all spans, and pointCounts
                            // counts floats, two per point, not points.
                            float[] buffer = layerPoints[layer];
                            int offset = pointCounts[layer];
                            // A point is written only if both coordinates fit; once a layer's
                            // scratch array is full, further points of that layer are dropped for
                            // this span.
                            if (offset + 1 < buffer.length) {
                                buffer[offset] = x;
                                buffer[offset + 1] = y;
                                int next = offset + 2;
                                float margin = span.edgeMargins[layer];
                                // points near an edge are repeated at the opposite edge
                                if (x < margin
                                        && offset + 3 < buffer.length) {
                                    buffer[next] = (float) wrapSize + x;
                                    buffer[offset + 3] = y;
                                    next = offset + 4;
                                }

                                // One margin and wrapSize serve both axes, e.g. with wrapSize 100
                                // and margin 5 a point at x=3 also appears at x=103 and one at
                                // y=97 at y=-3; a corner point can gain one x copy and one y copy.
                                float wrap = (float) wrapSize;
                                float limit = wrap - margin;
                                if (x > limit
                                        && next + 1 < buffer.length) {
                                    buffer[next] = x - wrap;
                                    buffer[next + 1] = y;
                                    next += 2;
                                }

                                if (y < margin
                                        && next + 1 < buffer.length) {
                                    buffer[next] = x;
                                    buffer[next + 1] = y + wrap;
                                    next += 2;
                                }

                                if (y > limit
                                        && next + 1 < buffer.length) {
                                    buffer[next] = x;
                                    buffer[next + 1] = y - wrap;
                                    next += 2;
                                }

                                // The count moves past the original point and every copy that fit.
                                pointCounts[layer] = next;
                            }
                        }
                    }

                    // Appends this span's layer points to the shared frame buffer, growing to
                    // twice its length or to the exact need if larger, e.g. 64 floats needing 100
                    // grow to 128 and needing 150 grow to 150.
                    for (int j = 0; j < layerCount; j++) {
                        AlertDialogBuilder target = buffers[j];
                        float[] points = layerPoints[j];
                        int pointCount = pointCounts[j];
                        int needed = target.size + pointCount;
                        float[] data = (float[]) target.data;
                        if (needed > data.length) {
                            int capacity = Math.max(needed, data.length << 1);
                            data = Arrays.copyOf((float[]) target.data, capacity);
                            target.data = data;
                        }

                        System.arraycopy(points, 0, data, target.size, pointCount);
                        target.size += pointCount;
                    }
                }
            }
        }
        // All layers are drawn with the first span's paints, so every span shares one paint per
        // layer.
        AnimatedSpan firstSpan = (AnimatedSpan) this.particles.get(0);
        Paint[] paints = firstSpan.paints;
        if (buffers.length == AnimatedSpan.LAYER_VALUES.length) {
            for (int i = 0; i < AnimatedSpan.LAYER_VALUES.length; i++) {
                AlertDialogBuilder buffer = buffers[i];
                Paint layerPaint = paints[i];
                // Empty layers are skipped; size is a float count, so drawPoints draws size/2
                // points.
                if (buffer.size > 0) {
                    canvas.drawPoints((float[]) buffer.data, 0, buffer.size, layerPaint);
                }
            }
        }

    }
}
