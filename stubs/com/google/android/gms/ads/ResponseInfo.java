/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): what answered a request. The
 * placeholder ad's response names one placeholder source and no mediation adapter.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public final class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses;
    private final Bundle responseExtras = new Bundle();

    ResponseInfo(List<AdapterResponseInfo> adapterResponses) {
        this.adapterResponses = adapterResponses;
    }

    static ResponseInfo placeholder() {
        return new ResponseInfo(Collections.singletonList(new AdapterResponseInfo("placeholder", "placeholder", "0", 0, null)));
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }
}
