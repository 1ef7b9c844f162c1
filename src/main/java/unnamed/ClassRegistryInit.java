/*
 * Singleton encoder whose static block registers nested RegistryEntry bindings for tags 4 down to
 * 1, the innermost built on ProtobufTagImpl(1).
 */
package unnamed;

public final class ClassRegistryInit implements Encoder {

    public static final ClassRegistryInit INSTANCE =
            new ClassRegistryInit();

    @Override
    public final void accept(Object primitiveSet, Object keyTypeManager) {
        // accept never returns: a null first argument reaches throw null, which raises a
        // NullPointerException, and any other argument gets a ClassCastException.
        if (primitiveSet == null) {
            ValueHolder2 self = (ValueHolder2) keyTypeManager;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry2.register(
                TypeRegistry2.bind(RegistryEntry.class,
                TypeRegistry2.withTag(4,
                TypeRegistry2.bind(RegistryEntry.class,
                TypeRegistry2.withTag(3,
                TypeRegistry2.bind(RegistryEntry.class,
                TypeRegistry2.withTag(2,
                TypeRegistry2.bind(RegistryEntry.class,
                new ProtobufTagImpl(1)))))))
        ))
        ;
    }
}
