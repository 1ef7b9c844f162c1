package unnamed;

public final class NestedValueFieldEncoder implements Encoder {
    public static final NestedValueFieldEncoder INSTANCE = new NestedValueFieldEncoder();

    static {
        // All five locals hold the same ValueField class. Each feeds one bindValue level of the
        // chain below.
        Class<ValueField> type1 = ValueField.class;
        Class<ValueField> type2 = ValueField.class;
        Class<ValueField> type3 = ValueField.class;
        Class<ValueField> type4 = ValueField.class;
        Class<ValueField> type5 = ValueField.class;

        // The chain is built inside out. ProtobufTagImpl(1) is bound innermost, and each
        // wrapValue(n) with its bindValue adds one level, up to 6 at the outside. Adding a level
        // means adding another wrap and bind pair with the next number. Registration happens once,
        // when the class loads.
        TypeRegistry2.register(
                TypeRegistry2.bindValue(ValueField.class,
                        TypeRegistry2.wrapValue(6,
                                TypeRegistry2.bindValue(type5,
                                        TypeRegistry2.wrapValue(5,
                                                TypeRegistry2.bindValue(type4,
                                                        TypeRegistry2.wrapValue(4,
                                                                TypeRegistry2.bindValue(type3,
                                                                        TypeRegistry2.wrapValue(3,
                                                                                TypeRegistry2.bindValue(type2,
                                                                                        TypeRegistry2.wrapValue(2,
                                                                                                TypeRegistry2.bindValue(type1,
                                                                                                        new ProtobufTagImpl(1)
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    @Override
    public void apply(Object o, Object o1) {
        if (o == null) {
            ValueHolder2 holder = (ValueHolder2) o1;
            throw null;
        }
        throw new ClassCastException();
    }
}
