/*
 * Stand-in for the Google Mobile Ads mediation test suite (an ad-service debugging tool, not served):
 * the ad formats that the suite tests.
 */
package com.google.android.ads.mediationtestsuite.dataobjects;

public enum AdFormat {
    BANNER,
    NATIVE
}
