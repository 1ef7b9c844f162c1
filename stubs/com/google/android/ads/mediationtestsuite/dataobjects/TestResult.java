/*
 * Stand-in for the Google Mobile Ads mediation test suite (an ad-service debugging tool, not served):
 * the outcome of a network configuration's test load.
 */
package com.google.android.ads.mediationtestsuite.dataobjects;

public enum TestResult {
    SUCCESS,
    FAILURE_INTERNAL_ERROR,
    FAILURE_INVALID_REQUEST,
    FAILURE_NETWORK_ERROR,
    FAILURE_NO_FILL;

    /** The failure for an ad load error code (0 internal error, 1 invalid request, 2 network error, 3 no fill). */
    public static TestResult getFailureResult(int errorCode) {
        switch (errorCode) {
            case 1:
                return FAILURE_INVALID_REQUEST;
            case 2:
                return FAILURE_NETWORK_ERROR;
            case 3:
                return FAILURE_NO_FILL;
            default:
                return FAILURE_INTERNAL_ERROR;
        }
    }
}
