package unnamed;

import java.io.IOException;

public class WrapperTypeAdapter extends JsonValueAdapter {
    @Override public final Object read(JsonReader2 in) {
        // token 9 marks a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        // Tokens other than null are read with nextString and wrapped in StringNumber2.
        return new StringNumber2(in.nextString());
    }

    @Override public final void write(JsonWriter2 out, Object value) throws IOException {
        out.value((StringNumber2) value);
    }
}
