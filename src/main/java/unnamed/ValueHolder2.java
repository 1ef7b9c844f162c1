package unnamed;

import java.io.IOException;

/**
 * The encoding library's object encoder context: what an Encoder writes one value's fields to, each
 * under its FieldDescriptor. The callers name some of the calls in other ways; those names are defaults
 * that hand on to the ones an implementation writes.
 */
public interface ValueHolder2 {

    ValueHolder2 add(FieldDescriptor field, Object value) throws IOException;

    ValueHolder2 encodeBoolean(FieldDescriptor field, boolean value) throws IOException;

    ValueHolder2 encodeInt(FieldDescriptor field, int value) throws IOException;

    ValueHolder2 encodeDouble(FieldDescriptor field, double value) throws IOException;

    ValueHolder2 encodeLong(FieldDescriptor field, long value) throws IOException;

    default ValueHolder2 addObject(FieldDescriptor field, Object value) throws IOException {
        return add(field, value);
    }

    default ValueHolder2 put(FieldDescriptor field, Object value) throws IOException {
        return add(field, value);
    }

    default ValueHolder2 addBoolean(FieldDescriptor field, boolean value) throws IOException {
        return encodeBoolean(field, value);
    }

    default ValueHolder2 addInt(FieldDescriptor field, int value) throws IOException {
        return encodeInt(field, value);
    }

    default ValueHolder2 addLong(FieldDescriptor field, long value) throws IOException {
        return encodeLong(field, value);
    }
}
