/*
 * Gson type adapter that reads a JSON number into a new AtomicInteger and writes an AtomicInteger
 * back as its current int value.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends TypeAdapter {

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        try {
            return new AtomicInteger(reader.nextInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(final JsonWriter writer, Object value) throws IOException {
        // Any value other than an AtomicInteger fails the cast here.
        writer.value(((AtomicInteger) value).get());
    }
}
