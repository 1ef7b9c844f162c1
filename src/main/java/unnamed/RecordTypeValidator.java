/*
 * A singleton Encoder whose class initializer registers a nested Protobuf tag binding with
 * TypeRegistry2 and whose validate method throws for every input.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RecordTypeValidator implements Encoder {

    public static final RecordTypeValidator INSTANCE;

    static {
        INSTANCE = new RecordTypeValidator();
        // Runs once, when the class loads, in the same initializer that creates INSTANCE.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }

    @Override
	public final void validate(final Object t, final Object o) {
        // Always fails: a null value throws NullPointerException, anything else ClassCastException.
        if (t == null) {
            final ValueHolder2 registrar = (ValueHolder2) o;
			throw null;
		}
        throw new ClassCastException();
    }
}
