/*
 * A Transformer3 whose kind decides both what its three stored objects are and what apply does
 * with its input. Kind 0 builds an AdRequestInfo from the incoming AdRequestParams plus a Context,
 * SdkVersionInfo and AppDetailsData. Kinds 1, 2 and any other kind share one sequence on an
 * AdWebViewBridge (optional destroy, resume timers, pause) and differ only in which provider type
 * creates the returned result; those kinds ignore the input.
 */
package unnamed;

import android.content.Context;

public final class MappingFunction implements Transformer3 {
    public final byte kind;
    public final Object owner;
    public final Object state;
    public final Object dependency;

    public MappingFunction(Object owner, Object state, Object dependency, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.dependency = dependency;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        Object dependency = this.dependency;
        Object state = this.state;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                AdRequestParams params = (AdRequestParams) obj;
                // For kind 0, owner must be a Context, state a SdkVersionInfo and dependency an
                // AppDetailsData; any other type fails with ClassCastException.
                AdRequestInfo info = new AdRequestInfo((Context) owner);
                info.sessionId = params.sessionId;
                // The request key is stored as its string form.
                info.requestKey = params.requestKey.toString();
                info.sdkVersion = ((SdkVersionInfo) state).versionName;
                info.appDetails = ((AppDetailsData) dependency).details;
                return info;
            }
            case 1: {
                AdWebViewBridge adWebViewBridge = (AdWebViewBridge) owner;
                // destroyAd runs only when the AdRequestParams held in state ask for it;
                // resumeTimers and onPause run either way, in that order, before the result is
                // created.
                if (((AdRequestParams) state).destroyOnReturn) {
                    adWebViewBridge.destroyAd();
                }
                AdResultProvider provider = (AdResultProvider) dependency;
                adWebViewBridge.resumeTimers();
                adWebViewBridge.onPause();
                return provider.createResult();
            }
            case 2: {
                AdWebViewBridge adWebViewBridge = (AdWebViewBridge) owner;
                if (((AdRequestParams) state).destroyOnReturn) {
                    adWebViewBridge.destroyAd();
                }
                AdStateProvider provider = (AdStateProvider) dependency;
                adWebViewBridge.resumeTimers();
                adWebViewBridge.onPause();
                return provider.createResult();
            }
            default: {
                AdWebViewBridge adWebViewBridge = (AdWebViewBridge) owner;
                if (((AdRequestParams) state).destroyOnReturn) {
                    adWebViewBridge.destroyAd();
                }
                AdEventProvider provider = (AdEventProvider) dependency;
                adWebViewBridge.resumeTimers();
                adWebViewBridge.onPause();
                return provider.createResult();
            }
        }
    }
}
