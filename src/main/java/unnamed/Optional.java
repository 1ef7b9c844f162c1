package unnamed;

/** An immutable reference that may hold a non-null value. */
public abstract class Optional {
    public abstract Object get();

    public abstract boolean isPresent();

    public abstract Object orNull();
}
