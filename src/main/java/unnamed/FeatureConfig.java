/*
 * Reports a fixed count of 36 and supplies an already-completed future holding a FeatureCallable
 * of kind 3.
 */
package unnamed;

public final class FeatureConfig implements SizedValue {
    public final boolean hasSettings;

    public FeatureConfig(FeatureSettings featureSettings) {
        // Only whether settings were non-null is kept; the object itself is not stored.
        hasSettings = featureSettings != null;
    }

    @Override()
    public final int getCount() {
        return 36;
    }

    @Override()
    public final ExecutableFuture getCodec() {
        return FutureUtils.immediateFuture(
                new FeatureCallable((byte) 3, hasSettings)
        );
    }
}
