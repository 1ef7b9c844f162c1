/*
 * Wraps one analytics action as a task: each constructor stores a payload and a type byte, and
 * execute later casts the payload back by that byte and hands it to the host's adService. Types 0,
 * 1 and 3 come from the typed constructors, while the four-argument constructor accepts any byte.
 * Any byte other than 0 to 3 falls into the default branch, which registers a listener. The
 * adService is read and null-checked only when execute runs, not at construction.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsEventTask extends GuardedTask
{
	/**
	 * Selects the branch in execute and so fixes which class payload must be: 0 Bundle, 1 Boolean,
	 * 2 Batches, 3 Exception, any other byte MeasurementEventListener.
	 */
	public final byte type;
	public final Object payload;
	public final ServiceHost host;

	public AnalyticsEventTask(ServiceHost host, Bundle extras)
	{
		super(host, true);
		this.type = 0;
		this.payload = extras;
		this.host = Objects.requireNonNull(host);
	}

	public AnalyticsEventTask(ServiceHost host, Boolean enabled)
	{
		super(host, true);
		this.type = 1;
		this.payload = enabled;
		this.host = Objects.requireNonNull(host);
	}

	/**
	 * Unlike the other typed constructors, this one passes false to the superclass and does not
	 * null-check host.
	 */
	public AnalyticsEventTask(ServiceHost host, Exception error)
	{
		super(host, false);
		this.type = 3;
		this.payload = error;
		this.host = host;
	}

	/**
	 * The caller must pair type with a payload of the matching class, or the cast in execute
	 * throws ClassCastException; type 2 is only reachable through this constructor.
	 */
	public AnalyticsEventTask(ServiceHost host, Object payload, byte type)
	{
		super(host, true);
		this.type = type;
		this.payload = payload;
		this.host = host;
	}

	@Override
	public final void execute()
	{
		switch(type)
		{
			case 0:
				AdExposureReporter gmsMeasurement = this.host.adService;
				Preconditions2.checkNotNull(gmsMeasurement);
				gmsMeasurement.setConditionalUserProperty((Bundle) payload, startMillis);
				break;
			case 1:
				AdExposureReporter gmsMeasurement2 = this.host.adService;
				Preconditions2.checkNotNull(gmsMeasurement2);
				gmsMeasurement2.setMeasurementEnabled((Boolean) payload, startMillis);
				break;
			case 2:
				AdExposureReporter gmsMeasurement3 = this.host.adService;
				Preconditions2.checkNotNull(gmsMeasurement3);
				Batches batches = (Batches) this.payload;
				// The callback gets this task as well as the batches.
				gmsMeasurement3.retrieveAndUploadBatches(new UploadBatchesCallback(this, batches));
				break;
			case 3:
				AdExposureReporter gmsMeasurement4 = this.host.adService;
				Preconditions2.checkNotNull(gmsMeasurement4);
				Exception exception = (Exception) payload;
				// The exception is wrapped as the first of three values; the other two wrap null.
				gmsMeasurement4.logHealthData(5, "Error with data collection. Data lost.", new WrappedValue(exception), new WrappedValue(null), new WrappedValue(null));
				break;
			default:
				AdExposureReporter gmsMeasurement5 = this.host.adService;
				Preconditions2.checkNotNull(gmsMeasurement5);
				gmsMeasurement5.registerOnMeasurementEventListener((MeasurementEventListener)payload);
				break;
		}
	}
}
