package unnamed;

/**
 * Delegate whose behaviour depends on an internal mode byte. Mode 0 accepts every payload and
 * reports content; each mode holds its own payload.
 */
public final class ModeBasedDelegate extends BaseDelegate {

    /** Payload handling delegate. */
    public final Payload2 delegate;

    /** Determines how this instance behaves in accepts(), hasContent(), getDelegate() and buildResult(). */
    public final byte type;

    public ModeBasedDelegate(byte type) {
        this.type = type;
        // Type 1 holds a DispatchingVisitor; every other type holds a DefaultPayload.
        this.delegate =
                switch (type) {
                    case 0 -> new DefaultPayload();
                    case 1 -> new DispatchingVisitor();
                    default -> new DefaultPayload();
                };
    }

    @Override
    public boolean accepts( Payload2 payload2) {
        return switch (type) {
            case 0 -> true;
            default -> super.accepts(payload2);
        };
    }

    @Override
    public  IndexRange buildResult( Request2 request2) {
        return switch (type) {
            // Only mode 0 builds a range, starting at the request start. Other modes return null,
            // so callers must handle null.
            case 0 -> IndexRange.startingAt(request2.start);
            default -> null;
        };
    }

    @Override
    public  Payload2 getDelegate() {
        // Every mode returns the same delegate built in the constructor.
        return switch (type) {
            case 0 -> delegate;
            default -> delegate;
        };
    }

    @Override
    public  boolean hasContent() {
        return switch (type) {
            case 0 -> true;

            default -> super.hasContent();
        };
    }

    @Override
    public void setText( CharSequence text) {
        // The text is ignored in every mode.
        switch (type) {
            case 0 -> {}
            default -> {}
        }
    }

    private void discardText( CharSequence text) {
        // No-op.
    }
}
