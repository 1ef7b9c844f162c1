/*
 * Stand-in for the Firebase App Distribution SDK (a tester update service, not served by any registry). It
 * behaves as that SDK does when only its API is in a build: no tester is signed in, and each call fails
 * with the NOT_IMPLEMENTED error.
 * This is the stage of an update.
 */
package com.google.firebase.appdistribution;

public enum UpdateStatus {
    PENDING,
    DOWNLOADING,
    DOWNLOADED,
    NEW_RELEASE_CHECK_FAILED
}
