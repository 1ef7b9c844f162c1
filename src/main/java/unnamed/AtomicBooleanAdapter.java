/*
 * Gson type adapter that turns a JSON boolean into a new AtomicBoolean and writes one back as its
 * current value, so only the flag survives, not the object.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // nextBoolean throws if the next token is not a boolean, and that includes JSON null.
        return new AtomicBoolean(reader.nextBoolean());
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        writer.value(((AtomicBoolean) value).get());
    }

}
