/*
 * Defines a lite protobuf-style message with four int fields whose presence is tracked in
 * bitField. The static setters each set one bit and one value. The framework calls dispatch with a
 * method index, and it answers with the shared default instance, a builder, a new instance or the
 * field layout.
 */
package unnamed;

public final class GeneratedConfigMessage extends LiteMessage {

	/**
	 * Created and registered once in the static block; newBuilder and dispatch build from it.
	 */
	private static final GeneratedConfigMessage DEFAULT_INSTANCE;
	private int bitField;
	private int kind;
	private int durationMs;
	private int sizeBytes;
	private int retryCount;

	static {
		GeneratedConfigMessage message = new GeneratedConfigMessage();
		DEFAULT_INSTANCE = message;
		LiteMessage.registerDefaultInstance(GeneratedConfigMessage.class, message);
	}

	public static ConfigBuilder newBuilder()
	{
		return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static void setDurationMs(GeneratedConfigMessage config, int durationMs)
	{
		// Presence bits are 1 for kind, 2 for duration, 4 for size and 8 for retry count.
		config.bitField |= 2;
		config.durationMs = durationMs;
	}

	public static void setSizeBytes(GeneratedConfigMessage config, int sizeBytes)
	{
		config.bitField |= 4;
		config.sizeBytes = sizeBytes;
	}

	public static void setRetryCount(GeneratedConfigMessage config, int retryCount)
	{
		config.bitField |= 8;
		config.retryCount = retryCount;
	}

	public static void setKind(GeneratedConfigMessage config, int kind)
	{
		// kind is stored one lower than given, so setKind(3) keeps 2.
		config.kind = kind - 1;
		config.bitField |= 1;
	}

	@Override
	public final Object dispatch(int i, LiteMessage message) {
		// Indices are shifted down by one: i of 1 returns the byte 1, 3 the layout, 4 a new
		// message, 5 a builder, 6 the default instance; anything else returns null.
		switch (i - 1) {
			case 0:
				return (byte) 1;
			case 1:
				return null;
			case 2:
				Object[] objects = {"", "", KindVerifier.instance, "", "", ""};
				GeneratedConfigMessage generatedConfigMessage = DEFAULT_INSTANCE;
				return new MessageLayout(generatedConfigMessage, "", objects);
			case 3:
				return new GeneratedConfigMessage();
			case 4:
				return new ConfigBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
