package unnamed;

public final class UnsupportedEncoder implements Encoder {
	/**
	 * Shared instance. The class holds no state.
	 */
	public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

	static {
		// Runs once, when the class is first initialized.
		TypeChain.seal(TypeChain.attach(NestedMessage.class, TypeChain.withDepth(3, TypeChain.attach(NestedMessage.class, TypeChain.withDepth(2, TypeChain.attach(NestedMessage.class, new ProtobufTagImpl(1)))))));
	}

	// Every value fails: null gives a NullPointerException, anything else a ClassCastException
	@Override
	public final void encode(Object obj, Object context) {
		if (obj == null) {
			// With a null obj, a context that is not an ValueHolder2 throws ClassCastException
			// instead.
			ValueHolder2 objectEncoderContext = (ValueHolder2) context;
			throw null;
		}
		throw new ClassCastException();
	}
}
