package unnamed;

/** A callback handed one argument; every implementor overrides invoke(Object). */
public interface DialogDismisser {
    void invoke(Object argument);
}
