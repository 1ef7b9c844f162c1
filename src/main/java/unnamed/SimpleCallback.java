package unnamed;

/** A callback run with no arguments. */
public interface SimpleCallback {
    void invoke();
}
