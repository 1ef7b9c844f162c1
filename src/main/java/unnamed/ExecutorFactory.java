package unnamed;

/** Told apart by its kind. */
public final class ExecutorFactory {

    public final byte kind;

    public ExecutorFactory(byte kind) {
        this.kind = kind;
    }
}
