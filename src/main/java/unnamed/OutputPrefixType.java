/*
 * Fixed named constants, each built once in the static block, whose toString returns the stored
 * name.
 */
package unnamed;

public final class OutputPrefixType {

	public static final OutputPrefixType UNKNOWN_PREFIX;
	public static final OutputPrefixType TINK;
	public static final OutputPrefixType LEGACY;
	public static final OutputPrefixType RAW;
	public static final OutputPrefixType CRUNCHY;
	public static final OutputPrefixType WITH_ID_REQUIREMENT;

	public final String name;

	/**
	 * Public, so other instances can be made. Without equals, they compare by identity and never
	 * match a constant.
	 */
	public OutputPrefixType(String string) {
	this.name = string;
	}

	@Override
	public final String toString() {
	return name;
	}

	static {
	// Each constant's name string equals its field name.
	UNKNOWN_PREFIX = new OutputPrefixType("UNKNOWN_PREFIX");
	TINK = new OutputPrefixType("TINK");
	LEGACY = new OutputPrefixType("LEGACY");
	RAW = new OutputPrefixType("RAW");
	CRUNCHY = new OutputPrefixType("CRUNCHY");
	WITH_ID_REQUIREMENT = new OutputPrefixType("WITH_ID_REQUIREMENT");
	}
}
