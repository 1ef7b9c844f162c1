/*
 * Encoder whose validate always throws, registered at class load with a nested chain of
 * Protobuf-bound tag entries numbered 1, 2 and 3.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TaggedEntryValidator implements Encoder {

    /**
     * Shared instance; the class holds no per-instance state.
     */
    public static final TaggedEntryValidator INSTANCE = new TaggedEntryValidator();

    // Never succeeds: a null value ends in a NullPointerException, any other in a ClassCastException
    @Override
    public final void validate(final Object object, final Object context) {
        if (object == null) {
            ValueHolder2 ctx = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The chain is built inside out: tag 1 is bound first, then wrapped by tag 2 and tag 3,
        // each level bound to the Protobuf annotation type, and only the outermost result is
        // passed to register.
        Class clazz = Protobuf.class;
        Class clazz1 = clazz;
        Class clazz2 = clazz;
        TypeRegistry2.register(TypeRegistry2.bind(
                clazz2,
                TypeRegistry2.withTag(
                        3,
                        TypeRegistry2.bind(
                                clazz1,
                                TypeRegistry2.withTag(
                                        2,
                                        TypeRegistry2.bind(
                                                clazz,
                                                new ProtobufTagImpl(1)))))));
    }
}
