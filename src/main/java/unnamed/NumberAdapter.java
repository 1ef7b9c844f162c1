/*
 * Gson adapter whose kind byte picks the number form. Kind 0 reads and writes Double and kind 1
 * reads and writes Float. Any other kind skips the JSON value on read and writes null. For kinds 0
 * and 1, JSON null maps to Java null in both directions, and values pass through
 * JsonNumberValidator before they are written.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberAdapter extends TypeAdapter {
    public final byte kind;

    public NumberAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        byte b = this.kind;
        Number number = null;
        switch (b) {
            case 0:
                // peek must come first, because nextDouble on a null token throws instead of
                // returning.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    number = Double.valueOf(in.nextDouble());
                }
                return number;
            case 1:
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    // Read as a double and then narrowed, so 0.1 becomes the nearest float, 0.1f.
                    number = Float.valueOf((float) in.nextDouble());
                }
                return number;
            default:
                // Consumes the whole value, including nested objects or arrays, so the reader ends
                // up on the next token.
                in.skipValue();
                return null;
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        byte b = this.kind;
        switch (b) {
            case 0: {
                Number number = (Number) value;
                if (number == null) {
                    out.nullValue();
                } else {
                    double doubleValue = number.doubleValue();
                    // Any exception the validator throws stops the write before the value reaches
                    // the writer.
                    JsonNumberValidator.validate(doubleValue);
                    out.value(doubleValue);
                }
                return;
            }
            case 1: {
                Number number = (Number) value;
                if (number == null) {
                    out.nullValue();
                } else {
                    float floatValue = number.floatValue();
                    JsonNumberValidator.validate(floatValue);
                    // A Float is written unchanged, and any other Number is replaced by its float
                    // conversion, so a Double 1.5 is written as the Float 1.5.
                    out.value(!(number instanceof Float) ? Float.valueOf(floatValue) : number);
                }
                return;
            }
            default:
                out.nullValue();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Only kind 2 returns a fixed name; the other kinds use the default class-and-hash
            // string.
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }
}
