/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): the key under which a request
 * carries the extras of the default network.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
