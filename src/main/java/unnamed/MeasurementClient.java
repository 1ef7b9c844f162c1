/*
 * Play services client that binds to the measurement service using the descriptor and start action
 * it reports. BaseGmsClient calls createServiceInterface with the bound binder, which yields
 * either the in-process service or a proxy. Connection results go to the callbacks and listener
 * passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class MeasurementClient extends BaseGmsClient {


    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        String descriptor = "com.google.android.gms.measurement.internal.IMeasurementService";
        // A binder from the same process returns its local object directly; otherwise calls go
        // through a MeasurementServiceProxy. The descriptor must match getServiceDescriptor().
        IInterface measurementService = iBinder.queryLocalInterface(descriptor);
        if (measurementService instanceof MeasurementService) {
            return (MeasurementService) measurementService;
        } else {
            return new MeasurementServiceProxy(iBinder);
        }
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }


    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        // The intent action BaseGmsClient uses to locate and bind the service.
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementClient(int version, BaseGmsClient.BaseConnectionCallbacks callbacks, BaseGmsClient.BaseOnConnectionFailedListener tracker, Context context, Looper looper) {
        super(context, looper, version, callbacks, tracker, null);
    }

}
