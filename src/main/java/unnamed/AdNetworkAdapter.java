/*
 * Base for ad network adapters in a mediation test flow. The constructor stores the config and
 * listener, builds one AdRequest from the config through AdRequestFactory, and creates a
 * ConfigTestTask tied to this adapter. Subclasses supply load and the adapter name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.utils.AdRequestFactory;
import com.google.android.gms.ads.AdRequest;

public abstract class AdNetworkAdapter {
    public final NetworkConfig networkConfig;

    public final AdRequest adRequest;
    public final ConfigTestTask helper;
    public final SignalListener listener;

    public Boolean initialized = false;

    public AdNetworkAdapter(NetworkConfig networkConfig, SignalListener listener) {
        this.networkConfig = networkConfig;
        this.listener = listener;
        adRequest = AdRequestFactory.createRequest(networkConfig.q(), networkConfig);
        // Created last, so the task receives an adapter whose request and listener fields are
        // already set.
        helper = new ConfigTestTask(this);

    }

    /**
     * Called to load an ad.
     */
    public abstract void load(Context context);

    /**
     * The name of the ad network adapter.
     *
     * @return ad network adapter name.
     */
    public abstract String getAdapterName();

    public void onEvent(Activity event) {}
}
