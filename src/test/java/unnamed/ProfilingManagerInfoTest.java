package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ProfilingManagerInfoTest {

    /** Another kind of profiling info is not equal to it, and the comparison does not throw. */
    @Test
    public void notEqualToAnotherKindOfProfilingInfo() {
        ProfilingManagerInfo info = new ProfilingManagerInfo(new EncodedValue(1));
        assertFalse(info.equals(new ProfilingInfo() {}));
    }
}
