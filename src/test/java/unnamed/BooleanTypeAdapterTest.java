/*
 * Round-trips Boolean values and null through BooleanTypeAdapter's toJson and fromJson.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import org.junit.Test;

public class BooleanTypeAdapterTest {

    @Test
    public void readsBackTheStringsItWrites() throws IOException {
        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        String written = adapter.toJson(Boolean.TRUE);
        // true is written as the quoted JSON string "true" rather than a JSON boolean, and
        // fromJson reads that string back as Boolean.TRUE.
        assertEquals("\"true\"", written);
        assertEquals(Boolean.TRUE, adapter.fromJson(written));
        assertEquals(Boolean.FALSE, adapter.fromJson(adapter.toJson(Boolean.FALSE)));
        assertNull(adapter.fromJson("null"));
    }

    @Test
    public void readsBackANullItWrites() throws IOException {
        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        // Whatever text toJson produces for null, fromJson reads it back as null.
        assertNull(adapter.fromJson(adapter.toJson(null)));
    }
}
