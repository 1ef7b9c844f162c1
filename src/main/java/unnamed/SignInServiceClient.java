/*
 * Configures a remote client for the Google Play services identity sign-in service. It supplies
 * the service descriptor, start action, minimum APK version, feature list and an extras bundle,
 * and turns the bound IBinder into a BinderChannel. The base class receives 212 together with the
 * callbacks, settings, context and looper.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SignInServiceClient extends RemoteServiceClient {
    /**
     * getExtras returns this same instance on every call, and it starts empty.
     */
    public final Bundle extras = new Bundle();

    public SignInServiceClient(ConnectionCallbackHandler connectionCallbacks, ConnectionFailureHandler connectionFailedListener, ClientSettingsData clientSettings, Context context, Looper looper) {
        super(212, connectionCallbacks, connectionFailedListener, clientSettings, context, looper);
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields no interface at all.
        if (binder == null) {
            return null;
        }
        // A same-process binder that already exposes a BinderChannel is reused directly; otherwise
        // a new BinderChannel wraps the binder with the same descriptor.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        if (localInterface instanceof BinderChannel) {
            return (BinderChannel) localInterface;
        }
        return new BinderChannel(binder, "com.google.android.gms.auth.api.identity.internal.ISignInService", (byte) 2);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return IdentityFeatures.SIGN_IN_FEATURES;
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean usesAnonymousAccount() {
        return true;
    }
}
