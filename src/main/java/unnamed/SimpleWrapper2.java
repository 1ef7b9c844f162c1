/*
 * Thin subclass that passes a GeneratedMessageLite straight to MessageBuilder7.
 */
package unnamed;

public final class SimpleWrapper2 extends MessageBuilder7 {
    public SimpleWrapper2(GeneratedMessageLite stars_top_up_options) {
        super(stars_top_up_options);
    }
}
