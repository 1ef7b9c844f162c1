/*
 * A stateless singleton encoder that writes one entry as two named fields into the writer context,
 * the key first and then the value.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements Encoder {

    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();

    public static final FieldDescriptor KEY = FieldDescriptor.of("key");

    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a KeyValueEntry and the context a ValueHolder2. Anything else fails
        // the casts with ClassCastException.
        KeyValueWriter entry = (KeyValueWriter) value;
        ValueHolder2 writer = (ValueHolder2) context;
        writer.add(KEY, ((KeyValueEntry) entry).key);
        writer.add(VALUE, ((KeyValueEntry) entry).value);
    }
}
