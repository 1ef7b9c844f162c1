package unnamed;

import android.content.Context;

public interface AdPresenter {

    /**
     * Shows an ad using the given {@link Context}.
     *
     * @param context the context to show the ad with
     */
    void showAd(Context context);
}
