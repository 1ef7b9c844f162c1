/*
 * Stand-in for the Google Mobile Ads mediation test suite (an ad-service debugging tool, not served):
 * builds the ad request of a network configuration's test load, handing the configuration's server
 * parameters to the request builder as its adapter's network extras (the ads SDK stand-in keeps none).
 */
package com.google.android.ads.mediationtestsuite.utils;

import android.os.Bundle;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.ads.AdRequest;

import java.util.Map;

public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdRequest createRequest(Map<String, String> serverParameters, NetworkConfig config) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : serverParameters.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        try {
            builder.addNetworkExtrasBundle(Class.forName(config.e().c()), extras);
        } catch (ClassNotFoundException e) {
            // The app does not hold this adapter: the request goes out without its extras.
        }
        return builder.build();
    }
}
