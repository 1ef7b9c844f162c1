/*
 * Encoder that writes one field: it casts the value to EncodedValue and adds that value to the
 * context under the key "trigger". Values of another type, or a context that is not a
 * ValueHolder2, throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class TriggerEncoder implements Encoder {
    public static final TriggerEncoder INSTANCE;
    public static final FieldDescriptor TRIGGER_KEY;

    public TriggerEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        EncodedObject encodedobject = (EncodedObject)value;
        ValueHolder2 kv = (ValueHolder2)context;
        kv.add(TRIGGER_KEY, ((EncodedValue)encodedobject).value);
    }

    static  {
        INSTANCE = new TriggerEncoder();
        // INSTANCE and TRIGGER_KEY are both created once, when the class loads.
        TRIGGER_KEY = FieldDescriptor.of("trigger");
    }
}
