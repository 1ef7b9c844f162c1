/*
 * A Gson adapter mapping JSON numbers to Short. Nulls pass through in both directions. Reading
 * accepts integers from -32768 to 65535 and narrows them to short; writing emits the number's
 * shortValue.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ShortTypeAdapter extends TypeAdapter {

    public ShortTypeAdapter() { }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // token 9 marks a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            try {
                int intValue = in.nextInt();
                // The upper bound is 65535, so 16-bit unsigned values are accepted and wrap: 65535
                // reads as -1, and 40000 as -25536.
                if (intValue <= 65535 && intValue >= -32768) {
                    return Short.valueOf((short)intValue);
                } else {
                    // A value such as 70000 fails, with the value and the JSON path in the
                    // message.
                    throw new JsonSyntaxException(StringBuilders.wrap(intValue, "Lossy conversion from ", " to short; at path ").append(in.getPath()).toString());
                }
            } catch (NumberFormatException e) {
                // Non-numeric input surfaces as JsonSyntaxException.
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number)value;
        if (number == null) {
            out.nullValue();
        } else {
            // Writing narrows too: an Integer 70000 is written as 4464.
            out.value(number.shortValue());
        }
    }
}
