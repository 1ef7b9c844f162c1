/*
 * Draws a trail of fading points at the tip of a sweep around a circle. Each draw call first
 * paints the live particles, then spawns new ones at the point on the circle given by the angle,
 * then ages and moves every particle by the elapsed time. Spawned particles are taken from a
 * recycling pool filled at construction, and expired ones return to it while it is below poolSize.
 * originX and originY keep the previous spawn point, so that while active, new dots are spread
 * along the segment from the old point to the new one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class ParticleEmitter {

    /**
     * Live particles in spawn order, removed in place when their lifetime ends.
     */
    public final ArrayList particles = new ArrayList();
    public final ArrayList pool = new ArrayList();
    /**
     * This caps how many expired particles are kept for reuse. It is stored as a byte, so only
     * values up to 127 keep their meaning.
     */
    public final byte poolSize;

    public boolean active;
    public float originX;
    public float originY;
    public long lastUpdate;
    public boolean hasOrigin;

    public ParticleEmitter(int size) {
        poolSize = (byte) size;
        for (int i = 0; i < size; i++) {
            pool.add(new Particle());
        }
    }

    public ParticleEmitter() {
        this(40);
    }

    public final void draw(float angle, float amount, Canvas canvas, Paint paint, RectF bounds) {
        int count = particles.size();

        for (int i = 0; i < count; i++) {
            Particle particle = (Particle) particles.get(i);
            // Alpha combines the particle's own fade with the caller's amount; alpha 0.5 and
            // amount 0.8 give 102.
            paint.setAlpha((int) (255 * particle.alpha * amount));
            canvas.drawPoint(particle.x, particle.y, paint);
        }
        // The 90-degree shift makes angle 0 point to the top of the circle, with angles increasing
        // clockwise.
        double radians = (angle - 90) * 0.017453292519943295d;
        double nextSin = Math.sin(radians);
        double nextCos = -Math.cos(radians);
        // This is a point on a circle of radius half the bounds width around the bounds center.
        // For example, angle 90 gives (centerX + r, centerY).
        float newEndX = (float) ((-nextCos * ((double) (bounds.width() / 2.0f))) + ((double) bounds.centerX()));
        float newEndY = (float) ((((double) (bounds.width() / 2.0f)) * nextSin) + ((double) bounds.centerY()));

        // One to three dots are spawned per call, depending on free particles: 36–47 pooled give
        // 3, 24–35 give 2, and fewer give 1.
        int additionalDots = Utilities.clamp(pool.size() / 12, 3, 1);

        for (int i = 0; i < additionalDots; i++) {
            Particle newParticle;

            if (!pool.isEmpty()) {
                newParticle = (Particle) pool.get(0);
                pool.remove(0);
            } else {
                // When the pool is exhausted a fresh particle is allocated, which can be pooled
                // later if there is room.
                newParticle = new Particle();
            }

            if (active && hasOrigin) {
                // The fraction (i+1)/n puts the last dot exactly on the new end point. With 3
                // dots, they land at 1/3, 2/3 and all of the way.
                newParticle.x = AndroidUtilities.lerp(originX, newEndX, (float) (i + 1) / additionalDots);
                newParticle.y = AndroidUtilities.lerp(originY, newEndY, (float) (i + 1) / additionalDots);
            } else {
                newParticle.x = newEndX;
                newParticle.y = newEndY;
            }

            // Random spread of -70 to 69 degrees around the travel direction, wrapped into [0,
            // 2π).
            float degree = (float) Utilities.random.nextInt(140) - 70;
            double newAngle = degree * 0.017453292519943295d;
            if (newAngle < 0) {
                newAngle += Math.PI * 2;
            }

            // This rotates the direction (nextSin, nextCos) by the random angle to get the
            // velocity. vx is the rotated first component, and vy comes from
            // MathOps.rotateComponent with the same angle.
            float rotatedSin = (float) (Math.cos(newAngle) * nextSin - Math.sin(newAngle) * nextCos);
            float rotatedCos = (float) MathOps.rotateComponent(newAngle, nextCos, Math.sin(newAngle) * nextSin);

            newParticle.vx = rotatedSin;
            newParticle.vy = rotatedCos;

            newParticle.alpha = 1;
            newParticle.currentTime = 0;
            // Active particles live longer and move faster: 600–799 ms at speed 30–50, versus
            // 400–499 ms at 20–24.
            if (active) {
                newParticle.lifeTime = Utilities.random.nextInt(200) + 600;
                newParticle.velocity = 30f + 20f * Utilities.random.nextFloat();
            } else {
                newParticle.lifeTime = Utilities.random.nextInt(100) + 400;
                newParticle.velocity = 20f + 4f * Utilities.random.nextFloat();
            }
            particles.add(newParticle);
        }

        // This frame's end point becomes the origin for interpolation on the next call.
        hasOrigin = true;
        originX = newEndX;
        originY = newEndY;

        long newTime = SystemClock.elapsedRealtime();
        // Elapsed time is capped at 20 ms. A long pause, or the first call with lastUpdate 0,
        // therefore cannot throw particles far in one step.
        long ms = Math.min(20, newTime - lastUpdate);
        count = particles.size();
        for (int i = 0; i < count; i++) {
            Particle particle = (Particle) particles.get(i);
            if (particle.currentTime >= particle.lifeTime) {
                // At most poolSize particles are kept. The rest are simply dropped.
                if (pool.size() < poolSize) {
                    pool.add(particle);
                }
                // Index and count step back after removal so the element shifted into slot i is
                // not skipped.
                particles.remove(i);
                i--;
                count--;

            } else {
                // This is the share of life used, rising from 0 toward 1. Alpha falls from 1 along
                // the EASE curve as it rises.
                float lifeProgress = particle.currentTime / particle.lifeTime;
                particle.alpha = 1 - Interpolators2.EASE.getInterpolation(lifeProgress);
                particle.x = AnimationMath.integrate((particle.vx * particle.velocity), (float) ms, 200.0f, particle.x);
                // Position advances by velocity times elapsed ms over 200; x is computed by
                // AnimationMath.integrate from the same inputs.
                particle.y += (particle.vy * particle.velocity) * ms / 200.0f;

                particle.currentTime += ms;
            }
        }
        lastUpdate = newTime;


    }
}
