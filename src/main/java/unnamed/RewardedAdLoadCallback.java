/*
 * Listens to one rewarded ad load. Success hands the captured RewardedAdHandle to the presenter;
 * failure logs the error and forwards it to the loader.
 */
package unnamed;

public final class RewardedAdLoadCallback extends AdLoadListener {

    public final RewardedAdLoader loader;
    public final RewardedAdHandle rewardedAd;
    public final AdPresenter presenter;

    public RewardedAdLoadCallback(RewardedAdLoader loader, AdPresenter presenter, RewardedAdHandle rewardedAd) {
        this.loader = loader;
        this.presenter = presenter;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcelable errorParcelable) {
        String msg = errorParcelable.toResponseInfo().toString();

        // The loader's config label is appended directly after the error message.
        AdLog.log("Failed to load rewarded ad with error: " + msg + "" + loader.config.label);

        loader.onLoadFailed(errorParcelable);
    }

    @Override
    public final void onAdLoaded() {
        presenter.present(rewardedAd);
    }

    /**
     * Numeric error codes are ignored; only onAdFailedToLoad reaches the loader.
     */
    @Override
    public final void onErrorCode(int i) {}
}
