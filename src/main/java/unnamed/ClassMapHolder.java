/*
 * Registers a six-level chain of Protobuf tag bindings once, when the class loads, and exposes a
 * single shared encoder instance. Its accept method does no encoding: a null value raises a
 * NullPointerException and any other value raises a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassMapHolder implements Encoder {

    /**
     * Single shared instance; the class keeps no per-call state.
     */
    public static final ClassMapHolder INSTANCE = new ClassMapHolder();

    static {

        // The chain is built from the inside out. A ProtobufTagImpl with tag 1 is bound to the
        // Protobuf annotation class, and each outer withTag/bind pair then wraps the result with
        // tags 2, 3, 4, 5 and 6 in turn, so the outermost value carries tag 6. The finished chain
        // goes to register exactly once, during class initialization.
        TypeRegistry2
                .register(
                        TypeRegistry2.bind(
                                Protobuf.class,
                                TypeRegistry2.withTag(
                                        6,
                                        TypeRegistry2.bind(
                                                Protobuf.class,
                                                TypeRegistry2.withTag(
                                                        5,
                                                        TypeRegistry2.bind(
                                                                Protobuf.class,
                                                                TypeRegistry2.withTag(
                                                                        4,
                                                                        TypeRegistry2.bind(
                                                                                Protobuf.class,
                                                                                TypeRegistry2.withTag(
                                                                                        3,
                                                                                        TypeRegistry2.bind(
                                                                                                Protobuf.class,
                                                                                                TypeRegistry2.withTag(
                                                                                                        2,
                                                                                                        TypeRegistry2.bind(
                                                                                                                Protobuf.class,
                                                                                                                new ProtobufTagImpl(
                                                                                                                        1)))))))))))));
    }

    /**
     * Every call ends in an exception. The value decides which one: null gives a
     * NullPointerException (from throw null) and non-null gives a ClassCastException.
     */
    @Override
    public void accept(Object value, Object ctx) {

        if (value == null) {
            var context = (ValueHolder2) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
