/*
 * Exposes FirebaseAuth's constructor, so an instance can be built from a given app, token provider
 * and executors. Every argument is passed unchanged to the superclass.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseAuthWrapper extends FirebaseAuth {
    public FirebaseAuthWrapper(FirebaseApp app, ResponseData cachingTokenProvider, Executor firstExecutor, Executor secondExecutor, ScheduledExecutorService scheduledExecutorService, Executor executor) {
        super(app, cachingTokenProvider, firstExecutor, secondExecutor, scheduledExecutorService, executor);
    }
}
