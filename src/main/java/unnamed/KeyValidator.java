package unnamed;

/**
 * A transition that can be started, stopped and maybe reversed.
 */
public abstract class KeyValidator {
    public boolean canReverse() {
        return false;
    }

    public void reverse() {
    }

    public abstract void start();

    public abstract void stop();
}
