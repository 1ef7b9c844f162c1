/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): what one mediation adapter answered.
 */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;
    private final String adSourceId;
    private final long latencyMillis;
    private final AdError adError;

    public AdapterResponseInfo(String adapterClassName, String adSourceName, String adSourceId, long latencyMillis, AdError adError) {
        this.adapterClassName = adapterClassName;
        this.adSourceName = adSourceName;
        this.adSourceId = adSourceId;
        this.latencyMillis = latencyMillis;
        this.adError = adError;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }

    public AdError getAdError() {
        return adError;
    }
}
