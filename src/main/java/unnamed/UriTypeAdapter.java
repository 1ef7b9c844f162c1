/*
 * Gson adapter that writes URI values as their ASCII string form and reads them back. A JSON null
 * and the literal string "null" both read as null, and an unparsable string is rethrown as
 * JsonSyntaxException.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Null writes a JSON null; any other value must be a java.net.URI or the cast throws.
        out.value(value == null ? null : ((URI) value).toASCIIString());
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        try {
            final String nextString = in.nextString();
            if (nextString.equals("null"))
                return null;
            return new URI(nextString);
        }
        catch (final URISyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

}
