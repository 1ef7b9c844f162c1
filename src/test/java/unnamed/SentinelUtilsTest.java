package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SentinelUtilsTest {

    /** An unset lateinit property fails with its name, and the trace starts at the caller, not in SentinelUtils. */
    @Test
    public void uninitializedPropertyFailsFromCaller() {
        try {
            SentinelUtils.throwUninitialized("adapter");
            fail();
        } catch (EvalException e) {
            assertEquals("lateinit property adapter has not been initialized", e.getMessage());
            assertEquals(SentinelUtilsTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
        RuntimeException untouched = new RuntimeException();
        int frames = untouched.getStackTrace().length;
        SentinelUtils.trimStackTrace(untouched, "no.such.Class");
        assertEquals(frames, untouched.getStackTrace().length);
    }

    /** Ints compare by value without overflow; nullable equality treats two nulls as equal. */
    @Test
    public void comparesIntsAndNullables() {
        assertEquals(-1, SentinelUtils.compareInts(Integer.MIN_VALUE, 1));
        assertEquals(1, SentinelUtils.compareInts(Integer.MAX_VALUE, -1));
        assertEquals(0, SentinelUtils.compareInts(7, 7));
        assertEquals(true, SentinelUtils.equalsNullable(null, null));
        assertEquals(false, SentinelUtils.equalsNullable(null, "a"));
        assertEquals(true, SentinelUtils.equalsNullable("a", "a"));
    }
}
