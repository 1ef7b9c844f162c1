package unnamed;

/** Told when the audio spatializer's availability or enabled state changes. */
public interface SpatializerStateHandler {

    void onSpatializerStateChanged();
}
