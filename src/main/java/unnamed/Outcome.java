package unnamed;

/**
 * A boolean result paired with an optional exception.
 */
public final class Outcome {
    /**
     * These shared instances are null when RuntimeFlags.disableSharedInstances is set, so readers
     * must allow for that.
     */
    public static Outcome falseInstance;
    public static Outcome trueInstance;
    public final boolean flag;
    public final RuntimeException exception;

    static {
        // Shared instances are only created when the flag does not disable them
        if (RuntimeFlags.disableSharedInstances) {
            falseInstance = null;
            trueInstance = null;
        } else {
            falseInstance = new Outcome(false, null);
            trueInstance = new Outcome(true, null);
        }
    }

    public Outcome(boolean flag, RuntimeException e) {
        this.flag = flag;
        this.exception = e;
    }
}
