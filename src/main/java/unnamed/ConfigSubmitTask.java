/*
 * Deferred logging callback: when onReady fires, it serializes the stored request parameters' JSON
 * and passes it to the event logger held by Clock.instance, together with the context, the SDK
 * info's id and the account store's name. All four inputs are fixed at construction, so the
 * callback logs the same data whenever it fires.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

// Both kinds log the same request data.
public final class ConfigSubmitTask implements ReadyCallback {

    public final byte kind;
    public final Context visualPoint2d;
    public final SdkVersionInfo constants;
    public final AdRequestParams enumStringMap;
    public final AccountStore multisetCount3d;

    /**
     * kind is stored, but onReady logs the same fields whatever its value.
     */
    public ConfigSubmitTask(Context context, SdkVersionInfo sdkConstants, AdRequestParams adRequestParams, AccountStore accountStore, byte kind) {
        this.kind = kind;
        this.visualPoint2d = context;
        this.constants = sdkConstants;
        this.enumStringMap = adRequestParams;
        this.multisetCount3d = accountStore;
    }

    @Override
    public final void onReady() {
        switch (kind) {
            case 0: {
                EventLogger logger = Clock.instance.eventLogger;
                JSONObject json = this.enumStringMap.json;
                logger.log(this.visualPoint2d, this.constants.id, json.toString(), this.multisetCount3d.name);
                break;
            }
            default: {
                EventLogger logger = Clock.instance.eventLogger;
                JSONObject json = this.enumStringMap.json;
                logger.log(this.visualPoint2d, this.constants.id, json.toString(), this.multisetCount3d.name);
                break;
            }
        }
    }
}
