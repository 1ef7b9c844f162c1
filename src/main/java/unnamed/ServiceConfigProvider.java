package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Builds a new `ServiceConfig` on every `get()`. Each dependency is fetched fresh from its
 * provider at call time, never cached here.
 */
public final class ServiceConfigProvider implements Provider5 {
    public final Provider4 contextProvider;
    public final JsonSource jsonHolder;
    public final LazyValueSupplier2 configHolder;
    public final LazyValueSupplier2 settingsHolder;
    public final TimeSource clock;
    public final Provider4 contextFactoryProvider;
    public final Provider4 messageStoreProvider;
    public final Provider4 setListProvider;
    public final Provider4 eventRelayProvider;
    public final AdParamsSupplier adParamsSupplier;
    public final SettingsProvider settingsProvider;
    public final ValueSupplier7 accountStoreSupplier;
    public final Provider4 stateProvider;
    public final Provider4 queueProvider;
    public final Provider4 callbackProvider;
    public final Provider4 viewTrackerProvider;
    public final Provider4 resultListenerProvider;
    public final Provider4 displayProvider;
    public final Provider4 dialogOwnerProvider;
    public final Provider4 motionEventProvider;
    public final Provider4 sessionProvider;

    /**
     * Each parameter is stored unchanged; nothing is read or checked until `get()`.
     */
    public ServiceConfigProvider(Provider4 contextProvider, JsonSource jsonHolder, LazyValueSupplier2 configHolder, LazyValueSupplier2 settingsHolder, TimeSource clock, Provider4 contextFactoryProvider, Provider4 messageStoreProvider, Provider4 setListProvider, Provider4 eventRelayProvider, AdParamsSupplier adParamsSupplier, SettingsProvider settingsProvider, ValueSupplier7 accountStoreSupplier, Provider4 stateProvider, Provider4 queueProvider, Provider4 callbackProvider, Provider4 viewTrackerProvider, Provider4 resultListenerProvider, Provider4 displayProvider, Provider4 dialogOwnerProvider, Provider4 motionEventProvider, Provider4 sessionProvider) {
        this.contextProvider = contextProvider;
        this.jsonHolder = jsonHolder;
        this.configHolder = configHolder;
        this.settingsHolder = settingsHolder;
        this.clock = clock;
        this.contextFactoryProvider = contextFactoryProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.setListProvider = setListProvider;
        this.eventRelayProvider = eventRelayProvider;
        this.adParamsSupplier = adParamsSupplier;
        this.settingsProvider = settingsProvider;
        this.accountStoreSupplier = accountStoreSupplier;
        this.stateProvider = stateProvider;
        this.queueProvider = queueProvider;
        this.callbackProvider = callbackProvider;
        this.viewTrackerProvider = viewTrackerProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.displayProvider = displayProvider;
        this.dialogOwnerProvider = dialogOwnerProvider;
        this.motionEventProvider = motionEventProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        // These three values come from module fields rather than providers. Each is passed through
        // `checkNotNullReturn` before use.
        RequestExtras requestExtras = (RequestExtras) jsonHolder.module.requestExtras;
        WireReader.checkNotNullReturn(requestExtras);
        JSONObject json = (JSONObject) configHolder.module.json;
        WireReader.checkNotNullReturn(json);
        ConfigPayload configPayload = (ConfigPayload) settingsHolder.module.configPayload;
        WireReader.checkNotNullReturn(configPayload);
        // Despite the names, `clock` yields the `ChatInfo` and `settingsProvider` yields the
        // `SdkVersionInfo`.
        ChatInfo chatInfo = clock.provide();
        ContextFactory contextFactory = (ContextFactory) contextFactoryProvider.get();
        MessageStore messageStore = (MessageStore) messageStoreProvider.get();
        SetBackedList setList = (SetBackedList) setListProvider.get();
        EventRelay eventRelay = (EventRelay) eventRelayProvider.get();
        AdRequestParams adRequestParams = adParamsSupplier.provide();
        SdkVersionInfo sdkVersionInfo = settingsProvider.provide();
        AccountStore accountStore = accountStoreSupplier.getRequiredValue();
        StateHolder stateHolder = (StateHolder) stateProvider.get();
        QueueHolder queueHolder = (QueueHolder) queueProvider.get();
        Callback2 callback = (Callback2) callbackProvider.get();
        ViewTracker viewTracker = (ViewTracker) viewTrackerProvider.get();
        ResultListener resultListener = (ResultListener) resultListenerProvider.get();
        DisplayState displayState = (DisplayState) displayProvider.get();
        DialogOwner dialogOwner = (DialogOwner) dialogOwnerProvider.get();
        MotionEventHolder motionEventHolder = (MotionEventHolder) motionEventProvider.get();
        SessionHolder sessionHolder = (SessionHolder) sessionProvider.get();
        // The arguments must follow the parameter order of the `ServiceConfig` constructor.
        // Reordering two of the same type would compile and mix them up silently.
        return new ServiceConfig(context, requestExtras, json, configPayload, chatInfo, contextFactory, messageStore, setList, eventRelay, adRequestParams, sdkVersionInfo, accountStore, stateHolder, queueHolder, callback, viewTracker, resultListener, displayState, dialogOwner, motionEventHolder, sessionHolder);
    }
}
