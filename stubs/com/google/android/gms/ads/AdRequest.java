/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): one request. The placeholder ad
 * does not depend on it, so the extras per network adapter are not kept.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
