/*
 * Runs one of two steps for a MobileAdsInitializer, chosen by the byte type. Type 0 handles an
 * initialization timeout under the initializer's lock. If warmup is not done, it records an
 * adapter status with the elapsed time, logs "timeout" to the signals and the module loader, and
 * fails initFuture. Any other type reports an init_finished event at most once, marks the module
 * loader initialized and sets initDone.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TimeoutOrInitTask implements Runnable {
    public final byte type;
    public final MobileAdsInitializer owner;

    public TimeoutOrInitTask(MobileAdsInitializer owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    private void handleTimeout() {
        MobileAdsInitializer owner = this.owner;
        synchronized (owner) {
            // Once warmupDone is set, the timeout step has no effect.
            if (!owner.warmupDone) {
                AdsServices.clock.getClass();
                // Elapsed milliseconds since startTime are narrowed to int: 12,500 ms is recorded
                // as 12500, with the text "Timeout." and false.
                owner.putAdapterStatus("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - owner.startTime), "Timeout.", false);
                GemResponseParser signalsHolder = owner.signals;
                signalsHolder.logStatus("com.google.android.gms.ads.MobileAds", "timeout");
                VkOAuthFlow s2sModuleLoader = owner.moduleLoader;
                s2sModuleLoader.logStatus("com.google.android.gms.ads.MobileAds", "timeout");
                // initFuture completes exceptionally with a plain Exception, so anyone waiting
                // sees a failure instead of a result.
                owner.initFuture.setException(new Exception());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                handleTimeout();
                return;
            default:
                MobileAdsInitializer owner = this.owner;
                GemResponseParser signalsHolder2 = owner.signals;
                // Locking the signals object makes the initReported check and update one step for
                // any code that holds the same lock.
                synchronized (signalsHolder2) {
                    FlagValue flagValue = ConfigKeys.initEventsEnabled;
                    // Runs only when the config flag is on and nothing has been reported yet. With
                    // the flag off, initReported stays false and a later run can still report.
                    if (((Boolean) AppConfig2.INSTANCE.store.get(flagValue)).booleanValue() && !signalsHolder2.initReported) {
                        HashMap params = signalsHolder2.createBaseParams();
                        params.put("action", "init_finished");
                        // The new event is queued first, and every pending event, including older
                        // ones, is then reported with false; the list is not cleared here.
                        signalsHolder2.pendingEvents.add(params);
                        ArrayList events = signalsHolder2.pendingEvents;
                        int size = events.size();
                        int i = 0;
                        while (i < size) {
                            Map map = (Map) events.get(i);
                            i++;
                            signalsHolder2.reporter.report(map, false);
                        }
                        signalsHolder2.initReported = true;
                    }
                }
                // The module loader and initDone are updated whether or not the event was sent.
                VkOAuthFlow s2sModuleLoader = owner.moduleLoader;
                s2sModuleLoader.markInitialized();
                owner.initDone = true;
                return;
        }
    }
}
