package unnamed;

/**
 * A typed argument for a reflective call (type and value), or the ad unit it wraps.
 */
public final class AdHolderWrapper {
    public final Object type;
    public final Object value;
    public Object adUnit;

    public AdHolderWrapper(Object type, Object value) {
        this.type = type;
        this.value = value;
    }
}
