/*
 * Logs an "_aq" analytics event carrying the ad response's event value whenever an ad loads, and
 * does nothing when an ad fails to load. The tracker and context are fixed at construction and
 * reused for every callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AppAttributionCallback implements AdEventListener {

    public final AnalyticsTracker analyticsManager;
    public final Context context;

    public AppAttributionCallback(Context context, AnalyticsTracker tracker) {
        this.context = context;
        analyticsManager = tracker;
    }

    @Override
    public final void onAdLoaded(SourceHandlerPair pair) {
        // The event is skipped when the value is null or empty, because TextUtils.isEmpty treats
        // both the same.
        if (!TextUtils.isEmpty(((ResponseDetails) pair.handler.details).eventValue)) {
            // Acquires and releases the tracker's lock when the flag is on and tracking is available.
            if ((Boolean) ConfigRegistry.instance.flagReader.getValue(ConfigFlags.attributionQueryFlag)
                    && analyticsManager.isEnabled(context) && AnalyticsTracker.isAvailable(context)) {
                synchronized (analyticsManager.lock) {
                }
            }
            analyticsManager.logEvent(context, "_aq", ((ResponseDetails) pair.handler.details).eventValue, null);
        }
    }

    @Override
    public final void onAdFailed(AdConfig adConfig) {
    }
}
