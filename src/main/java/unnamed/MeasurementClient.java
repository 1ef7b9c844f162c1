package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementClient extends yn0 {


    @Override
    public final IInterface c(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        String str = "com.google.android.gms.measurement.internal.IMeasurementService";
        // A binder from the same process returns its local object directly; otherwise calls go
        // through a `bqi` proxy. The descriptor must match `q()`.
        IInterface measurementService = iBinder.queryLocalInterface(str);
        if (measurementService instanceof vsi) {
            return (vsi) measurementService;
        } else {
            return new bqi(iBinder);
        }
    }

    @Override
    public final int m() {
        return 12451000;
    }


    @Override
    public final String q() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementClient(int version, un0 callbacks, vn0 tracker, Context context, Looper looper) {
        super(version, callbacks, tracker, context, looper);
    }

}
