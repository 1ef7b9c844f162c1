/*
 * Runs a BundleValueWriter on a pair of bundles and checks, for each kind byte and value, which
 * key ends up in stateBundle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleValueWriterTest {

    /**
     * onSuccess leaves stateBundle empty, and after both calls extrasBundle is still empty, so the
     * returned stateBundle holds only what onFailure wrote.
     */
    private static Bundle written(Boolean value, byte kind) {
        BundlePair pair = new BundlePair(new Bundle(), new Bundle());
        BundleValueWriter writer = new BundleValueWriter(value, kind);
        writer.onSuccess(pair);
        assertTrue(pair.stateBundle.isEmpty());
        writer.onFailure(pair);
        assertTrue(pair.extrasBundle.isEmpty());
        return pair.stateBundle;
    }

    /** Kind 0 stores hw_accel only when a value is given; other kinds store lft as -1, 1 or 0. */
    @Test
    public void writesTheKeyChosenByKind() {
        // Kind 0 with null writes no key at all; the opposite defaults passed to getBoolean show
        // that true and false were really stored.
        assertFalse(written(null, (byte) 0).containsKey("hw_accel"));
        assertTrue(written(true, (byte) 0).getBoolean("hw_accel", false));
        assertFalse(written(false, (byte) 0).getBoolean("hw_accel", true));
        assertFalse(written(true, (byte) 0).containsKey("lft"));

        // For kinds 1 and 2 the Boolean becomes an int: null gives -1, true gives 1 and false
        // gives 0. The default of 5 in getInt would show up if the key were missing.
        assertEquals(-1, written(null, (byte) 1).getInt("lft", 5));
        assertEquals(1, written(true, (byte) 1).getInt("lft", 5));
        assertEquals(0, written(false, (byte) 2).getInt("lft", 5));
        assertFalse(written(true, (byte) 1).containsKey("hw_accel"));
    }
}
