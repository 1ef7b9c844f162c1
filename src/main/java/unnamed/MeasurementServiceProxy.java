package unnamed;

import android.os.IBinder;

/**
 * The measurement service's binder proxy for a service in another process: its requests carry
 * the service's descriptor (no request is made through it yet).
 */
public final class MeasurementServiceProxy extends BinderProxy2 implements MeasurementService {

    public MeasurementServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService", (byte) 0);
    }
}
