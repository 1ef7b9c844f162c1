/*
 * A protobuf-lite style message that holds a profile record and a timestamp. Presence is recorded
 * in bitField0: bit 1 marks content and bit 2 marks the timestamp. The static setters mutate the
 * given instance directly. Builders, fresh instances and the default come from dynamicMethod,
 * which dispatches on a 1-based method code.
 */
package unnamed;

public final class EventInfoMessage extends GeneratedMessageBase3 {

	private static final EventInfoMessage DEFAULT_INSTANCE = new EventInfoMessage();
	private int bitField0;
	private ProfileRecord content;
	private long timestamp;

	static {
		GeneratedMessageBase3.registerDefaultInstance(EventInfoMessage.class, DEFAULT_INSTANCE);
	}

	public static void setContent(EventInfoMessage message, ProfileRecord profileRecord) {
		message.content = profileRecord;
		message.bitField0 |= 1;
	}

	public static void setTimestamp(EventInfoMessage message, long timestampMillis) {
		message.bitField0 |= 2;
		message.timestamp = timestampMillis;
	}

	public static EventInfoMessageBuilder newBuilder() {
		return (EventInfoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	@Override
	public final Object dynamicMethod(int i) {
		// Codes are shifted down by one. Code 1 returns the initialized flag, 3 the field info, 4
		// a new message, 5 a builder and 6 the default instance. Code 2 and any unknown code fall
		// to the default branch and throw.
		switch (i - 1) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				Object[] objectArray = {"", "", ""};
				return new FieldInfo(DEFAULT_INSTANCE, "", objectArray);
			}
			case 3: {
				return new EventInfoMessage();
			}
			case 4: {
				return new EventInfoMessageBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			default: {
				throw null;
			}
		}
	}
}
