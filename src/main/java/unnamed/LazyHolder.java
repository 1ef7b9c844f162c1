package unnamed;

/** Holds the one value it is made with. */
public final class LazyHolder {

    public static LazyHolder instance;

    public final Object value;

    public LazyHolder(Object value) {
        this.value = value;
    }
}
