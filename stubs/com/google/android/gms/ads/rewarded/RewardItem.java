/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): the reward a
 * rewarded ad grants, as a type name and an amount.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
