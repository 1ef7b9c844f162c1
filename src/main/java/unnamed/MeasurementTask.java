/*
 * Deferred call into the service host's adService; which call it makes depends on the constructor
 * that built it. GuardedTask supplies startMillis and startElapsedMillis, which the user-property
 * and event calls pass on. execute dispatches on kind, and onFinish hands the query form's
 * callback a null bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class MeasurementTask extends GuardedTask {

  public final ServiceHost measurement;

    /*
     * Decides which method to call in the Measurement service.
     * 0 - is the user property branch
     * 1 - is the user properties query branch
     * 2 - is the event branch
     */
  public final byte kind;

  public final String origin;
  public final String name;
  /**
   * Holds the property value, the query callback, or the event Bundle, depending on kind. execute
   * and onFinish cast it back to match.
   */
  public final Object value;
  public final boolean enabled;

  public MeasurementTask(ServiceHost service, String origin, String name, Object value, boolean enabled) {
    super(service, true);

    this.kind = 0;
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.enabled = enabled;
    Objects.requireNonNull(service);
    this.measurement = service;
  }

  public MeasurementTask(ServiceHost service, String origin, String name, boolean enabled, BundleCallbackStub callback) {
    super(service, true);

    this.kind = 1;
    this.origin = origin;
    this.name = name;
    this.enabled = enabled;
    this.value = callback;
    Objects.requireNonNull(service);
    this.measurement = service;
  }

  public MeasurementTask(ServiceHost service, String origin, String name, Bundle value, boolean enabled) {
    super(service, true);

    this.kind = 2;
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.enabled = enabled;
    // Unlike the other two constructors, this one stores service without a requireNonNull check.
    this.measurement = service;
  }

  @Override
  public final void execute() {

    switch (kind) {

      case 0 -> {

        AdExposureReporter measurementService = measurement.adService;
        Preconditions2.checkNotNull(measurementService);
        // The value is wrapped in DataSink and stamped with the task's start time, not the time
        // the call runs.
        measurementService.setUserProperty(origin, name, new DataSink(value), enabled, startMillis);
      }

      case 1 -> {

        AdExposureReporter measurementService = measurement.adService;
        Preconditions2.checkNotNull(measurementService);
        measurementService.getUserProperties(origin, name, enabled, (BundleCallbackStub) value);
      }

      // kind 2, the event form, lands here. It passes both wall-clock and elapsed-realtime start
      // stamps.
      default -> {

        long timeMillis = startMillis;
        long elapsedRealtime = startElapsedMillis;
        AdExposureReporter measurementService = measurement.adService;
        Preconditions2.checkNotNull(measurementService);
        measurementService.logEventWithElapsedTime(origin, name, (Bundle) value, enabled, true, timeMillis, elapsedRealtime);
      }
    }
  }

  @Override
  public final void onFinish() {

    switch (kind) {

      // Only the query form has a callback to answer. For the other kinds, onFinish does nothing.
      case 1 -> ((BundleCallbackStub) value).onBundleReceived(null);
    }
  }
}
