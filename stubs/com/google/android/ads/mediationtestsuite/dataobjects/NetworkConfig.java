/*
 * Stand-in for the Google Mobile Ads mediation test suite (an ad-service debugging tool, not served):
 * one mediation network configuration, its adapter, the server parameters a test load sends it and the
 * last test result.
 */
package com.google.android.ads.mediationtestsuite.dataobjects;

import java.util.Map;

public class NetworkConfig {
    private final NetworkAdapter adapter;
    private final Map<String, String> serverParameters;
    private TestResult lastTestResult;

    public NetworkConfig(NetworkAdapter adapter, Map<String, String> serverParameters) {
        this.adapter = adapter;
        this.serverParameters = serverParameters;
    }

    /** The network's adapter. */
    public NetworkAdapter e() {
        return adapter;
    }

    /** The server parameters that a test load passes to the adapter. */
    public Map<String, String> q() {
        return serverParameters;
    }

    /** Records the result of the last test load. */
    public void x(TestResult result) {
        lastTestResult = result;
    }
}
