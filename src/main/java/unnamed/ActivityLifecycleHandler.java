/*
 * Handles an activity being destroyed in one of two modes picked by the kind byte, casting target
 * to a different owner in each. In mode 0, a destroyed InstallActivity queues a task that fails
 * with an ArtifactException on the owner's serial executor. In any other mode, the owner's
 * current-activity reference is cleared, and a finishing FeedbackActivity resets the sign-in flag
 * and deletes the feedback screenshot file.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appdistribution.impl.FeedbackActivity;
import com.google.firebase.appdistribution.impl.InstallActivity;

public final class ActivityLifecycleHandler {
    public final Object target;
    public final byte kind;

    public ActivityLifecycleHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
            case 0:
                SerialExecutorHolder holder = (SerialExecutorHolder)this.target;
                if (activity instanceof InstallActivity) {
                    Transition2 executor = holder.serialExecutor;
                    ArtifactException exception = new ArtifactException("The APK failed to install or installation was canceled by the tester.", 6, 0);
                    PendingSearchTask callable = new PendingSearchTask(executor, exception, (byte)3);
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    ((SerialExecutor)executor.executor).execute(new CompletionRunnable(executor, source, callable, (byte)27));
                    source.getTask();
                }
                break;
            default:
                AppDistributionController controller = (AppDistributionController)this.target;
                // Compared by identity, so destroying an older instance leaves a newer current
                // activity in place.
                if (activity == controller.activity) {
                    controller.activity = null;
                }

                if (activity instanceof FeedbackActivity) {
                    ReleaseLogger.d("Impl", "FeedbackActivity destroyed");
                    // Only a finishing activity resets state; a destroy that is not finishing
                    // keeps the flag and the screenshot.
                    if (activity.isFinishing()) {
                        controller.signInInProgress.set(false);
                        controller.taskRunner.context.deleteFile("com.google.firebase.appdistribution_feedback_screenshot.png");
                    }
                }
        }
    }
}
