package unnamed;

import android.os.Bundle;

/**
 * The measurement module's service (IMeasurementDynamiteService), which ServiceHost's tasks hand
 * their calls to; AdExposureTask names it AdExposureReporter, MeasurementTask MeasurementClient and
 * AnalyticsEventTask MeasurementService. Only the calls that the tasks make; a timed call passes the
 * time at which its task was made, a query answers through the receiver it is given.
 */
public interface AdExposureReporter {
    void beginAdUnitExposure(String adUnitId, long timeMillis);

    void endAdUnitExposure(String adUnitId, long timeMillis);

    void setUserProperty(String origin, String name, DataSink value, boolean setByApp, long timeMillis);

    void getUserProperties(String origin, String name, boolean includeInternal, BundleCallbackStub receiver);

    void logEventWithElapsedTime(String origin, String name, Bundle params, boolean autoLogging, boolean setByApp, long timeMillis, long elapsedRealtime);

    void setConditionalUserProperty(Bundle property, long timeMillis);

    void clearConditionalUserProperty(String name, String origin, Bundle params);

    void getConditionalUserProperties(String origin, String name, BundleCallbackStub receiver);

    void getMaxUserProperties(String origin, BundleCallbackStub receiver);

    void generateEventId(BundleCallbackStub receiver);

    void getCurrentScreenClass(BundleCallbackStub receiver);

    void getCurrentScreenName(BundleCallbackStub receiver);

    void getAppInstanceId(BundleCallbackStub receiver);

    void getGmpAppId(BundleCallbackStub receiver);

    void setMeasurementEnabled(boolean enabled, long timeMillis);

    void retrieveAndUploadBatches(UploadBatchesCallback callback);

    void logHealthData(int level, String message, WrappedValue first, WrappedValue second, WrappedValue third);

    void registerOnMeasurementEventListener(MeasurementEventListener listener);
}
