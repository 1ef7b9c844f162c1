package unnamed;

public final class DelegateBuilder extends MessageBuilder7 {

	public DelegateBuilder(final Delegate delegate) {
		super(delegate);
	}
}
