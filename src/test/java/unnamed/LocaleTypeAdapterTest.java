/*
 * Drives the locale adapter directly with Gson's streaming JsonReader and JsonWriter inside a JSON
 * array. Each read or write call handles exactly one array element.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

import org.junit.Test;

public class LocaleTypeAdapterTest {

    /** Language, country and variant are split at underscores and written back the same way; JSON null stays null. */
    @Test
    public void readsAndWritesUnderscoreSeparatedLocales() throws Exception {
        LocaleTypeAdapter adapter = new LocaleTypeAdapter();
        // One-, two- and three-part strings plus a null cover each split case in turn.
        JsonReader reader = new JsonReader(new StringReader("[\"de\",\"pt_BR\",\"es_ES_Traditional\",null]"));
        reader.beginArray();
        assertEquals(new Locale("de"), adapter.read(reader));
        assertEquals(new Locale("pt", "BR"), adapter.read(reader));
        assertEquals(new Locale("es", "ES", "Traditional"), adapter.read(reader));
        // A JSON null is read as a null locale, not as an empty Locale.
        assertNull(adapter.read(reader));
        reader.endArray();

        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.setSerializeNulls(true);
        writer.beginArray();
        adapter.write(writer, new Locale("pt", "BR"));
        // Writing a null locale emits a JSON null, not an empty string.
        adapter.write(writer, null);
        writer.endArray();
        assertEquals("[\"pt_BR\",null]", out.toString());
    }
}
