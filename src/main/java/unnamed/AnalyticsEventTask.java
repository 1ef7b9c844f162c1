package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsEventTask extends GuardedTask
{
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

	public AnalyticsEventTask(ServiceHost host, Exception error)
	{
		super(host, false);
		this.type = 3;
		this.payload = error;
		this.host = host;
	}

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
				MeasurementService gmsMeasurement = this.host.service;
				NullChecks.checkNotNull(gmsMeasurement);
				gmsMeasurement.setConditionalUserProperty((Bundle) payload, startMillis);
				break;
			case 1:
				MeasurementService gmsMeasurement2 = this.host.service;
				NullChecks.checkNotNull(gmsMeasurement2);
				gmsMeasurement2.setMeasurementEnabled((Boolean) payload, startMillis);
				break;
			case 2:
				MeasurementService gmsMeasurement3 = this.host.service;
				NullChecks.checkNotNull(gmsMeasurement3);
				Batches batches = (Batches) this.payload;
				gmsMeasurement3.retrieveAndUploadBatches(new BatchCallback(this, batches));
				break;
			case 3:
				MeasurementService gmsMeasurement4 = this.host.service;
				NullChecks.checkNotNull(gmsMeasurement4);
				Exception exception = (Exception) payload;
				gmsMeasurement4.logHealthData(5, "Error with data collection. Data lost.", new WrappedValue(exception), new WrappedValue(null), new WrappedValue(null));
				break;
			default:
				MeasurementService gmsMeasurement5 = this.host.service;
				NullChecks.checkNotNull(gmsMeasurement5);
				gmsMeasurement5.registerOnMeasurementEventListener((MeasurementEventListener)payload);
				break;
		}
	}
}
