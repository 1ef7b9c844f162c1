package unnamed;

import android.os.Bundle;

/**
 * The measurement module's service (IMeasurementDynamiteService), which ServiceHost's tasks hand
 * their calls to; AdExposureTask names it AdExposureReporter, MeasurementTask MeasurementClient.
 * Only the calls that the tasks make; each passes the time at which its task was made.
 */
public interface AdExposureReporter {
    void beginAdUnitExposure(String adUnitId, long timeMillis);

    void endAdUnitExposure(String adUnitId, long timeMillis);

    void setUserProperty(String origin, String name, DataSink value, boolean setByApp, long timeMillis);

    void getUserProperties(String origin, String name, boolean includeInternal, BundleCallbackStub receiver);

    void logEventWithElapsedTime(String origin, String name, Bundle params, boolean autoLogging, boolean setByApp, long timeMillis, long elapsedRealtime);
}
