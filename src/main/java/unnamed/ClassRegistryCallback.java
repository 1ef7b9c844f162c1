package unnamed;

public final class ClassRegistryCallback implements Encoder {
    public static final ClassRegistryCallback INSTANCE = new ClassRegistryCallback();

    static {
        // One nested call registers FieldOption bindings at positions 2 to 6 around the innermost
        // tag 1.
        TypeRegistry.register(
                TypeRegistry.bind(FieldOption.class, TypeRegistry.at(6,
                TypeRegistry.bind(FieldOption.class, TypeRegistry.at(5,
                TypeRegistry.bind(FieldOption.class, TypeRegistry.at(4,
                TypeRegistry.bind(FieldOption.class, TypeRegistry.at(3,
                TypeRegistry.bind(FieldOption.class, TypeRegistry.at(2,
                TypeRegistry.bind(FieldOption.class, new TagValue(1)))))))))))));
    }

    @Override
    public final void encode(Object o, Object o2) {
        // Never encodes anything. Null input raises NullPointerException and any other value
        // raises ClassCastException.
        if (o == null) {
            ValueHolder2 context = (ValueHolder2) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
