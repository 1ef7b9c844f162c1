/*
 * Registers a chain of FieldOption bindings with tags 1 to 6 when the class first loads, each
 * binding wrapping the previous one, and offers one shared instance.
 */
package unnamed;

public final class ClassRegistryCallback implements Encoder {
    public static final ClassRegistryCallback INSTANCE = new ClassRegistryCallback();

    static {
        TypeRegistry2.register(
                TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(6,
                TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(5,
                TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4,
                TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2,
                TypeRegistry2.bind(FieldOption.class, new ProtobufTagImpl(1)))))))))))));
    }

    @Override
    public final void encode(Object o, Object o2) {
        // Every call ends in a throw: a null first argument throws NullPointerException through
        // throw null, and any other value throws ClassCastException.
        if (o == null) {
            ValueHolder2 context = (ValueHolder2) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
