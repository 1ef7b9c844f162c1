/*
 * Marker whose instances all compare equal to one another and share one constant hash code.
 */
package unnamed;

public final class SingletonMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && SingletonMarker.class == obj.getClass());
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
