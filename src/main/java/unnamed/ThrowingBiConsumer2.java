/*
 * Registers, when the class is first loaded, a FieldOption binding tagged with
 * ProtobufTagAnnotation 1 through TypeRegistry2, and exposes one shared instance of this encoder.
 */
package unnamed;

public final class ThrowingBiConsumer2 implements Encoder {

	public static final ThrowingBiConsumer2 INSTANCE = new ThrowingBiConsumer2();

	static {
		TypeRegistry2.register(
				TypeRegistry2.bind(
						FieldOption.class,
						new ProtobufTagAnnotation(1)
				)
		);
	}

	@Override
	public final void accept(Object message, Object stream) {
		if (message == null) {
			ValueHolder2 output = (ValueHolder2) stream;
			throw null;
		}
		throw new ClassCastException();
	}
}
