package unnamed;

import java.io.IOException;

/**
 * Maps JSON strings to StringBuilder. Null becomes JSON null in both directions.
 */
public class StringBuilderAdapter
extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader2 reader) {
        // Token 9 is a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return new StringBuilder(reader.nextString());
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        StringBuilder stringBuilder = (StringBuilder)value;
        writer.value(stringBuilder == null ? null : stringBuilder.toString());
    }
}
