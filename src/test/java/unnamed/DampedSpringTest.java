package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DampedSpringTest {

    /** Moving to a new target: it keeps going while away, then settles and snaps exactly onto it. */
    @Test
    public void movesTowardsTargetThenSnaps() {
        DampedSpring spring = new DampedSpring(0f, 200f, 1f);
        spring.target = 1f;

        // No time runs no step, but it is still away from the target.
        assertTrue(spring.advance(0f));
        assertEquals(0f, spring.position, 0f);

        // One step of 1/480 s: v = 200 * 1/480, x = v / 480.
        assertTrue(spring.advance(1f / 480f));
        assertEquals(200f / 480f, spring.velocity, 1e-4f);
        assertEquals(200f / 480f / 480f, spring.position, 1e-6f);

        // 8/480 s is split into steps no longer than 1/480 s, so the result matches 8 single steps.
        DampedSpring stepped = new DampedSpring(0f, 200f, 1f);
        stepped.target = 1f;
        stepped.advance(1f / 480f);
        for (int i = 0; i < 8; i++) {
            stepped.advance(1f / 480f);
        }
        spring.advance(8f / 480f);
        assertEquals(stepped.position, spring.position, 1e-5f);

        // Critically damped: it approaches from below without passing the target, then settles.
        boolean moving = true;
        for (int frame = 0; frame < 600 && moving; frame++) {
            moving = spring.advance(1f / 60f);
            assertTrue(spring.position <= 1f);
        }
        assertFalse(moving);
        assertEquals(1f, spring.position, 0f);
        assertEquals(0f, spring.velocity, 0f);
    }
}
