/*
 * Runs one of two jobs against an AppMeasurementDynamiteService, chosen by the byte given at
 * construction. Mode 0 builds a request on the service client and runs it remotely with the
 * listener. Any other mode sends the holder's enabled flag to the listener as a boolean.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementTask implements Runnable {
    public final byte mode;
    public final BundleListener callback;
    public final AppMeasurementDynamiteService service;

    public AppMeasurementTask(AppMeasurementDynamiteService service, BundleListener unbundler, byte i) {
        this.mode = i;
        this.callback = unbundler;
        this.service = service;
    }

    @Override
    public final void run() {
        boolean enabled;
        byte b = this.mode;
        if (b == 0) {
            MeasurementClient client = this.service.a.getServiceClient();
            BundleListener callback = this.callback;
            // Both client checks are called before createRequest, so the request is only built
            // after they have run.
            client.checkOnWorkerThread();
            client.checkInitialized();
            ParcelableRecord2 request = client.createRequest(false);
            client.runOnService(new ServiceProvider(client, request, callback, (byte) 0x17));
            return;
        }
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
        MeasurementUtils utils = appMeasurementDynamiteService.a.utils;
        ServiceHolder2.ensureInitialized(utils);
        ServiceHolder2 holder = appMeasurementDynamiteService.a;
        // A null flag counts as disabled, so the listener gets false until the flag has been set
        // to true.
        if (holder.enabledFlag == null || !holder.enabledFlag.booleanValue()) {
            enabled = false;
        } else {
            enabled = true;
        }
        utils.sendBoolean(this.callback, enabled);
    }
}
