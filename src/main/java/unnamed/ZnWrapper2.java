/*
 * Builder subclass that only passes the given message to MessageBuilder7's constructor.
 */
package unnamed;

public final class ZnWrapper2 extends MessageBuilder7 {
    public ZnWrapper2(GeneratedMessageLite builder) {
		super(builder);
	}
}
