/*
 * Loads a mediated ad through a wrapped mediation adapter and wires up the objects that receive
 * its events, with the byte kind choosing between two variants of each step. prepare builds an
 * AdLoaderComponent from the shared loaderConfig plus a per-request AdLoadContext, registers an
 * event forwarder for the adapter together with this loader's executor, and hooks the delegate's
 * listener into the component before returning its ad loader. load then passes the adapter the
 * request from the pair's AccountStore and the response JSON as a string. Kind 0 and the
 * direct-load path only log adapter failures; the deferred path of the other kind lets them escape
 * from load as WrappedException5.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdapterLoader implements AdapterLoaderStrategy {
    /**
     * Selects the variant used by load and prepare: 0 takes the first branch, and any other value
     * takes the second.
     */
    public final byte kind;

    public final Executor executor;
    public final Context context;
    public final AdLoaderConfig loaderConfig;

    public AdapterLoader(Context context, Executor executor, AdLoaderConfig config, byte b) {
        this.kind = b;

        this.context = context;
        this.executor = executor;
        this.loaderConfig = config;
    }

    /**
     * Used by the non-zero kind when the adapter reports direct-load support. It hands only the
     * response JSON string and the account's request to loadJsonAd, with no context or listener.
     * The outer catch logs any Exception with the adapter name instead of rethrowing it.
     */
    public static final void loadFromAdapter(SourceHandlerPair pair, AdRequestParams params, AppOpenCallbackDelegate delegate) {
        try {
            MediationAdapterWrapper adapterWrapper = (MediationAdapterWrapper) delegate.adapter;
            AccountStore accountStore = (AccountStore) pair.source.handler;
            AdRequestInternal request = accountStore.request;
            JSONObject json = params.responseJson;
            String jsonString = json.toString();
            try {
                adapterWrapper.mediationAdapter.loadJsonAd(jsonString, request);
            } catch (Throwable e) {
                throw new WrappedException5(e);
            }
        } catch (Exception e) {
            AdLog.warn("Fail to load ad from adapter ".concat(String.valueOf(delegate.adapterName)), e);
        }
    }

    @Override
    public final void load(SourceHandlerPair pair, AdRequestParams params, AppOpenCallbackDelegate delegate)
            throws WrappedException5 {
        switch (kind) {
            case 0: {
                JSONObject json = params.responseJson;
                AdEventListener listener = delegate.listener;
                Context context = this.context;
                try {
                    AccountStore accountStore = (AccountStore) pair.source.handler;
                    AesGcmCipher settings = accountStore.settings;
                    AdRequestInternal request = accountStore.request;
                    String jsonString;
                    byte logLevel = settings.logLevel;
                    Object adapter = delegate.adapter;
                    // A log level of 3 in the account's settings sends the load to
                    // loadSecondaryAd. Any other value uses loadPrimaryAd with the same DataSink,
                    // request, JSON string and listener.
                    if (logLevel == 3) {
                        MediationAdapterWrapper adapterWrapper = (MediationAdapterWrapper) adapter;
                        jsonString = json.toString();
                        AdLoadListener loadListener = (AdLoadListener) listener;
                        try {
                            adapterWrapper.mediationAdapter.loadSecondaryAd(new DataSink(context), request, jsonString, loadListener);
                        } catch (Throwable e) {
                            throw new WrappedException5(e);
                        }
                    } else {
                        MediationAdapterWrapper adapterWrapper = (MediationAdapterWrapper) adapter;
                        jsonString = json.toString();
                        AdLoadListener loadListener = (AdLoadListener) listener;
                        try {
                            adapterWrapper.mediationAdapter.loadPrimaryAd(new DataSink(context), request, jsonString, loadListener);
                        } catch (Throwable e) {
                            throw new WrappedException5(e);
                        }
                    }
                } catch (Exception e) {
                    // Failures from either branch end here and are only logged, including a
                    // ClassCastException from the casts above.
                    AdLog.warn("Fail to load ad from adapter ".concat(String.valueOf(delegate.adapterName)), e);
                }
                break;
            }
            default: {
                // Adapters without direct-load support get a deferred load. A PendingLoadTask for
                // this same request is stored on the listener, and then the adapter is asked to
                // load with that listener as its callback.
                if (!((MediationAdapterWrapper) delegate.adapter).supportsDirectLoad()) {
                    PendingLoadTask pendingLoad = new PendingLoadTask(this, pair, params, delegate, false, (byte) 27);
                    AdapterListener adapterListener = (AdapterListener) delegate.listener;
                    // Written under the listener's own lock and before the adapter call, so the
                    // task is already in place when loadAdWithCallback starts.
                    synchronized (adapterListener) {
                        adapterListener.pendingLoad = pendingLoad;
                    }
                    Context context = this.context;
                    MediationAdapterWrapper adapterWrapper = (MediationAdapterWrapper) delegate.adapter;
                    AccountStore accountStore = (AccountStore) pair.source.handler;
                    AdLoadCallback callback = (AdLoadCallback) delegate.listener;
                    JSONObject json = params.responseJson;
                    String jsonString = json.toString();
                    AdRequestInternal request = accountStore.request;
                    try {
                        adapterWrapper.mediationAdapter.loadAdWithCallback(new DataSink(context), request, callback, jsonString);
                    } catch (Throwable e) {
                        // Unlike kind 0, this failure is not caught here and propagates out of
                        // load.
                        throw new WrappedException5(e);
                    }
                } else {
                    // Adapters that can load directly skip both the pending task and the callback.
                    loadFromAdapter(pair, params, delegate);
                }
                break;
            }
        }
    }

    @Override
    public final Object prepare(SourceHandlerPair pair,
            AdRequestParams params, AppOpenCallbackDelegate delegate) {
        // Both kinds build the component the same way. They differ in the helper placed inside the
        // listener bridge and in what is handed to the delegate's listener afterwards.
        switch (kind) {
            case 0: {
                AdLoadContext loadContext = new AdLoadContext(pair, params, delegate.adapterName);
                AdListenerBridge listenerBridge = new AdListenerBridge(new AdViewabilityHelper(delegate, (byte) 5), null, (byte) 0);
                AdLoaderConfig config = this.loaderConfig;
                // A new component is built on every call. It combines the shared root component
                // and module from loaderConfig with this request's context and bridge.
                AdLoaderComponent component = new AdLoaderComponent(
                        config.rootComponent, config.sharedModule, loadContext, listenerBridge);
                ((ListenerRegistry) component.listenerRegistryProvider.get()).addListener(
                        new AdapterEventForwarder((MediationAdapterWrapper) delegate.adapter, (byte) 0),
                        this.executor);
                ((AppOpenCallbackListener) delegate.listener).setEventSource((AdEventSource) component.eventSourceProvider.get());
                // The listener receives the component's event source before the ad loader is
                // returned.
                return component.getAdLoader();
            }
            default: {
                AdLoadContext loadContext = new AdLoadContext(pair, params, delegate.adapterName);
                AdListenerBridge listenerBridge = new AdListenerBridge(new RewardedVideoShower(delegate, (byte) 1), null, (byte) 0);
                AdLoaderConfig config = this.loaderConfig;
                AdLoaderComponent component = new AdLoaderComponent(
                        config.rootComponent, config.sharedModule, loadContext, listenerBridge);
                ((ListenerRegistry) component.listenerRegistryProvider.get()).addListener(
                        new AdapterEventForwarder((MediationAdapterWrapper) delegate.adapter, (byte) 0),
                        this.executor);
                // These four collaborators come from the same component and are combined into one
                // PlaybackEventAdapter. The listener receives it as its eventForwarder under its
                // own lock.
                EventNotifier notifier = (EventNotifier) component.notifierProvider.get();
                SetBackedList list = (SetBackedList) component.listProvider.get();
                ActionQueue actionQueue = (ActionQueue) component.actionQueueProvider.get();
                SetBackedCollector collector = (SetBackedCollector) component.collectorProvider.get();
                AdapterListener adapterListener = (AdapterListener) delegate.listener;
                PlaybackEventAdapter eventAdapter = new PlaybackEventAdapter(actionQueue, list, notifier, collector);
                synchronized (adapterListener) {
                    adapterListener.eventForwarder = eventAdapter;
                }
                return component.getAdLoader();
            }
        }
    }
}
