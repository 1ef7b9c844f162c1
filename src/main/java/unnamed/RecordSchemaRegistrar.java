/*
 * Encoder with one shared instance; loading the class registers a set of nested Protobuf tag
 * bindings. Its check method never returns normally, because it throws for null and non-null
 * records alike.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RecordSchemaRegistrar implements Encoder {

    public static final RecordSchemaRegistrar INSTANCE = new RecordSchemaRegistrar();

    static {
        // The three bindings nest with tag 1 innermost, then 2, then 3, and the result is
        // registered once when the class is loaded.
        TypeRegistry2.register(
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
                                                        new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void check(Object record, Object params) {
        // A null record ends in a NullPointerException from throw null, and any other record
        // throws ClassCastException.
        if (record == null) {
            ValueHolder2 holder = (ValueHolder2) params;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
