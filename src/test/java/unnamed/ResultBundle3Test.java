/*
 * Checks ResultBundle3.fromBundle against bundles built by hand under the class's key constants,
 * so the key names and nesting are what the test fixes. A full bundle with a nested error bundle
 * comes back with its code, timestamp and error extras. A bundle holding only a nonzero code gets
 * an error built from that code, and a code of 0 gets no error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultBundle3Test {

    @Test
    public void errorTravelsUnderItsKeyAndAMissingErrorIsBuiltFromTheCode() {
        Bundle extras = new Bundle();
        extras.putString("reason", "busy");
        // The error carries the same code -2 as the result and its own extras, which fromBundle
        // must read back from the nested bundle.
        ResultBundle3 sent = new ResultBundle3(-2, Bundle.EMPTY, 5L, new BundleableItem("no route", -2, extras));

        Bundle bundle = new Bundle();
        bundle.putInt(ResultBundle3.KEY_CODE, sent.code);
        bundle.putBundle(ResultBundle3.KEY_EXTRAS, sent.extras);
        bundle.putLong(ResultBundle3.KEY_TIMESTAMP, sent.timestamp);
        // The error is stored as a nested Bundle made by toBundle, not as separate top-level keys.
        bundle.putBundle(ResultBundle3.KEY_ERROR, sent.errorInfo.toBundle());

        ResultBundle3 read = ResultBundle3.fromBundle(bundle);
        assertEquals(-2, read.code);
        assertEquals(5L, read.timestamp);
        assertEquals(-2, read.errorInfo.code);
        assertEquals("no route", read.errorInfo.message);
        assertEquals("busy", read.errorInfo.extras.getString("reason"));

        Bundle noError = new Bundle();
        noError.putInt(ResultBundle3.KEY_CODE, -6);
        // There is no KEY_ERROR entry, so fromBundle builds the error from the code -6 alone.
        assertEquals(-6, ResultBundle3.fromBundle(noError).errorInfo.code);

        Bundle success = new Bundle();
        success.putInt(ResultBundle3.KEY_CODE, 0);
        // Code 0 counts as success, so no error object is made.
        assertNull(ResultBundle3.fromBundle(success).errorInfo);
    }
}
