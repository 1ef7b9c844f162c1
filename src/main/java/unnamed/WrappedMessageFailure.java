/*
 * Passes the given GeneratedMessageBase3 straight to GeneratedBuilder's constructor and adds
 * nothing else.
 */
package unnamed;

public final class WrappedMessageFailure extends GeneratedBuilder {
    public WrappedMessageFailure(GeneratedMessageBase3 message) {
        super(message);
    }
}
