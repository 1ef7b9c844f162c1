/*
 * Obtains an Android MeasurementManager in one of two ways and hands it to the adapter base class:
 * schemeIndex 1 goes through getSystemService, and any other value uses MeasurementManager.get.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;

public final class MeasurementManagerWrapper extends MeasurementManagerAdapter {
    public MeasurementManagerWrapper(Context context, byte schemeIndex) {
        super(schemeIndex == 1 ? systemManager(context) : defaultManager(context));
    }

    private static MeasurementManager systemManager(Context context) {
        // getClass() throws NullPointerException on a null reference, so each of these calls fails
        // fast on a null context or a null manager.
        context.getClass();
        Object systemService = context.getSystemService(MeasurementManager.class);
        systemService.getClass();
        return (MeasurementManager) systemService;
    }

    private static MeasurementManager defaultManager(Context context) {
        context.getClass();
        MeasurementManager manager = MeasurementManager.get(context);
        manager.getClass();
        return manager;
    }
}
