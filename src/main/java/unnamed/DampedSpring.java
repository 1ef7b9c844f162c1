/*
 * Models a spring pulling position toward target. advance integrates it in substeps of at most
 * 0.0020833334 time units, then reports whether it is still moving, snapping exactly to target
 * once it has settled.
 */
package unnamed;

public final class DampedSpring {

    public float position;
    public float target;
    public float velocity;
    public float stiffness;
    public float damping;

    public DampedSpring(float initialPosition, float stiffness, float damping) {
        this.target = initialPosition;
        this.position = initialPosition;
        this.stiffness = stiffness;
        this.damping = damping;
    }

    public void snapTo(float newTarget) {
        this.target = newTarget;
        this.position = newTarget;
        this.velocity = 0.0f;
    }

    public boolean advance(float elapsedTime) {
        // With damping 1 this is the critical-damping coefficient for unit mass.
        float dampingCoefficient = damping * 2.0f * (float) Math.sqrt(stiffness);

        while (elapsedTime > 0.0f) {
            // E.g. elapsedTime 0.01 runs four full substeps and then a final substep of 0.0016667.
            float dt = Math.min(elapsedTime, 0.0020833334f);

            float springForce = -stiffness * (position - target);
            float dampingForce = -dampingCoefficient * velocity;
            velocity += (springForce + dampingForce) * dt;

            // Uses the velocity just updated above, which makes this semi-implicit Euler
            // integration.
            position += velocity * dt;

            elapsedTime -= dt;
        }

        boolean isMoving = Math.abs(position - target) > 0.002f
                || Math.abs(velocity) > 0.02f;

        if (!isMoving) {
            snapTo(target);
        }

        return isMoving;
    }
}
