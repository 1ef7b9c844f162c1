/*
 * Exercises ShortTypeAdapter in both directions. Reads accept numbers from -32768 up to 65535,
 * with values above 32767 wrapping, and also numeric strings and null. Numbers outside that range
 * fail with a JsonSyntaxException naming the lossy conversion and a JSON path, and a non-numeric
 * string fails with a NumberFormatException as the cause. Writes narrow the number to short before
 * emitting it and write null as null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class ShortTypeAdapterTest {

    @Test
    public void readsInRangeNumbersAndNullAndWritesNarrowedValues() throws Exception {
        ShortTypeAdapter adapter = new ShortTypeAdapter();
        // The quoted "12" checks that a numeric string is accepted like a bare number.
        JsonReader reader = new JsonReader(new StringReader("[-32768, 65535, \"12\", null]"));
        reader.beginArray();
        assertEquals((short) -32768, adapter.read(reader));
        // The unsigned top of the range is still accepted and wraps.
        assertEquals((short) -1, adapter.read(reader));
        assertEquals((short) 12, adapter.read(reader));
        assertNull(adapter.read(reader));
        reader.endArray();

        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.setSerializeNulls(true);
        writer.beginArray();
        // 70000 does not fit in a short: 70000 - 65536 = 4464, so the narrowed value 4464 is what
        // gets written.
        adapter.write(writer, 70000);
        adapter.write(writer, null);
        writer.endArray();
        assertEquals("[4464,null]", out.toString());
    }

    @Test
    public void rejectsOutOfRangeAndNonNumericValues() throws Exception {
        ShortTypeAdapter adapter = new ShortTypeAdapter();
        // 65536 and -32769 sit one step past each end of the accepted range, so these are the
        // smallest values that fail.
        JsonReader reader = new JsonReader(new StringReader("[65536, -32769, \"x\"]"));
        reader.beginArray();
        // The path is read after the number is consumed, so it names the next element.
        for (String expected : new String[] {"Lossy conversion from 65536 to short; at path $[1]",
                "Lossy conversion from -32769 to short; at path $[2]", null}) {
            try {
                adapter.read(reader);
                fail();
            } catch (JsonSyntaxException e) {
                if (expected != null) {
                    assertEquals(expected, e.getMessage());
                } else {
                    // For the non-numeric string only the cause's type is checked, not the
                    // message.
                    assertEquals(NumberFormatException.class, e.getCause().getClass());
                }
            }
        }
    }
}
