/*
 * Stand-in for the ad consent SDK (part of an ad service, not taken from a registry): the consent state,
 * which never allows personalised ad requests.
 */
package com.google.android.ump;

public final class ConsentInformation {
    ConsentInformation() {
    }

    public boolean canRequestAds() {
        return false;
    }
}
