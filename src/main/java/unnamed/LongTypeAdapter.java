/*
 * Gson adapter that reads a JSON value as a Long through JsonReader.nextLong and writes any Number
 * through its longValue. A JSON null maps to Java null on read.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // nextLong throws NumberFormatException for values such as 1.5 or numbers beyond the
            // long range; rethrowing as JsonSyntaxException keeps Gson's usual error type.
            return jsonReader.nextLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        // A null value is written through nullValue().
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // longValue truncates, so a Double 2.9 is written as 2.
            jsonWriter.value(number.longValue());
        }
    }
}
