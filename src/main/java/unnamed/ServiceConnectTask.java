/*
 * Runnable whose mode byte selects one of four jobs for a ServiceHost. Mode 0 revalidates a stored
 * identifier held in shared settings and clears both it and the enabled flag when validation
 * fails. Mode 1 initializes StartupHelper for the host context. Mode 2 binds to a Custom Tabs
 * service at most once per connector. Any other mode loads a remote flag-supplier binder through
 * ModuleLoader and registers an error listener with it, logging load and IPC failures instead of
 * propagating them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;

public final class ServiceConnectTask implements Runnable {
    public final byte mode;
    public final ServiceHost host;

    public ServiceConnectTask(ServiceHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        ServiceHost host;
        switch (this.mode) {
            case 0:
                host = this.host;
                Clock clock = Clock.instance;
                // Validation runs only while the setting is enabled; a disabled setting is left
                // untouched.
                if (clock.settingsProvider.get().isEnabled()) {
                    SharedSettings settings = clock.settingsProvider.get();
                    settings.ensureLoaded();
                    String storedId;
                    // Only the read of storedId happens under settings.lock; validation runs after
                    // the lock is released.
                    synchronized (settings.lock) {
                        storedId = settings.storedId;
                    }
                    // On a failed check, both the enabled flag and the stored id are reset, the id
                    // to an empty string.
                    if (!clock.validator.isValid(host.context, storedId, host.clientInfo.clientId)) {
                        clock.settingsProvider.get().setEnabled(false);
                        clock.settingsProvider.get().setStoredId("");
                    }
                }
                return;
            case 1:
                host = this.host;
                StartupHelper.initialize(host.context, true);
                return;
            case 2:
                host = this.host;
                CustomTabsSessionConnector customTabsSessionConnector = Clock.instance.customTabsConnector;
                Context context = host.context;
                ReportFactory reportFactory = host.reportFactory;
                // Binds to the Custom Tabs service only once
                if (!customTabsSessionConnector.connected.getAndSet(true)) {
                    // getAndSet(true) has already marked the connector, so any later run of mode 2
                    // skips this block even if the binding below never happens.
                    customTabsSessionConnector.context = context;
                    customTabsSessionConnector.serviceClient = reportFactory;
                    // Binding is attempted only when no service handle exists yet, a context is
                    // present and a Custom Tabs provider package was found.
                    if (customTabsSessionConnector.serviceHandle == null && context != null) {
                        String packageName = CustomTabsClient.a(context);
                        if (packageName != null) {
                            customTabsSessionConnector.applicationContext = context.getApplicationContext();
                            Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
                            if (!TextUtils.isEmpty(packageName)) {
                                intent.setPackage(packageName);
                            }
                            // The connector itself is passed as the ServiceConnection that
                            // receives the binding callbacks.
                            context.bindService(intent, customTabsSessionConnector, 33);
                        }
                    }
                }
                return;
            default:
                host = this.host;
                ErrorEventListenerStub listener = new ErrorEventListenerStub("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
                ContextHolder flagSource = host.flagSource;
                try {
                    BinderProxy2 binderProxy2;
                    try {
                        // Any failure while loading or instantiating the remote class is rethrown
                        // as WrappedException3 and ends up in the first catch below.
                        IBinder iBinder = (IBinder) ModuleLoader.forContext(flagSource.context).instantiate("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        IInterface queryLocalInterface;
                        if (iBinder == null) {
                            binderProxy2 = null;
                        } else {
                            queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            // A same-process implementation is used directly; otherwise the binder
                            // is wrapped in a BinderConnection3 proxy for that interface
                            // descriptor.
                            if (queryLocalInterface instanceof BinderConnection3) {
                                binderProxy2 = (BinderConnection3) queryLocalInterface;
                            } else {
                                binderProxy2 = new BinderConnection3(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy", (byte) 11);
                            }
                        }
                    } catch (Exception e) {
                        throw new WrappedException3(e);
                    }
                    Parcel newRequestForKind = binderProxy2.newRequestForKind();
                    ParcelUtils2.writeBinder(newRequestForKind, listener);
                    // Sends the parcel carrying the listener binder as transaction code 1; a
                    // RemoteException from this call is logged rather than thrown.
                    binderProxy2.transactVoidReply(newRequestForKind, 1);
                } catch (WrappedException3 e2) {
                    String valueOf = String.valueOf(e2.getMessage());
                    Logger3.error("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(valueOf));
                } catch (RemoteException e3) {
                    String valueOf2 = String.valueOf(e3.getMessage());
                    Logger3.error("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(valueOf2));
                }
                return;
        }
    }
}
