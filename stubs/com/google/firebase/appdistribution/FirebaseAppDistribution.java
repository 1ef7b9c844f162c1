/*
 * Stand-in for the Firebase App Distribution SDK (a tester update service, not served by any registry). It
 * behaves as that SDK does when only its API is in a build: no tester is signed in, and each call fails
 * with the NOT_IMPLEMENTED error.
 */
package com.google.firebase.appdistribution;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAppDistribution {
    private static final FirebaseAppDistribution INSTANCE = new FirebaseAppDistribution();

    private FirebaseAppDistribution() {
    }

    public static FirebaseAppDistribution getInstance() {
        return INSTANCE;
    }

    public boolean isTesterSignedIn() {
        return false;
    }

    public Task<AppDistributionRelease> checkForNewRelease() {
        return Tasks.forException(notImplemented());
    }

    public UpdateTask updateIfNewReleaseAvailable() {
        return new UpdateTask(Tasks.forException(notImplemented()));
    }

    private static FirebaseAppDistributionException notImplemented() {
        return new FirebaseAppDistributionException("This build has no App Distribution SDK.",
                FirebaseAppDistributionException.Status.NOT_IMPLEMENTED);
    }
}
