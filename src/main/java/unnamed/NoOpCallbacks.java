/*
 * Ad-request callback object that keeps only the request listener; every other setter it overrides
 * accepts its arguments and discards them, and createAdLoader returns a LightweightAdLoader built
 * around this instance, which can therefore reach the stored listener.
 */
package unnamed;

public final class NoOpCallbacks extends AdRequestBase {
    /**
     * Null until setRequestListener runs; it is the only state this class holds and is replaced on
     * each call.
     */
    public RequestListener listener;
    
    @Override
    public final void setRequestListener(RequestListener listener) {
        this.listener = listener;
    } 
    
    @Override
    public final void setNativeAdLoadedListener(NativeAdLoadedListener nativeListener){
    }
  
    @Override
    public final void setUnifiedAdLoadedListener(UnifiedAdLoadedListener unifiedListener) {
    }
  
    @Override
    public final void setContentAdLoadedListener(ContentAdLoadedListener contentListener)  {
    }
  
    @Override
    public final void setServiceProxy(CastServiceProxy serviceProxy) {
    }
  
    @Override
    public final void setParcelableInfo(ParcelableInfo2 info) {
    }
  
    @Override
    public final void addCustomListener(String name, ResultListener7 resultListener, ParcelCallback parcelCallback){
    }
  
    @Override
    public final void setSettings(ParcelableSettings settings) {
    }
  
    @Override
    public final AdLoaderApi createAdLoader() {
        // A new loader per call, each sharing this object and its listener.
        return new LightweightAdLoader(this);
    }
  
    @Override
    public final void setViewOptions(ViewOptions viewOptions) {
    }


    @Override
    public final void setAdViewOptions(AdViewOptions adViewOptions) {
    }

    @Override
    public final void setAppInstallAdLoadedListener(AppInstallAdLoadedListener installListener) {
    }

    @Override
    public final void setViewLoadedListener(ViewLoadedListener viewListener, RequestPayload requestPayload) {
    }
}
