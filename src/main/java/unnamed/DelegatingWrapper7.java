package unnamed;

/**
 * Adds no members of its own; all behaviour is inherited from MessageBuilder7.
 */
public final class DelegatingWrapper7 extends MessageBuilder7 {

	public DelegatingWrapper7(GeneratedMessageLite delegate) {
	super(delegate);
	}
}
