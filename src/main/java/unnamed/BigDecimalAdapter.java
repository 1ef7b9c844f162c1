package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends z4e {
    public BigDecimalAdapter() {
    }

    @Override
    public final Object a(ax6 reader) {
        // A token code of 9 is consumed and yields null instead of being parsed.
        if (reader.J() == 9) {
            reader.F();
            return null;
        } else {
            String text = reader.H();

            try {
                return NumberParser.parseBigDecimal(text);
            } catch (NumberFormatException e) {
                throw new cx6(
                        ActionNames.concatToBuilder("Failed parsing '", text, "' as BigDecimal; at path ")
                                .append(reader.p())
                                .toString(),
                        e,
                        (byte) 5
                );
            }
        }
    }

    @Override
    public final void b(jx6 writer, Object value) throws IOException {
        writer.C((BigDecimal) value);
    }
}
