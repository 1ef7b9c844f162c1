package unnamed;

/** The shared default-value marker that message schemas list in their field objects. */
public final class DefaultFieldValue {
    public static final DefaultFieldValue INSTANCE = new DefaultFieldValue();
    public static final DefaultFieldValue value = INSTANCE;
}
