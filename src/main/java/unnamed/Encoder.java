package unnamed;

import java.io.IOException;

/**
 * Writes one object's fields into an encoding context (a field-by-field encoder of a value class,
 * looked up by the value's class and called with the value and the context writing it out).
 * The implementors give this one operation different names; each name forwards to the next, so a
 * call to {@link #encode} reaches whichever of them an implementor overrides.
 */
public interface Encoder {

    default void encode(Object value, Object context) throws IOException {
        accept(value, context);
    }

    default void accept(Object value, Object context) throws IOException {
        apply(value, context);
    }

    default void apply(Object value, Object context) throws IOException {
        validate(value, context);
    }

    default void validate(Object value, Object context) throws IOException {
        writeFields(value, context);
    }

    default void writeFields(Object value, Object context) throws IOException {
        verify(value, context);
    }

    default void verify(Object value, Object context) throws IOException {
        handleValue(value, context);
    }

    default void handleValue(Object value, Object context) throws IOException {
        handle(value, context);
    }

    default void handle(Object value, Object context) throws IOException {
        check(value, context);
    }

    default void check(Object value, Object context) throws IOException {
        validateParameters(value, context);
    }

    default void validateParameters(Object value, Object context) throws IOException {
        serialize(value, context);
    }

    default void serialize(Object value, Object context) throws IOException {
        registerChildren(value, context);
    }

    default void registerChildren(Object value, Object context) throws IOException {
        register(value, context);
    }

    default void register(Object value, Object context) throws IOException {
        dispatch(value, context);
    }

    default void dispatch(Object value, Object context) throws IOException {
        convert(value, context);
    }

    default void convert(Object value, Object context) throws IOException {
        writeValue(value, context);
    }

    default void writeValue(Object value, Object context) throws IOException {
        bind(value, context);
    }

    default void bind(Object value, Object context) throws IOException {
        onResult(value, context);
    }

    default void onResult(Object value, Object context) throws IOException {
        throw new UnsupportedOperationException("No encoder for " + (value == null ? null : value.getClass()));
    }
}
