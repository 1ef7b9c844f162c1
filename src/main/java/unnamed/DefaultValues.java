package unnamed;

public abstract class DefaultValues {

	/**
	 * Always zero; assigned in the static block that also initializes the registry.
	 */
	public static final int DEFAULT_VALUE;

	static {
	DEFAULT_VALUE = 0;
	// Forces the registry to be initialized together with this class.
	ProtoRegistry registry = ProtoRegistry.INSTANCE;
	}
}
