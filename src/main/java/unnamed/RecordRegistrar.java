package unnamed;

public final class RecordRegistrar implements Encoder {

    public static final RecordRegistrar INSTANCE = new RecordRegistrar();

    static {
        Class<arf> recordClass = arf.class;
        knf.s(knf.i(arf.class, knf.m(2, knf.i(recordClass, new oif(1)))));
    }

    // Accepts no value: a null value ends in an unchecked throw, any other in a ClassCastException.
    @Override
    public final void a(Object value, Object target) {
        if (value == null) {
            m09 mutableSerializationRegistry = ((m09) target);
            throw null;
        }

        throw new ClassCastException();
    }
}
