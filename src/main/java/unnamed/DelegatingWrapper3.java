/*
 * Passes a GeneratedMessageLite default instance straight to MessageBuilder7 and adds nothing.
 */
package unnamed;

public final class DelegatingWrapper3 extends MessageBuilder7 {
    public DelegatingWrapper3(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
