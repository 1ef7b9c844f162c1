/*
 * Ad event listener that refreshes signals when an ad fails with a config or when an ad is
 * requested. The refresh runs on the default dispatcher only if the config flag allows it, and ad
 * loads and string failures are ignored.
 */
package unnamed;

import android.content.Context;

public final class ContextSignalListener implements AdEventListener, SignalCallback {
    public final Context context;
    public final ReportFactory listener;

    public ContextSignalListener(Context context, ReportFactory listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void refreshSignals(Context context) {
        var key = ConfigKeys.REFRESH_SIGNALS_ENABLED;
        // The flag is read on every event, so changing it takes effect without registering the
        // listener again.
        if ((Boolean) AppConfig2.INSTANCE.store.get(key)) {
            ExecutorPools.defaultDispatcher.execute(new SignalTask(this, context, false, (byte) 12));
        }
    }

    @Override
    public void onAdLoaded(SourceHandlerPair sourceHandlerPair) {

    }

    @Override
    public void onAdFailed(AdConfig adConfig) {
        refreshSignals(context);
    }

    @Override
    public void onAdRequest(AdRequest adRequest) {
        refreshSignals(context);
    }

    @Override
    public void onAdFailed(String s) {

    }
}
