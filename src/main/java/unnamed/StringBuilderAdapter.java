/*
 * Gson TypeAdapter that turns a JSON string into a StringBuilder and back, with JSON null mapping
 * to a null reference both ways.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringBuilderAdapter
extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Token 9 is a JSON null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // nextString also returns a number token as its text; any other token makes it throw.
        return new StringBuilder(reader.nextString());
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        StringBuilder stringBuilder = (StringBuilder)value;
        // A null builder is written as JSON null.
        writer.value(stringBuilder == null ? null : stringBuilder.toString());
    }
}
