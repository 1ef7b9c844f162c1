/*
 * Gson type adapter that reads a JSON token as a string, parses it into a BigDecimal through
 * NumberParser, and writes values back with JsonWriter. A JSON null reads as null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends TypeAdapter {
    public BigDecimalAdapter() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed, otherwise the reader stays positioned on it.
            reader.nextNull();
            return null;
        } else {
            String text = reader.nextString();

            try {
                return NumberParser.parseBigDecimal(text);
            } catch (NumberFormatException e) {
                // Parse failures become a JsonSyntaxException carrying the text and the reader's
                // previous path, with the NumberFormatException as its cause.
                throw new JsonSyntaxException(
                        ActionNames.concatToBuilder("Failed parsing '", text, "' as BigDecimal; at path ")
                                .append(reader.getPreviousPath())
                                .toString(),
                        e
                );
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        writer.value((BigDecimal) value);
    }
}
