/*
 * Assembles a new ServiceConfig each time get is called, from 21 dependencies. Fourteen come from
 * Provider instances and four from typed suppliers. The other three are read directly from a
 * module field on a holder object, and each is passed through WireReader.checkNotNullReturn.
 * Dependencies are fetched in constructor-parameter order, so any side effects of their calls
 * happen in that order.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import org.json.JSONObject;

/**
 * Implements the raw javax.inject Provider, so get returns Object and each dependency is cast. A
 * provider that returns the wrong type fails with ClassCastException only when get runs.
 */
public final class ServiceConfigProvider implements Provider {
    public final Provider contextProvider;
    /**
     * These three holders are not called; a field of their module is read at each get, so a later
     * change to that field is picked up by the next call.
     */
    public final JsonSource jsonHolder;
    public final LazyValueSupplier2 configHolder;
    public final LazyValueSupplier2 settingsHolder;
    public final TimeSource clock;
    public final Provider contextFactoryProvider;
    public final Provider messageStoreProvider;
    public final Provider setListProvider;
    public final Provider eventRelayProvider;
    public final AdParamsSupplier adParamsSupplier;
    public final SettingsProvider settingsProvider;
    public final ValueSupplier7 accountStoreSupplier;
    public final Provider stateProvider;
    public final Provider queueProvider;
    public final Provider callbackProvider;
    public final Provider viewTrackerProvider;
    public final Provider resultListenerProvider;
    public final Provider displayProvider;
    public final Provider dialogOwnerProvider;
    public final Provider motionEventProvider;
    public final Provider sessionProvider;

    /**
     * Only stores the arguments. No provider or supplier is consulted until get.
     */
    public ServiceConfigProvider(Provider contextProvider, JsonSource jsonHolder, LazyValueSupplier2 configHolder, LazyValueSupplier2 settingsHolder, TimeSource clock, Provider contextFactoryProvider, Provider messageStoreProvider, Provider setListProvider, Provider eventRelayProvider, AdParamsSupplier adParamsSupplier, SettingsProvider settingsProvider, ValueSupplier7 accountStoreSupplier, Provider stateProvider, Provider queueProvider, Provider callbackProvider, Provider viewTrackerProvider, Provider resultListenerProvider, Provider displayProvider, Provider dialogOwnerProvider, Provider motionEventProvider, Provider sessionProvider) {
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
        // The module of jsonHolder supplies requestExtras, and configHolder's module supplies the
        // JSONObject.
        RequestExtras requestExtras = (RequestExtras) jsonHolder.module.requestExtras;
        WireReader.checkNotNullReturn(requestExtras);
        JSONObject json = (JSONObject) configHolder.module.json;
        WireReader.checkNotNullReturn(json);
        ConfigPayload configPayload = (ConfigPayload) settingsHolder.module.configPayload;
        WireReader.checkNotNullReturn(configPayload);
        // clock.provide yields a ChatInfo, which fills the fifth ServiceConfig argument.
        ChatInfo chatInfo = clock.provide();
        ContextFactory contextFactory = (ContextFactory) contextFactoryProvider.get();
        MessageStore messageStore = (MessageStore) messageStoreProvider.get();
        SetBackedList setList = (SetBackedList) setListProvider.get();
        EventRelay eventRelay = (EventRelay) eventRelayProvider.get();
        AdRequestParams adRequestParams = adParamsSupplier.provide();
        SdkVersionInfo sdkVersionInfo = settingsProvider.provide();
        // The account store comes from getRequiredValue rather than provide or get.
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
        // The arguments follow the same order as the constructor parameters and fields.
        return new ServiceConfig(context, requestExtras, json, configPayload, chatInfo, contextFactory, messageStore, setList, eventRelay, adRequestParams, sdkVersionInfo, accountStore, stateHolder, queueHolder, callback, viewTracker, resultListener, displayState, dialogOwner, motionEventHolder, sessionHolder);
    }
}
