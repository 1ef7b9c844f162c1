/*
 * Stand-in for the Firebase App Distribution SDK (a tester update service, not served by any registry). It
 * behaves as that SDK does when only its API is in a build: no tester is signed in, and each call fails
 * with the NOT_IMPLEMENTED error.
 * This is a release that a check would find.
 */
package com.google.firebase.appdistribution;

public abstract class AppDistributionRelease {
    public abstract String getDisplayVersion();

    public abstract long getVersionCode();
}
