package unnamed;

public final class NoOpConsumer implements ResultConsumer {

    // Only checks the result's type.
    @Override
    public final void accept(Object o) {
        // A non-Message2 argument throws ClassCastException. A null argument passes.
        Message2 message = (Message2) o;
    }
}
