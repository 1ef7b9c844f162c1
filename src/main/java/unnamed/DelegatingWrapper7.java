package unnamed;

/**
 * Adds no members of its own; all behaviour is inherited from BaseWrapper3.
 */
public final class DelegatingWrapper7 extends BaseWrapper3 {

	public DelegatingWrapper7(Delegate delegate) {
	super(delegate);
	}
}
