package unnamed;

public final class ZnWrapper2 extends MessageBuilder4 {
    public ZnWrapper2(MessageSource builder) {
		super(builder);
	}
}
