/*
 * merge never completes normally. A null first casts second to MergeTarget and then throws
 * NullPointerException; any other first throws ClassCastException. Loading the class registers a
 * Protobuf binding with tag 2 around ProtobufTagImpl(1).
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class UnsupportedSchemaMerger implements Acceptor {
    public static final UnsupportedSchemaMerger INSTANCE = new UnsupportedSchemaMerger();

    @Override
    public final void merge(Object first, Object second) {
        if (first == null) {
            // A second that is not a MergeTarget throws ClassCastException here, before the
            // NullPointerException.
            MergeTarget target = (MergeTarget) second;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<Protobuf> innerType = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(innerType, new ProtobufTagImpl(1)))));
    }
}
