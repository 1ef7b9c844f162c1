/*
 * Passes the given GeneratedMessageLite straight to MessageBuilder7's constructor and adds nothing
 * else.
 */
package unnamed;

public final class ViewWrapper extends MessageBuilder7 {
    public ViewWrapper(GeneratedMessageLite messageSource) {
        super(messageSource);
    }
}
