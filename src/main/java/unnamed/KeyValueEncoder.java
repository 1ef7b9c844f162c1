package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements Encoder {

    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();

    public static final FieldDescriptor KEY = FieldDescriptor.of("key");

    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        KeyValueWriter entry = (KeyValueWriter) obj;
        ValueHolder2 writer = (ValueHolder2) obj2;
        writer.add(KEY, ((KeyValueEntry) entry).key);
        writer.add(VALUE, ((KeyValueEntry) entry).value);
    }
}
