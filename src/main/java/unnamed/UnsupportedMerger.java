/*
 * merge never completes normally. A null first casts second to MergeTarget and then throws
 * NullPointerException; any other first throws ClassCastException. Loading the class registers a
 * Protobuf annotation binding that nests tag 3 around tag 2 around a ProtobufTagImpl(1).
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class UnsupportedMerger implements Acceptor {
    public static final UnsupportedMerger INSTANCE = new UnsupportedMerger();

    @Override
    public final void merge(Object first, Object second) {
        if (first == null) {
            // This cast runs before the throw, so a second that is not a MergeTarget fails with
            // ClassCastException instead.
            MergeTarget target = (MergeTarget) second;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<Protobuf> innerType = Protobuf.class;
        Class<Protobuf> middleType = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(middleType,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(innerType, new ProtobufTagImpl(1)))))));
    }
}
