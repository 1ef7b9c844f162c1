/*
 * Checks a Gson adapter that writes a Calendar as an object of six named fields and reads one back
 * in any field order, skipping unknown names and mapping JSON null to and from null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CalendarTypeAdapterTest {

    @Test
    public void writesCalendarFieldsByNameAndReadsThemBackIgnoringUnknownNames() throws Exception {
        CalendarTypeAdapter adapter = new CalendarTypeAdapter();
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), new GregorianCalendar(2024, Calendar.MARCH, 7, 21, 45, 9));
        // The month is written as Calendar keeps it, counted from zero, so March comes out as 2.
        assertEquals("{\"year\":2024,\"month\":2,\"dayOfMonth\":7,\"hourOfDay\":21,\"minute\":45,\"second\":9}",
                out.toString());

        // The fields arrive in reverse order with an unknown extra entry among them; month 11 is
        // December.
        Calendar read = (Calendar) adapter.read(new JsonReader(new StringReader(
                "{\"second\":30,\"extra\":5,\"minute\":1,\"hourOfDay\":8,\"dayOfMonth\":31,\"month\":11,\"year\":1999}")));
        assertEquals(new GregorianCalendar(1999, Calendar.DECEMBER, 31, 8, 1, 30), read);

        StringWriter nullOut = new StringWriter();
        JsonWriter writer = new JsonWriter(nullOut);
        writer.setSerializeNulls(true);
        adapter.write(writer, null);
        assertEquals("null", nullOut.toString());
        // The null is read from inside an array, and endArray afterwards confirms read consumed
        // exactly that one token.
        JsonReader reader = new JsonReader(new StringReader("[null]"));
        reader.beginArray();
        assertNull(adapter.read(reader));
        reader.endArray();
    }
}
