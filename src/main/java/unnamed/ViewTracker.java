/*
 * Tracks views for ad viewability and relays their progress events to the listeners registered
 * with the dispatcher. Each attached view gets one ViewObserver, held in a WeakHashMap so the
 * entry goes away once the view is garbage-collected. attachView sets that observer's check
 * interval, and onProgressEvent forwards events to listeners. Both methods are synchronized on the
 * tracker.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.WeakHashMap;

public final class ViewTracker extends EventDispatcher2 implements EventListener2 {
    /**
     * Keys are views held weakly; values are their ViewObservers.
     */
    public final WeakHashMap viewMap = new WeakHashMap(1);
    public final AdRequestParams config;
    public final Context context;

    public ViewTracker(Context context, Set collection, AdRequestParams config) {
        super(collection);
        this.context = context;
        this.config = config;
    }

    @Override
    public final synchronized void onProgressEvent(ProgressEvent progressEvent) {
        dispatch(new AdViewabilityHelper(progressEvent, (byte) 2));
    }

    public final synchronized void attachView(View view) {
        long millis;
        ViewObserver observer = (ViewObserver) viewMap.get(view);
        // A new observer is created only on the first attach. Later calls reuse it and only reset
        // its interval.
        if (observer == null) {
            observer = new ViewObserver(context, view);
            observer.listeners.add(this);
            observer.setTrackingMode(3);
            viewMap.put(view, observer);
        }
        // The configured interval applies only when the request params allow an override and the
        // app flag is on; otherwise ViewObserver.DEFAULT_INTERVAL is used.
        if (config.overrideInterval && (Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.VIEW_INTERVAL_ENABLED)) {
            millis = ((Long) AppConfig2.INSTANCE.store.get(ConfigKeys.VIEW_INTERVAL_MS)).longValue();
        } else {
            millis = ViewObserver.DEFAULT_INTERVAL;
        }
        observer.checkTimer.setInterval(millis);
    }
}
