/*
 * Collects the parts of an ad request through setters, then assembles them in build.
 * Parameter-like parts go into RequestParameters, and routing and state go into RequestConfig.
 * build derives a list of flag codes and key names from the extras and fills in a default payload.
 * It then hands everything, with the context, config and listener, to AdRequestImpl.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class RequestBuilder extends AdRequestBase {
    
    public final SdkConfig config;
    
    public final Context context;
    
    public final RequestConfig requestConfig;
    
    public final RequestParameters parameters;
    
    public RequestListener listener;
    
    public RequestBuilder(SdkConfig config, Context context, String adUnitId) {
        this.requestConfig = new RequestConfig();
        this.parameters = new RequestParameters((byte) 4);
        this.config = config;
        this.requestConfig.adUnitId = adUnitId;
        this.context = context;
    }
    
    @Override
    public final void setDeviceInfo(DeviceInfo deviceInfo, RequestPayload payload) {
        this.parameters.deviceInfo = deviceInfo;
        this.requestConfig.payload = payload;
    }
    
    @Override
    public final void setTargeting(Targeting targeting) {
        this.parameters.targeting = targeting;
    }
    
    @Override
    public final void setListener(RequestListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void setPublisherInfo(PublisherInfo publisherInfo) {
        this.parameters.publisherInfo = publisherInfo;
    }
    
    /**
     * The listener is stored under the key every time, and a callback only when one is given.
     */
    @Override
    public final void addParameter(String key, ResultListener7 resultListener, ParcelCallback parcelCallback) {
        RequestParameters parameters = this.parameters;
        ((IndexedMapView) parameters.listeners).put(key, resultListener);
        if (parcelCallback != null) {
            ((IndexedMapView) parameters.callbacks).put(key, parcelCallback);
        }
    }
    
    @Override
    public final void setCustomData(CustomData customData) {
        this.parameters.customData = customData;
    }
    
    @Override
    public final void setConfigState(ConfigState configState) {
        RequestConfig requestConfig = this.requestConfig;
        requestConfig.configState = configState;
        // The app id and state value are copied only for a non-null state. setDebugInfo also
        // writes appId, so the later of the two calls wins.
        if (configState != null) {
            requestConfig.appId = configState.id;
            requestConfig.stateValue = configState.value;
        }
    }
    
    @Override
    public final void setNetworkInfo(ParcelableInfo2 networkInfo) {
        RequestConfig requestConfig = this.requestConfig;
        requestConfig.networkInfo = networkInfo;
        // Setting network info always replaces the request policy with the fixed flags false,
        // true, false.
        requestConfig.policy = new RequestPolicy(false, true, false);
    }
    
    @Override
    public final void setInventory(CastServiceProxy inventory) {
        this.parameters.inventory = inventory;
    }
    
    @Override
    public final void setDebugInfo(DebugInfo debugInfo) {
        RequestConfig requestConfig = this.requestConfig;
        requestConfig.debugInfo = debugInfo;
        if (debugInfo != null) {
            requestConfig.appId = debugInfo.id;
        }
    }
    
    @Override
    public final void setUserProfile(UserProfile userProfile) {
        this.requestConfig.userProfile = userProfile;
    }
    
    @Override
    public final void setFilter(ParcelableSettings filter) {
        this.requestConfig.filter = filter;
    }
    
    /**
     * Expects the setters to be called first. Parts never set stay null and add no flag.
     */
    @Override
    public final AdRequest build() {
        RequestParameters parameters = this.parameters;
        parameters.getClass();
        RequestExtras extras = new RequestExtras(parameters);
        
        List<String> flags = new ArrayList<>();
        // Each present part adds its code string in this fixed order. For example, targeting plus
        // custom data gives ["6", "7"], and an empty key map adds no "3".
        if (extras.targeting != null) flags.add("6");
        if (extras.deviceInfo != null) flags.add("1");
        if (extras.publisherInfo != null) flags.add("2");
        IndexedMapView keysMap = extras.keys;
        if (!keysMap.isEmpty()) flags.add("3");
        if (extras.customData != null) flags.add("7");
        
        RequestConfig requestConfig = this.requestConfig;
        requestConfig.flags = flags;
        
        int size = keysMap.size;
        List<String> keys = new ArrayList<>(size);
        // Key names are copied in index order, so the keys list follows the map's internal
        // ordering.
        for (int i = 0; i < keysMap.size; ++i) {
            keys.add((String) keysMap.keyAt(i));
        }
        requestConfig.keys = keys;
        
        // A payload from setDeviceInfo is kept, and a default one is created only when none was
        // supplied.
        if (requestConfig.payload == null) {
            requestConfig.payload = RequestPayload.createDefault();
        }
        
        return new AdRequestImpl(this.context, this.config, this.requestConfig, extras, this.listener);
    }
}
