package unnamed;

/**
 * A marker's position as MarkerDelegate hands it out and takes it, in degrees.
 */
public final class MarkerPosition {
    public final double latitude;
    public final double longitude;

    public MarkerPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
