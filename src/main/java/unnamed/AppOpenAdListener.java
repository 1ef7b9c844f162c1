/*
 * Receives the outcome of an app open ad load for one ad unit. A failure parcel is logged with the
 * unit's label and then passed to the owning request task. Loaded event data goes straight to the
 * result callback, and integer result codes are ignored.
 */
package unnamed;

public final class AppOpenAdListener extends AppOpenAdLoadCallbackStub {

    public final LoadResultCallback callback;

    public final PaidReactionKey key;

    public final AdRequestTask task;

    public AppOpenAdListener(AdRequestTask task, LoadResultCallback callback, PaidReactionKey key) {
        this.callback = callback;
        this.key = key;
        this.task = task;
    }

    @Override
    public final void onResult(int code) {}

    @Override
    public final void onData(ResponseInfoParcel info) {
        AdLog.error(
                "Failed to load app open ad with error parcel: "
                        + (info.toResponseInfo().toString()
                                + " for ad unit: "
                                + this.key.label));
        this.task.onLoadFailed(info);
    }

    @Override
    public final void onEvent(EventData event) {
        this.callback.onLoaded(event);
    }
}
