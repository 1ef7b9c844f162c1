/*
 * Message type built on GeneratedMessageLite. Its default instance is registered in a static
 * block, and dynamicMethod answers framework requests by index, returning the initialized flag,
 * field info, new or default instances, a wrapper, or a lazily created parser.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite {
	private static volatile Marker2 PARSER;
	private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
	private int flags;
	private String name;
	private ExtendedMarker items;
	private TailList entries;
	private int count;
	private Payload payload;
	private int status;

	/**
	 * Fields start at empty default objects rather than null.
	 */
	public ProtoRecord() {
		name = "";
		items = DefaultMarker.EMPTY;
		entries = EmptyList2.INSTANCE;
		payload = Payload.EMPTY;
	}

	static {
		GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int kind, GeneratedMessageLite arg) {
		switch (ActionNames.toIndex(kind)) {
		case 0: {
			byte initialized = 1;
			return Byte.valueOf(initialized);
		}
		case 2: {
			return new FieldInfo(ProtoRecord.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ProtoMessage7.class, ""});
		}
		case 3: {
			return new ProtoRecord();
		}
		case 4: {
			return new SecondaryWrapper(ProtoRecord.DEFAULT_INSTANCE);
		}
		case 5: {
			return ProtoRecord.DEFAULT_INSTANCE;
		}
		case 6: {
			Marker2 p = ProtoRecord.PARSER;
			if (p != null) {
				return p;
			}

			// Double-checked locking on the volatile PARSER means concurrent callers share a
			// single parser instance.
			synchronized(ProtoRecord.class) {
				p = ProtoRecord.PARSER;
				if (p == null) {
					p = new DefaultRegistrations();
					ProtoRecord.PARSER = p;
				}
			}

			return p;
		}
		default: {
			// throw null raises a NullPointerException for any index not handled above.
			throw null;
		}
		}
	}
}
