package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScaledPropertyAdapterTest {

    /** Writes divide by the scale before the setter and reads multiply the getter's value by it. */
    @Test
    public void scalesOnWriteAndRead() {
        float[] stored = new float[1];
        ScaledPropertyAdapter adapter = new ScaledPropertyAdapter(target -> ((float[]) target)[0],
                (target, value) -> ((float[]) target)[0] = value);
        adapter.set(stored, 10f);
        assertEquals(10f, stored[0], 0f);
        adapter.scale = 100f;
        adapter.set(stored, 25f);
        assertEquals(0.25f, stored[0], 1e-6f);
        assertEquals(25f, adapter.get(stored), 1e-4f);
        stored[0] = 0.5f;
        assertEquals(50f, adapter.get(stored), 1e-4f);
    }
}
