package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends z4e {

    @Override
    public final Object a(final ax6 reader) {
        try {
            return new AtomicInteger(reader.takeInt());
        } catch (NumberFormatException e) {
            throw new cx6(e, (byte) 5);
        }
    }

    @Override
    public final void b(final jx6 writer, Object value) throws IOException {
        writer.writeNumber(((AtomicInteger) value).get());
    }
}
