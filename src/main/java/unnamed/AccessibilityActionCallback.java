package unnamed;

import java.util.concurrent.Callable;

/**
 * Kind 23 looks up the tracker's activity for the given class (ActivityTracker.findActivity) on
 * the executor that runs it. The other kinds (18, 21, 26) are built by callers whose bodies are not
 * shown here and do nothing.
 */
public final class AccessibilityActionCallback implements Callable {
    public final byte kind;
    public final Object owner;
    public final Object argument;

    public AccessibilityActionCallback(Object owner, Object argument, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 23:
                return ((ActivityTracker) owner).findActivity((Class) argument);
            default:
                return null;
        }
    }
}
