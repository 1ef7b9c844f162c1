/*
 * Stand-in for the Firebase App Distribution SDK (a tester update service, not served by any registry). It
 * behaves as that SDK does when only its API is in a build: no tester is signed in, and each call fails
 * with the NOT_IMPLEMENTED error.
 * This is the error, with its kind.
 */
package com.google.firebase.appdistribution;

import com.google.firebase.FirebaseException;

public final class FirebaseAppDistributionException extends FirebaseException {
    private final Status status;

    public FirebaseAppDistributionException(String message, Status status) {
        super(message);
        this.status = status;
    }

    public Status getErrorCode() {
        return status;
    }

    public enum Status {
        NOT_IMPLEMENTED,
        INSTALLATION_CANCELED
    }
}
