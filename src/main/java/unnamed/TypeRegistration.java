/*
 * Encoder singleton whose accept never completes normally, and whose static initializer registers
 * a nested binding of FieldOption with TypeRegistry2.
 */
package unnamed;

public final class TypeRegistration implements Encoder {
    public static final TypeRegistration INSTANCE = new TypeRegistration();

    @Override
    public final void accept(Object value, Object target) {
        // A null value ends in throw null, which raises NullPointerException; any other value
        // raises ClassCastException.
        if (value == null) {
            ValueHolder2 output = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<FieldOption> forceNameValue = FieldOption.class;
        Class<FieldOption> fieldOptions = FieldOption.class;
        // Built inside-out: FieldOption is bound to ProtobufTagAnnotation(1), wrapped with tag 2
        // and bound again, then wrapped with tag 3 and bound once more before registration.
        TypeRegistry2.register(TypeRegistry2.bind(forceNameValue, TypeRegistry2.withTag(3, TypeRegistry2.bind(fieldOptions, TypeRegistry2.withTag(2, TypeRegistry2.bind(forceNameValue, new ProtobufTagAnnotation(1)))))));
    }
}
