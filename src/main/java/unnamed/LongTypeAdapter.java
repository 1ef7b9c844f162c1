package unnamed;

import java.io.IOException;

public class LongTypeAdapter extends z4e {
    @Override
    public final Object a(JsonReader2 jsonReader) {
        // A null token is consumed and returned as null.
        if (jsonReader.peekToken() == 9) {
            jsonReader.nextNull();
            return null;
        }
        try {
            return jsonReader.nextLong();
        } catch (NumberFormatException e) {
            // A value that does not parse as a long is rethrown wrapped.
            throw new cx6(e, (byte) 5);
        }
    }

    @Override
    public final void b(jx6 jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        // A null value is written through o().
        if (number == null) {
            jsonWriter.o();
        } else {
            jsonWriter.z(number.longValue());
        }
    }
}
