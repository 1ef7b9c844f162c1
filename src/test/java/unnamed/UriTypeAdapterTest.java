package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.net.URI;

import org.junit.Test;

public class UriTypeAdapterTest {

    /** URIs are written as ASCII strings and read back; JSON null and the text "null" read as null; a bad URI is a syntax error. */
    @Test
    public void writesAsciiAndReadsBackWithNullsAndErrors() throws IOException {
        UriTypeAdapter adapter = new UriTypeAdapter();
        assertEquals("\"http://h/%C3%A4?q=1\"", adapter.toJson(URI.create("http://h/\u00e4?q=1")));
        assertEquals("null", adapter.toJson(null));
        assertEquals(URI.create("http://h/p?q=1"), adapter.fromJson("\"http://h/p?q=1\""));
        assertNull(adapter.fromJson("null"));
        assertNull(adapter.fromJson("\"null\""));
        try {
            adapter.fromJson("\"a b\"");
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }
}
