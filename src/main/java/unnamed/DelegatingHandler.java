/*
 * Subclass of MessageBuilder7 that only hands its GeneratedMessageLite state to the superclass
 * constructor.
 */
package unnamed;

public final class DelegatingHandler extends MessageBuilder7 {
    public DelegatingHandler(GeneratedMessageLite dispatcherState) {
        super(dispatcherState);
    }
}
