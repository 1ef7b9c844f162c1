/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): told once the SDK
 * has started.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
