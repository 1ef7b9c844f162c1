/*
 * Encoder singleton whose static initializer registers a nested chain of Protobuf tag bindings
 * with TypeRegistry2. Its encode method writes nothing: every call ends in an exception.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ConverterStub2 implements Encoder {
    public static final ConverterStub2 INSTANCE = new ConverterStub2();

    static {
        // The nesting puts tag 1 innermost, then wraps it with bindings for tags 2, 3 and 4 in
        // turn.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void encode(Object data, Object writer) {
        if (data == null) {
            ValueHolder2 context = (ValueHolder2) writer;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
