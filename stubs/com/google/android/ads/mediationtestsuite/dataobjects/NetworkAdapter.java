/*
 * Stand-in for the Google Mobile Ads mediation test suite (an ad-service debugging tool, not served):
 * a mediation network's adapter, known by its class name.
 */
package com.google.android.ads.mediationtestsuite.dataobjects;

public class NetworkAdapter {
    private final String className;

    public NetworkAdapter(String className) {
        this.className = className;
    }

    /** The adapter's class name. */
    public String c() {
        return className;
    }
}
