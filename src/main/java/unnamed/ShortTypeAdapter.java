package unnamed;

import java.io.IOException;

public class ShortTypeAdapter extends JsonTypeAdapter {

    public ShortTypeAdapter() { }

    @Override
    public final Object read(JsonReader2 in) {
        // token 9 marks a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        } else {
            try {
                int intValue = in.nextInt();
                // The upper bound is 65535, so 32768 to 65535 pass and wrap when cast. For
                // example, 40000 becomes -25536.
                if (intValue <= 65535 && intValue >= -32768) {
                    return Short.valueOf((short)intValue);
                } else {
                    throw new JsonFormatError(StringBuilders.wrap(intValue, "Lossy conversion from ", " to short; at path ").append(in.getPath()).toString(), (byte) 5);
                }
            } catch (NumberFormatException e) {
                // Non-numeric input surfaces as JsonFormatError.
                throw new JsonFormatError(e, (byte) 5);
            }
        }
    }

    @Override
    public final void write(JsonStreamWriter out, Object value) throws IOException {
        Number number = (Number)value;
        // A null value writes JSON null. Other numbers are narrowed with shortValue.
        if (number == null) {
            out.nullValue();
        } else {
            out.value(number.shortValue());
        }
    }
}
