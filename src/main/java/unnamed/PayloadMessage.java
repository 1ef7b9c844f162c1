/*
 * A message type with one optional DeviceSettingsMessage field, payload, whose presence is tracked
 * by bit 1 of bitField0. A shared default instance is registered with the base class when the
 * class loads. newBuilder and parseFrom both start from it, and the base class calls dynamicMethod
 * to obtain new instances, builders, field info and the parser.
 */
package unnamed;

public final class PayloadMessage extends GeneratedMessageBase2 {

	private static volatile MessageParser PARSER;
	private static final PayloadMessage DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new PayloadMessage();
		GeneratedMessageBase2.registerDefaultInstance(PayloadMessage.class, PayloadMessage.DEFAULT_INSTANCE);
	}

	private int bitField0;
	private DeviceSettingsMessage payload;

	public static GeneratedMessageWrapper newBuilder() {
		return (GeneratedMessageWrapper) PayloadMessage.DEFAULT_INSTANCE.createBuilder();
	}

	public static PayloadMessage parseFrom(final ByteString3 byteString3, final ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
		return (PayloadMessage) GeneratedMessageBase2.parseFrom(PayloadMessage.DEFAULT_INSTANCE, byteString3, extensionRegistry);
	}

	/**
	 * Static setter that stores the value and sets presence bit 1, so the field counts as present
	 * even if the stored value is null.
	 */
	public static void setPayload(final PayloadMessage message, final DeviceSettingsMessage payload) {
		message.payload = payload;
		message.bitField0 |= 1;
	}

	@Override
	public final Object dynamicMethod(final int n) {
		// EntryChecksSwitchMap.ordinalMap turns the requested operation n into case numbers 1 to
		// 6.
		switch (EntryChecksSwitchMap.ordinalMap[n - 1]) {
			case 1:
				return new PayloadMessage();
			case 2:
				return new GeneratedMessageWrapper(PayloadMessage.DEFAULT_INSTANCE);
			case 3:
				return new FieldInfo(PayloadMessage.DEFAULT_INSTANCE, "", new Object[]{"", ""});
			case 4:
				return PayloadMessage.DEFAULT_INSTANCE;
			case 5:
				MessageParser defaultInstanceBasedParser;
				// Double-checked creation on the volatile PARSER field: one parser is created and
				// shared by all callers.
				if ((defaultInstanceBasedParser = PayloadMessage.PARSER) == null) {
					synchronized (PayloadMessage.class) {
						if ((defaultInstanceBasedParser = PayloadMessage.PARSER) == null) {
							defaultInstanceBasedParser = (PayloadMessage.PARSER = new DefaultMessageParser());
						}
					}
				}
				return defaultInstanceBasedParser;
			case 6:
				// Case 6 answers with the byte value 1.
				return (byte) 1;
			default:
				throw null;
		}
	}

	public final DeviceSettingsMessage getPayload() {
		final DeviceSettingsMessage payload = this.payload;
		// An unset payload reads as DeviceSettingsMessage's default instance instead of null.
		if (payload == null) {
			return DeviceSettingsMessage.getDefaultInstance();
		}
		return payload;
	}
}
