/*
 * One BroadcastReceiver class serves many unrelated listeners. The kind byte, fixed at
 * construction, picks a branch in onReceive, and payload holds the object that branch casts to and
 * calls. Most branches filter on the intent action and then forward to the payload or post a task
 * to an executor or handler. The connectivity branch unregisters itself and clears payload once
 * the network is up, so registerConnectivityReceiver must have run with a SyncTask payload. Kinds
 * with no case, such as 23 from the ServiceHolder2 constructor, fall into the default branch,
 * which handles measurement actions.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.media.AudioDeviceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.telegram.messenger.ApplicationLoader;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MultiPurposeReceiver extends BroadcastReceiver {
    // Selects which broadcast handling this receiver performs
    public final byte kind;
    // Target object of the handled broadcast
    public Object payload;

    /**
     * Kind 15 is the connectivity-sync branch. payload stays null here, so that branch does
     * nothing until payload is assigned.
     */
    public MultiPurposeReceiver() {
        this.kind = 15;
    }

    /**
     * The kind must match the payload's type, because every branch casts payload without checking.
     * A mismatch throws ClassCastException on the first broadcast.
     */
    public MultiPurposeReceiver(Object object, byte kind) {
        this.kind = kind;
        this.payload = object;
    }

    /**
     * Kind 23 has no case of its own, so it runs the default branch, which expects a
     * ServiceHolder2.
     */
    public MultiPurposeReceiver(ServiceHolder2 serviceHolder) {
        this.kind = 23;
        this.payload = serviceHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 16:
                // Only this custom action is handled. The current listener takes priority over the
                // default one, and an intent without action_id passes -1.
                if ("org.telegram.utils.pip.ACTION".equals(intent.getAction())) {
                    final PipController base = (PipController) payload;

                    LayoutListener listener = base.currentListener;
                    if (listener == null) listener = base.defaultListener;

                    if (listener != null) {
                        listener.target.onAction(intent.getIntExtra("action_id", -1));
                    }
                }
                return;
            case 15: {
                final SyncTask p = (SyncTask) payload;
                // A null payload means the sync has already started and the receiver has been
                // unregistered.
                if (p != null) {
                    Context maybeContext = p.getContext();
                    ConnectivityManager connectivityManager = (ConnectivityManager) maybeContext.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo;
                    if (connectivityManager != null) {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } else {
                        activeNetworkInfo = null;
                    }

                    // While offline nothing happens, and the receiver stays registered for the
                    // next change.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        if (Log.isLoggable("FirebaseInstanceId", 3) || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseInstanceId", 3)) {
                            Log.d("FirebaseInstanceId", "Connectivity changed. Starting background sync.");
                        }
                        SyncTask p2 = (SyncTask) payload;
                        ((FirebaseInstanceId) p2.client).getClass();
                        // Starts the sync with zero delay, then unregisters and drops payload, so
                        // any broadcast still queued for this receiver hits the null check above.
                        FirebaseInstanceId.e(p2, 0L);
                        ((SyncTask) payload).getContext().unregisterReceiver(this);
                        payload = null;
                    }
                }
                return;
            }
            case 14:
                // A failed send is ignored.
                try {
                    ((IntentSender) payload).sendIntent(context, 0, null, null, null);
                } catch (IntentSender.SendIntentException unused) {
                }
                return;
            case 13:
                ((MediaRouteProviderWatcher) payload).updateRoutes();
                return;
            case 12:
                ((Executor) ((ActionRunnable) payload).executor).execute(new ActivateProvidersTask(this, context, (byte) 22));
                return;
            case 11:
                // Unlike most branches, this one null-checks the intent and action, and it
                // re-reads the state instead of taking it from the intent.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    AesGcmCipher.getInstance().debug(ConnectivityState.TAG, "Network broadcast received");
                    ConnectivityState connectivityState = (ConnectivityState) this.payload;
                    connectivityState.setState(connectivityState.readState());
                }
                return;
            case 10:
                if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                    // Parsing may yield null, and then the event is dropped. Otherwise the key
                    // event reaches the media session through the player's controller chain.
                    KeyEvent keyEvent = KeyEventParser.parse(intent);
                    if (keyEvent != null) {
                        SplitterBase splitterBase = (SplitterBase) ((PlayerHolder) payload).connection.controller;
                        MediaSessionHolder mediaSessionHolder = (MediaSessionHolder) splitterBase.delegate;
                        mediaSessionHolder.mediaSession.dispatchMediaButtonEvent(keyEvent);
                    }
                }
                return;
            case 9:
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((DialogHolder) this.payload).dismiss();
                }
                return;
            case 8:
                // Runs nothing here; the task is posted to the application handler.
                ApplicationLoader.applicationHandler.post(new VisibilityTask2(this, (byte) 13));
                return;
            case 7: {
                if (BuildFlags.LOGS_ENABLED) Logger2.debug("file system changed");

                Runnable runnable = new DeferredTask2(this, (byte) 19);
                // On unmount the task waits one second on the UI thread. Any other action runs it
                // at once on the receiving thread.
                if ("android.intent.action.MEDIA_UNMOUNTED".equals(intent.getAction())) {
                    AndroidUtilities.runOnUIThread(runnable, 1000L);
                } else {
                    runnable.run();
                }
                return;
            }
            case 6: {
                final FileLoaderRegistry b3 = (FileLoaderRegistry) payload;
                b3.reload();
                return;
            }
            case 5: {
                Runnable task = new TaskRunnable13(this, (byte) 22);

                // Uses the same one-second delay on unmount as kind 7, but posts to the payload's
                // own handler.
                if ("android.intent.action.MEDIA_UNMOUNTED".equals(intent.getAction())) {
                    ((WindowHolder) this.payload).handler.postDelayed(task, 1000L);
                } else {
                    task.run();
                }
                return;
            }
            case 4: {
                Runnable task = new ActionRunnable9(this, (byte) 26);

                // Follows the same pattern again, posting to the uploader's handler.
                if ("android.intent.action.MEDIA_UNMOUNTED".equals(intent.getAction())) {
                    ((FileUploader) this.payload).handler.postDelayed(task, 1000L);
                } else {
                    task.run();
                }

                return;
            }
            case 3:
                // A null intent is ignored.
                if (intent != null) {
                    final IntentHandler n2 = (IntentHandler) payload;
                    n2.handleIntent(intent);
                }
                return;
            case 2:
                // Skips the sticky broadcast replayed at registration. Later broadcasts recompute
                // capabilities from the intent together with the current attributes, routed device
                // and device list.
                if (!isInitialStickyBroadcast()) {
                    final HdmiSurroundMenuController otherHdmiController1 = (HdmiSurroundMenuController) payload;
                    List devices = otherHdmiController1.listDevices();
                    otherHdmiController1.onCapabilitiesChanged(AudioCapabilities.fromIntent(context, intent, (PlaybackAttributes) otherHdmiController1.audioAttributes, (AudioDeviceInfo) otherHdmiController1.routedDevice, devices));
                }
                return;
            case 1: {
                final TriggerBase b5 = (TriggerBase) payload;
                b5.refresh();
                return;
            }
            case 0: {
                final ExecutorHolder executorHolder = (ExecutorHolder) payload;
                executorHolder.executor.execute(new ExecutorTask(executorHolder, (byte) 2));

                return;
            }
            case 17: {
                TaskRunnable taskRunnable = (TaskRunnable) payload;
                taskRunnable.notifyChanged();
                return;
            }

            case 21:
                // Filters sticky broadcasts the same way, but this variant takes no device list.
                if (!isInitialStickyBroadcast()) {
                    final AudioRouteTracker b6_2 = (AudioRouteTracker) payload;
                    b6_2.onCapabilitiesChanged(AudioDeviceHelper.fromIntent(context, intent, (SingletonHolder2) b6_2.audioAttributes, (SelectedDevice) b6_2.routedDevice));
                }
                return;
            case 22: {
                AdConfig adConfig = (AdConfig) payload;
                String action1 = intent.getAction();
                // USER_PRESENT sets the flag and SCREEN_OFF clears it; any other action leaves it
                // unchanged.
                if (Objects.equals(action1, "android.intent.action.USER_PRESENT")) {
                    adConfig.userPresent = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    adConfig.userPresent = false;
                }
                return;
            }

            case 18: {
                final Worker secondaryHolder = (Worker) payload;
                secondaryHolder.onEvent(3);
                return;
            }

            case 19: {
                ReceiverRegistry registry = (ReceiverRegistry) this.payload;
                // Receivers whose filter names the action are gathered first and then called, all
                // while holding the registry lock. A receiver appears at most once because map
                // keys are unique.
                synchronized (registry) {
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) registry.receivers.entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    for (int i4 = 0; i4 < size; i4++) {
                        ((BroadcastReceiver) arrayList.get(i4)).onReceive(context, intent);
                    }
                }
                return;
            }

            case 20:
                handleInstallStateUpdate(context, intent);
                return;

            default: {
                ServiceHolder2 gmsApp = (ServiceHolder2) payload;
                // A null intent or a null action is logged as a warning and otherwise ignored.
                if (intent == null) {
                    AppLogger ds = gmsApp.logger;
                    ServiceHolder2.checkInitialized(ds);
                    ds.warning.log("App receiver called with null intent");
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    AppLogger ds = gmsApp.logger;
                    ServiceHolder2.checkInitialized(ds);
                    ds.warning.log("App receiver called with null action");
                    return;
                }

                // Switching on the hash and then confirming with equals means a different string
                // with the same hash still breaks out to the unknown-action warning.
                switch (action.hashCode()) {
                    case -1928239649:
                        if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            FeatureFlags.load();
                            // Triggers are scheduled only when the flag is enabled. Otherwise the
                            // action is accepted without logging.
                            if (gmsApp.config.isEnabled(null, FlagKeys.TRIGGERS)) {
                                AppLogger destinations = gmsApp.logger;
                                ServiceHolder2.checkInitialized(destinations);
                                destinations.verbose.log("App receiver notified triggers are available");
                                TaskExecutor executor = gmsApp.scheduler;
                                ServiceHolder2.checkInitialized(executor);
                                executor.post(new ActionTask(gmsApp, (byte) 27));
                            }

                            return;
                        }
                        break;
                    case 1279883384:
                        if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                            AppLogger destinations = gmsApp.logger;
                            ServiceHolder2.checkInitialized(destinations);
                            destinations.verbose.log("[sgtm] App Receiver notified batches are available");
                            TaskExecutor executor = gmsApp.scheduler;
                            ServiceHolder2.checkInitialized(executor);
                            // This task is handed the receiver itself rather than gmsApp.
                            executor.post(new ActionTask(this, (byte) 25));
                            return;
                        }
                        break;
                }

                AppLogger destinations = gmsApp.logger;
                ServiceHolder2.checkInitialized(destinations);
                destinations.warning.log("App receiver called with unknown action");
                return;
            }
        }
    }

    private void handleInstallStateUpdate(Context context, Intent intent) {

        // Only broadcasts naming this app's package are processed. Others are logged and dropped.
        ListenerRegistry registry = (InstallListenerRegistry) (ListenerRegistry) this.payload;
        String stringExtra = intent.getStringExtra("package.name");
        if (!context.getPackageName().equals(stringExtra)) {
            registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
            return;
        }


        registry.logger.log("List of extras in received intent:");
        // Every extra is logged before the install state is built.
        for (String key : intent.getExtras().keySet()) {
            registry.logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
        }

        TokenRequest logger = registry.logger;
        logger.log("List of extras in received intent needed by fromUpdateIntent:");
        logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
        logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));

        // Missing extras default to 0.
        int intExtra = intent.getIntExtra("install.status", 0);
        long longExtra = intent.getLongExtra("bytes.downloaded", 0L);
        long longExtra2 = intent.getLongExtra("total.bytes.to.download", 0L);
        int intExtra2 = intent.getIntExtra("error.code", 0);
        String stringExtra2 = intent.getStringExtra("package.name");


        com.google.android.play.core.install.zza installState = new com.google.android.play.core.install.zza(intExtra, intExtra2, longExtra, longExtra2, stringExtra2);

        registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);

        synchronized (registry) {
            // Listeners are copied into a new set under the lock, and the loop walks that
            // snapshot.
            Set<InstallListener> listeners = new HashSet<>(registry.listeners);
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                InstallListener installListener = (InstallListener) iter.next();
                InstallStateNotifier notifier = installListener.notifier;
                // Only install status 11 is delivered to listeners. Other states are built and
                // logged, but no listener hears of them.
                if (installState.a == 11) {
                    notifier.onStatusReady();
                }
            }
        }
    }

    /**
     * Registers this receiver for connectivity changes on the SyncTask's context. The kind 15
     * branch later unregisters it and clears payload.
     */
    public final void registerConnectivityReceiver() {

        MultiTypeHolder store = FirebaseInstanceId.i;
        if (Log.isLoggable("FirebaseInstanceId", 3) || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "Connectivity change received registered");
        }

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Context context = ((SyncTask) this.payload).getContext();
        context.registerReceiver(this, intentFilter);
    }
}
