/*
 * ServiceConnection whose mode byte decides what target holds and how bind and unbind callbacks
 * are handled. Mode 0 treats target as a WeakReference to an owner and publishes a Custom Tabs
 * session into the static BrowserLauncher.connection. Mode 2 installs or clears a billing override
 * service on a BillingConnection. Modes 1, 3 and every other value log the event and pass the
 * binder to their owner's handler or queue as a task. The no-argument constructor fixes mode 0 and
 * leaves target null, so target must be assigned before the system calls back.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final byte mode;
    public Object target;

    public ServiceConnectionImpl() {
        this.mode = 0;
    }

    public ServiceConnectionImpl(Object obj, byte mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        switch ((byte) this.mode) {
            case (byte) 0: {
                // Static reads kept for their class initialisation.
                Object sentinel = AdSessionFactory.sentinel;
                int stubMarker = CustomTabsServiceStub.marker;
                // Stays null when binder is null; the session is still built and published with a
                // null service.
                Object service = null;
                if (binder != null) {
                    // A local implementation is returned when the service lives in this process;
                    // otherwise the raw binder is wrapped in a proxy that keeps it as remote.
                    IInterface local = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                    if (local instanceof CustomTabsServiceInterface) {
                        service = (CustomTabsServiceInterface) local;
                    } else {
                        CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                        service = proxy;
                        proxy.remote = binder;
                    }
                }
                AdSessionFactory session = new AdSessionFactory(service, componentName, false, (byte) 5);
                // The owner is held weakly: if it has been collected, the new session is dropped
                // and the static connection is left unchanged.
                ConnectionOwner owner = (ConnectionOwner) ((WeakReference) this.target).get();
                if (owner != null) {
                    BrowserLauncher.connection = session;
                    // The session is prepared at once only when the browser flag is enabled.
                    if (FlagStore.of(FlagKeys.BROWSER_FLAG).isEnabled()) {
                        AdSessionFactory current = BrowserLauncher.connection;
                        if (current != null) {
                            // RemoteException from prepare is ignored, while any other Exception
                            // goes to ErrorReporter so it does not escape the callback.
                            try {
                                ((CustomTabsServiceProxy) current.first).prepare();
                            } catch (RemoteException e) {
                                // Ignored.
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                RemoteServiceManager manager = (RemoteServiceManager) this.target;
                manager.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // The binder is handled later through the manager's handler rather than inside
                // this callback.
                OnServiceConnectedTask connectedTask = new OnServiceConnectedTask(this, binder);
                manager.handler().post(connectedTask);
                return;
            }
            case (byte) 2: {
                BillingLog.info("BillingClientTesting", "Billing Override Service connected.");
                BillingConnection billingConnection = (BillingConnection) this.target;
                int overrideMarker = BillingOverrideStub.marker;
                BillingOverrideService overrideService = null;
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    if (local instanceof BillingOverrideService) {
                        overrideService = (BillingOverrideService) local;
                    } else {
                        overrideService = new RemoteProxy(binder,
                                "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService",
                                (byte) 10);
                    }
                }
                // Setting the service together with state 2 records the override as connected;
                // onServiceDisconnected undoes both by clearing the service and setting state 0.
                billingConnection.overrideService = overrideService;
                billingConnection.overrideState = 2;
                int eventsMarker = BillingEvents.marker;
                ApiSuccessEvent event = BillingEvents.createSuccess(26, BroadcastAction.BROADCAST_ACTION_UNSPECIFIED);
                Objects.requireNonNull(event, "ApiSuccess should not be null");
                BillingEventLogger eventLogger = billingConnection.logger;
                // A logging failure is only reported, so it cannot undo the connection state
                // already stored.
                try {
                    eventLogger.log(event, (LogContext) eventLogger.context);
                } catch (Throwable e) {
                    BillingLog.error("BillingLogger", "Unable to log.", e);
                }
                return;
            }
            case 3: {
                PhoneFormatter phoneFormatter = (PhoneFormatter) this.target;
                ((TaggedLogger) phoneFormatter.logger).log("LmdServiceConnectionManager.onServiceConnected(%s)", componentName);
                // Mode 3 queues a BinderTask on the formatter instead of posting to a handler.
                phoneFormatter.enqueue(new BinderTask(this, binder, false, (byte) 24));
                return;
            }
            default: {
                // Any mode above 3, or a negative byte, lands here, so target must then be a
                // ServiceConnector.
                ServiceConnector connector = (ServiceConnector) this.target;
                connector.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                ServiceConnectedRunnable connectedRunnable = new ServiceConnectedRunnable(this, binder);
                connector.handler().post(connectedRunnable);
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch ((byte) this.mode) {
            case (byte) 0:
                ConnectionOwner owner = (ConnectionOwner) ((WeakReference) this.target).get();
                // The static connection is cleared only while the owner is still alive, matching
                // the check on the connect path.
                if (owner != null) {
                    BrowserLauncher.connection = null;
                    return;
                }
                return;
            case 1:
                RemoteServiceManager manager = (RemoteServiceManager) this.target;
                manager.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                OnServiceDisconnectedTask disconnectedTask = new OnServiceDisconnectedTask(this, (byte) 0);
                manager.handler().post(disconnectedTask);
                return;
            case (byte) 2:
                BillingLog.warn("BillingClientTesting", "Billing Override Service disconnected.");
                BillingConnection billingConnection = (BillingConnection) this.target;
                // Clearing the service and resetting state to 0 reverses what the connect path
                // stored.
                billingConnection.overrideService = null;
                billingConnection.overrideState = 0;
                return;
            case 3:
                PhoneFormatter phoneFormatter = (PhoneFormatter) this.target;
                ((TaggedLogger) phoneFormatter.logger).log("LmdServiceConnectionManager.onServiceDisconnected(%s)", componentName);
                phoneFormatter.enqueue(new ConnectionTask(this, (byte) 2));
                return;
            default:
                ServiceConnector connector = (ServiceConnector) this.target;
                connector.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                ServiceDisconnectedRunnable disconnectedRunnable = new ServiceDisconnectedRunnable(this, (byte) 1);
                connector.handler().post(disconnectedRunnable);
                return;
        }
    }
}
