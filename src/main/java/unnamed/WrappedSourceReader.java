/*
 * Adds nothing to MessageBuilder7; the constructor passes the source message straight to it.
 */
package unnamed;

public final class WrappedSourceReader extends MessageBuilder7 {
    public WrappedSourceReader(final GeneratedMessageLite source) {
        super(source);
    }
}
