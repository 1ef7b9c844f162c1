/*
 * Each call moves every particle's phase forward and respawns any particle that reaches 1, but
 * only when the lite-mode flag is enabled. On respawn the old size and angle are saved and new
 * ones are chosen.
 */
package unnamed;

public final class SnowParticleField extends ParticleField {
    public final void updateParticles(float progress, float duration) {
        if (PerformanceFlags.isEnabled(liteModeFlag)) {
            for (int i = 0; i < count; i++) {
                // Phase grows by speed times (progress × 8.2 + 0.8). With speed 0.02 and progress
                // 1 that is 0.18 per call.
                phases[i] = speeds[i] * progress * 8.2f * 1.0f + 0.8f * speeds[i] + phases[i];
                if (phases[i] >= 1.0f) {
                    phases[i] = 0.0f;
                    float size = sizes[i];
                    float angle = angles[i];
                    previousSizes[i] = size;
                    previousAngles[i] = angle;
                    // Below a duration of 1, the size range is scaled by duration and angles are
                    // spread over count equal sectors of 360/count, with jitter up to 5% of a
                    // sector. Speed falls between 0.017 and about 0.020.
                    if (duration < 1.0f) {
                        float step = 360.0f / count;
                        sizes[i] = (Math.abs(random.nextInt() % 100.0f / 100.0f) * (maxSize - minSize) * duration) + minSize;
                        angles[i] = (((random.nextInt() * duration) % 100.0f) / 100.0f * (0.05f * step)) + (step * i);
                        speeds[i] = (float) ((Math.abs(random.nextInt() % 100.0f) / 100.0f * 0.003) + 0.017);
                    } else {
                        resetParticle(sizes, angles, i);
                    }
                }
            }
        }
    }

    public SnowParticleField(int context) {
        super(context);
    }
}
