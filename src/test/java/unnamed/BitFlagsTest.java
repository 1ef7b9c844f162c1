/*
 * Builds BitFlags through a BitFlagsBuilder and checks get, toBundle, equals and hashCode. It runs
 * under Robolectric so that Bundle works on the JVM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitFlagsTest {

    private static BitFlags of(Integer... bits) {
        BitFlagsBuilder builder = new BitFlagsBuilder();
        // Bits are added in the order given, so of(5, 2) adds 5 first; the bundle list below still
        // comes out ascending as 2, 5.
        builder.flags.addAll(Arrays.asList(bits));
        return builder.build();
    }

    /** Set bits read back, go to the bundle as a key list (empty when none), and decide equality. */
    @Test
    public void bitsReadBundleAndCompare() {
        BitFlags flags = of(5, 2);
        assertTrue(flags.get(2));
        assertTrue(flags.get(5));
        assertFalse(flags.get(3));

        Bundle bundle = flags.toBundle();
        assertEquals(Arrays.asList(2, 5), bundle.getIntegerArrayList(BitFlags.BUNDLE_KEY));
        assertEquals(Collections.emptyList(), BitFlags.EMPTY.toBundle().getIntegerArrayList("0"));

        // Equality depends on the set bits alone, not on the order they were added: of(2, 5)
        // equals of(5, 2) and has the same hash.
        assertEquals(of(2, 5), flags);
        assertEquals(of(2, 5).hashCode(), flags.hashCode());
        assertNotEquals(of(2, 6), flags);
        assertNotEquals(BitFlags.EMPTY, flags);
        // A BitFlags object never equals its own bits field, so equals does not match the raw
        // value.
        assertNotEquals(flags, flags.bits);
    }
}
