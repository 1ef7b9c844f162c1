/*
 * Routes incoming binder transactions to one of two targets fixed at construction: a ResultSink
 * that receives a file descriptor, or an AppMeasurementSdk proxy whose work mostly runs through
 * its ServiceHost. The kind byte picks the branch in handleTransaction, and the transaction code
 * picks the operation inside it. Each handled code reads its arguments from the data parcel in a
 * fixed order and then calls enforceNoDataAvail. It performs the call and, in the proxy branch,
 * writes a no-exception header before any result. Unknown codes return false. A few proxy codes
 * call waitForResult on a fresh BundleCallbackStub with a 5000 or 500 argument before replying.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.List;
import java.util.Map;

public final class AppMeasurementStub extends BinderStub5 {

    /**
     * 0 when built around a ResultSink, 1 around an AppMeasurementSdk; handleTransaction treats
     * every value other than 0 as the proxy case.
     */
    public final byte kind;
    /**
     * Holds the ResultSink or AppMeasurementSdk, cast back in handleTransaction according to kind.
     */
    public final Object target;

    /**
     * Passes the callback interface descriptor to BinderStub5 and selects the ResultSink branch.
     */
    public AppMeasurementStub(ResultSink callback) {
        super("com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheCallback");
        kind = 0;
        target = callback;
    }

    /**
     * Passes the proxy interface descriptor to BinderStub5 and selects the AppMeasurementSdk
     * branch.
     */
    public AppMeasurementStub(AppMeasurementSdk proxy) {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
        kind = 1;
        target = proxy;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (kind) {
            case 0:
                ResultSink cb = (ResultSink) target;
                switch (code) {
                    case 1:
                        // Code 1 in callback mode reads one typed descriptor and hands it to the
                        // sink; unlike the proxy branch, nothing is written to reply.
                        ParcelFileDescriptor fd = (ParcelFileDescriptor) ParcelUtils4.readTypedObject(data, ParcelFileDescriptor.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        cb.onResult(fd);
                        return true;
                    default:
                        // Any other code reports the transaction as unhandled.
                        return false;
                }
            default:
                AppMeasurementSdk proxy = (AppMeasurementSdk) target;
                switch (code) {
                    case 1:
                        // Code 1 queues a BundleTask with a new callback and replies at once,
                        // without waiting for that callback.
                        final Bundle setUserPropertyParams = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        final ServiceHost appEngine1 = proxy.a;
                        final BundleCallbackStub callback1 = new BundleCallbackStub();
                        appEngine1.execute(new BundleTask(appEngine1, setUserPropertyParams, callback1));
                        reply.writeNoException();
                        return true;
                    case 2:
                        // Code 2 queues the same kind of task as code 1, but waits on its callback
                        // and sends back the Bundle it yields.
                        final Bundle getLengthParams = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        final ServiceHost appEngine2 = proxy.a;
                        final BundleCallbackStub callback2 = new BundleCallbackStub();
                        appEngine2.execute(new BundleTask(appEngine2, getLengthParams, callback2));
                        final Bundle result2 = callback2.waitForResult(5000L);
                        reply.writeNoException();
                        ParcelUtils4.writeTypedObject(reply, result2);
                        return true;
                    case 3:
                        // Arguments are read as name, origin, then Bundle; the sender must write
                        // them in this order.
                        final String name3 = data.readString();
                        final String origin3 = data.readString();
                        final Bundle param3 = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        proxy.logEvent(name3, origin3, param3);
                        reply.writeNoException();
                        return true;
                    case 4:
                        final String name4 = data.readString();
                        final String origin4 = data.readString();
                        // A null binder leaves value4 null, and the task still runs with that
                        // null.
                        final RequestContext wrapper4 = DataSink.asInterface(data.readStrongBinder());
                        ParcelUtils4.enforceNoDataAvail(data);
                        final Object value4 = wrapper4 != null ? DataSink.unwrap(wrapper4) : null;
                        final ServiceHost appEngine4 = proxy.a;
                        appEngine4.execute(new MeasurementTask(appEngine4, name4, origin4, value4, true));
                        reply.writeNoException();
                        return true;
                    case 5:
                        final String getUserPropertiesName5 = data.readString();
                        final String getUserPropertiesOrigin5 = data.readString();
                        // The boolean travels as an int; any nonzero value counts as true.
                        final boolean getUserPropertiesBool5 = data.readInt() != 0;
                        ParcelUtils4.enforceNoDataAvail(data);
                        // Called directly on the ServiceHost during the transaction rather than
                        // queued with execute, so the map is ready for the reply.
                        final Map result5 = proxy.a.getUserProperties(getUserPropertiesName5, getUserPropertiesOrigin5, getUserPropertiesBool5);
                        reply.writeNoException();
                        reply.writeMap(result5);
                        return true;
                    case 6:
                        final String getMaxEventsCountName6 = data.readString();
                        ParcelUtils4.enforceNoDataAvail(data);
                        final int result6 = proxy.a.getMaxUserProperties(getMaxEventsCountName6);
                        reply.writeNoException();
                        reply.writeInt(result6);
                        return true;
                    case 7:
                        // Code 7 queues an AnalyticsEventTask with the Bundle and replies without
                        // a result.
                        final Bundle logger = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        final ServiceHost appEngine = proxy.a;
                        appEngine.execute(new AnalyticsEventTask(appEngine, logger));
                        reply.writeNoException();
                        return true;
                    case 8:
                        final String name8 = data.readString();
                        final String origin8 = data.readString();
                        // Code 8 queues a PropertyTask built from name, origin and Bundle; code 15
                        // uses another PropertyTask constructor.
                        final Bundle conditionalUserProperty = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        final ServiceHost appEngine8 = proxy.a;
                        appEngine8.execute(new PropertyTask(appEngine8, name8, origin8, conditionalUserProperty));
                        reply.writeNoException();
                        return true;
                    case 9:
                        final String getConditionalUserPropertiesName9 = data.readString();
                        final String getConditionalUserPropertiesOrigin9 = data.readString();
                        ParcelUtils4.enforceNoDataAvail(data);
                        // Like code 5, this runs synchronously so the list can be written straight
                        // into reply.
                        final List result9 = proxy.a.getConditionalUserProperties(getConditionalUserPropertiesName9, getConditionalUserPropertiesOrigin9);
                        reply.writeNoException();
                        reply.writeList(result9);
                        return true;
                    case 10:
                        // Codes 10 to 12 take no arguments and so skip enforceNoDataAvail, going
                        // straight to the proxy call.
                        final String appInstanceId10 = proxy.getAppInstanceId();
                        reply.writeNoException();
                        reply.writeString(appInstanceId10);
                        return true;
                    case 11:
                        final String appId11 = proxy.getGmpAppId();
                        reply.writeNoException();
                        reply.writeString(appId11);
                        return true;
                    case 12:
                        final long eventId12 = proxy.generateEventId();
                        reply.writeNoException();
                        reply.writeLong(eventId12);
                        return true;
                    case 13:
                        // Codes 13 and 14 each take one string and pass it to the matching begin
                        // or end exposure call.
                        final String address13 = data.readString();
                        ParcelUtils4.enforceNoDataAvail(data);
                        proxy.beginAdUnitExposure(address13);
                        reply.writeNoException();
                        return true;
                    case 14:
                        final String address14 = data.readString();
                        ParcelUtils4.enforceNoDataAvail(data);
                        proxy.endAdUnitExposure(address14);
                        reply.writeNoException();
                        return true;
                    case 15:
                        // Code 15 reads the binder first and the two strings after it, the reverse
                        // of code 4's order.
                        final RequestContext wrapper15 = DataSink.asInterface(data.readStrongBinder());
                        final String name15 = data.readString();
                        final String origin15 = data.readString();
                        ParcelUtils4.enforceNoDataAvail(data);
                        // A null binder yields a null activity, which is still passed to
                        // ActivityDescriptor.from.
                        final Activity activity15 = wrapper15 != null ? (Activity) DataSink.unwrap(wrapper15) : null;
                        final ServiceHost appEngine15 = proxy.a;
                        appEngine15.execute(new PropertyTask(appEngine15, ActivityDescriptor.from(activity15), name15, origin15));
                        reply.writeNoException();
                        return true;
                    case 16:
                        final ServiceHost appEngine16 = proxy.a;
                        final BundleCallbackStub callback16 = new BundleCallbackStub();
                        // Codes 16 and 17 differ only in the ResultTask selector (3 or 4); each
                        // waits with 500 and extracts a String from the returned Bundle via
                        // castBundleValue.
                        appEngine16.execute(new ResultTask(appEngine16, callback16, (byte) 3));
                        final String result16 = (String) BundleCallbackStub.castBundleValue(callback16.waitForResult(500L), String.class);
                        reply.writeNoException();
                        reply.writeString(result16);
                        return true;
                    case 17:
                        final ServiceHost appEngine17 = proxy.a;
                        final BundleCallbackStub callback17 = new BundleCallbackStub();
                        appEngine17.execute(new ResultTask(appEngine17, callback17, (byte) 4));
                        final String result17 = (String) BundleCallbackStub.castBundleValue(callback17.waitForResult(500L), String.class);
                        reply.writeNoException();
                        reply.writeString(result17);
                        return true;
                    case 18:
                        // Code 18 reads the ServiceHost's cachedId field directly, with no task or
                        // wait.
                        final String result18 = proxy.a.cachedId;
                        reply.writeNoException();
                        reply.writeString(result18);
                        return true;
                    case 19:
                        // Code 19 consumes a Bundle and checks the parcel is fully read, then
                        // replies with only the no-exception header.
                        final Bundle params19 = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
                        ParcelUtils4.enforceNoDataAvail(data);
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown proxy codes are reported as unhandled.
                        return false;
                }
        }
    }
}
