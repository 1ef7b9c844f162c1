/*
 * Registers, when the class loads, a descriptor built from nested TypeRegistry2.bind calls on
 * Protobuf with tags 1 to 5, tag 1 innermost. accept never returns normally: it throws
 * NullPointerException for a null dataHolder and ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SwfTypeRegistrar implements Encoder {

    public static final SwfTypeRegistrar INSTANCE = new SwfTypeRegistrar();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(
                Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(
                Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(
                Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(
                Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(
                Protobuf.class, new ProtobufTagImpl(1)
        )))))))))
        );
    }

    @Override
    public void accept(Object dataHolder, Object nsState) {
        if (dataHolder == null) {
            final ValueHolder2 nes = (ValueHolder2) nsState;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
