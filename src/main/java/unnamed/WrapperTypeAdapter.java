package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class WrapperTypeAdapter extends TypeAdapter {
    @Override public final Object read(JsonReader in) throws IOException {
        // token 9 marks a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Tokens other than null are read with nextString and wrapped in LazilyParsedNumber.
        return new LazilyParsedNumber(in.nextString());
    }

    @Override public final void write(JsonWriter out, Object value) throws IOException {
        out.value((LazilyParsedNumber) value);
    }
}
