package unnamed;

/**
 * encode always throws: NullPointerException for a null value, ClassCastException otherwise.
 */
public final class BzgSevenLevelSpec implements Encoder {

    public static final BzgSevenLevelSpec INSTANCE = new BzgSevenLevelSpec();

    @Override
    public void encode(Object value, Object state) {

        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) state;

            throw null;
        }

        throw new ClassCastException();
    }

    static {
        // Runs once at class load. It registers ProtobufTag entries nested seven deep, with tag 1
        // innermost and prefixes 2 through 7 outward.
        TypeRegistry2.register(TypeRegistry2.entry(ProtobufTag.class,
                TypeRegistry2.prefixed(7, TypeRegistry2.entry(ProtobufTag.class,
                TypeRegistry2.prefixed(6, TypeRegistry2.entry(ProtobufTag.class,
                TypeRegistry2.prefixed(5, TypeRegistry2.entry(ProtobufTag.class,
                TypeRegistry2.prefixed(4, TypeRegistry2.entry(ProtobufTag.class,
                TypeRegistry2.prefixed(3, TypeRegistry2.entry(ProtobufTag.class,
                TypeRegistry2.prefixed(2, TypeRegistry2.entry(ProtobufTag.class,
                new ProtobufTagImpl(1)))))))))))))));
    }
}
