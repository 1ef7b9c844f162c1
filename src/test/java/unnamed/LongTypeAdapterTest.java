/*
 * Checks a Gson TypeAdapter for Long through its fromJson and toJson string helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.junit.Test;

public class LongTypeAdapterTest {

    @Test
    public void readsWholeNumbersAndNullAndRejectsFractions() throws IOException {
        LongTypeAdapter adapter = new LongTypeAdapter();
        // 2^53+1 cannot be held exactly in a double, so it comes back intact only if it is read as
        // a long.
        assertEquals(9007199254740993L, adapter.fromJson("9007199254740993"));
        // A quoted number is accepted too.
        assertEquals(-42L, adapter.fromJson("\"-42\""));
        assertNull(adapter.fromJson("null"));
        try {
            // A fraction fails, and the adapter's JsonSyntaxException carries the
            // NumberFormatException as its cause.
            adapter.fromJson("12.5");
            fail();
        } catch (JsonSyntaxException e) {
            assertEquals(NumberFormatException.class, e.getCause().getClass());
        }
    }

    @Test
    public void writesAnyNumberAsItsLongValue() {
        LongTypeAdapter adapter = new LongTypeAdapter();
        // Writing takes longValue, which truncates toward zero, so 7.9 gives 7.
        assertEquals("7", adapter.toJson(7.9));
        assertEquals("-3", adapter.toJson(-3));
        assertEquals("null", adapter.toJson(null));
    }
}
