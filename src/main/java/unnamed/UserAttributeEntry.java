package unnamed;

/**
 * A user attribute as the measurement service keeps it: the origin that set it, its name, when it
 * was set and its value; UserAttributeValue is made from it to be sent in a parcel.
 */
public final class UserAttributeEntry {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserAttributeEntry(String origin, String name, long timestamp, Object value) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
