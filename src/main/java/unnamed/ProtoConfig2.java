/*
 * Lite protocol-buffer message with an int status, a byte-string payload that starts as
 * ByteString3.EMPTY, and an optional policy submessage whose presence is bit 0 of bitField0. A
 * shared default instance, created and registered in the static block, backs parseFrom,
 * newBuilder, parser() and dynamicMethod.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessageLite {
	private static final ProtoConfig2 DEFAULT_INSTANCE;
	private int bitField0;
	private int status;
	private ByteString3 payload;
	private ValueMessage3 policy;

	private static volatile Marker2 parser;

	public ProtoConfig2() {
		this.payload = ByteString3.EMPTY;
	}

	public int getStatus() {
		return status;
	}

	public ByteString3 getPayload() {
		return payload;
	}

	public ValueMessage3 getPolicy() {
		ValueMessage3 valueMessage3 = policy;
		// An unset policy reads as ValueMessage3's default instance rather than null.
		return valueMessage3 == null ? ValueMessage3.getDefaultInstance() : valueMessage3;
	}

	public static ProtoConfig2 parseFrom(ByteString3 data, LazyInstance registry) throws InvalidProtocolException {
		return (ProtoConfig2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
	}

	public static ProtoBuilderWrapper newBuilder() {
		return (ProtoBuilderWrapper) DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(int method, GeneratedMessageLite info) {

		// Dispatches by operation index: 2 field info, 3 a new message, 4 a builder, 5 the default
		// instance, 6 the parser, and 0 the byte 1. Any other index throws.
		switch (ActionNames.methodIndex(method)) {
			case 2:
				return new FieldInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
			case 3:
				return new ProtoConfig2();
			case 4:
				return new ProtoBuilderWrapper(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				// Double-checked locking on the volatile field creates the parser once, even under
				// concurrent calls.
				Marker2 t = parser;
				if (t == null) {
					synchronized (ProtoConfig2.class) {
						t = parser;
						if (t == null) {
							t = new DefaultRegistrations();
							parser = t;
						}
					}
				}
				return t;
			case 0:
				return (byte) 1;
			default:
				throw null;
		}
	}

	public static Marker2 parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	static {
		ProtoConfig2 instance = new ProtoConfig2();
		DEFAULT_INSTANCE = instance;
		GeneratedMessageLite.registerDefaultInstance(ProtoConfig2.class, instance);
	}

	public static void setPayload(ProtoConfig2 message, ByteString3 value) {
		message.payload = value;
	}

	/**
	 * Unlike setPayload, this also sets bit 0 so the policy's presence is recorded.
	 */
	public static void setPolicy(ProtoConfig2 message, ValueMessage3 value) {
		message.policy = value;
		message.bitField0 |= 1;
	}
}
