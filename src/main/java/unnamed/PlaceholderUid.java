package unnamed;

/**
 * The uid of a placeholder timeline's only period: one shared object, which equals nothing but
 * itself.
 */
public final class PlaceholderUid {
    public static final Object UID = new Object();

    private PlaceholderUid() {
    }
}
