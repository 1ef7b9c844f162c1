/*
 * Runs the tester sign-in and tester-confirmation flows. Callers get Tasks from
 * TaskCompletionSource fields held on the controller, and the work itself goes to runnables posted
 * to the stored activity's UI thread or to two DispatchHolder runners built over the background
 * executor. The constructor registers a lifecycle handler, a dialog state saver and an activity
 * listener with the ActivityTracker, so the controller follows activity changes from the moment it
 * is built. Whether the tester is signed in is read from SharedPreferences, using a key that
 * depends on dev mode.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDistributionController implements AvailabilityChecker {
    public Activity activity;
    /**
     * Holds the pending confirmation result. It is replaced only after its task completes, so
     * overlapping confirmation requests share one task.
     */
    public TaskCompletionSource confirmSource;
    public final AtomicBoolean signInInProgress;
    public boolean signedIn;
    public boolean updateRequired;
    public final SignInStateStore signInStorage;
    public final TesterSession storage;
    public final Context context;
    public final CallChannelProvider identityStore;
    public final EventHandler eventHandler;
    public final PreferenceStore preferenceStore;
    public final ActivityTracker config;
    public final CallChannelProvider tokenStore;
    public final ScreenshotCapture taskRunner;
    public final Executor backgroundExecutor;
    public final Executor uiExecutor;
    public final SignInCoordinator signInCoordinator;
    public final DispatchHolder signInTaskRunner;
    public final DispatchHolder confirmTaskRunner;
    /**
     * Both dialogs may be null; dismissDialogs closes only the ones that are showing.
     */
    public AlertDialog promptDialog;
    /**
     * Holds the pending sign-in result. As with confirmSource, it is reused while its task is
     * still incomplete.
     */
    public TaskCompletionSource signInSource;
    public AlertDialog alertDialog;

    public AppDistributionController(Context context, TesterSession storage, CallChannelProvider identityStore, EventHandler eventHandler, PreferenceStore preferenceStore, SignInStateStore signInStorage, ActivityTracker config, CallChannelProvider tokenStore, ScreenshotCapture taskRunner, Executor backgroundExecutor, Executor uiExecutor) {
        this.signInInProgress = new AtomicBoolean(false);
        this.signedIn = false;
        this.updateRequired = false;
        this.context = context;
        this.storage = storage;
        this.identityStore = identityStore;
        this.eventHandler = eventHandler;
        this.preferenceStore = preferenceStore;
        this.signInStorage = signInStorage;
        this.config = config;
        this.tokenStore = tokenStore;
        this.taskRunner = taskRunner;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.signInCoordinator = new SignInCoordinator(backgroundExecutor);
        this.signInTaskRunner = new DispatchHolder(backgroundExecutor, (byte) 1);
        this.confirmTaskRunner = new DispatchHolder(backgroundExecutor, (byte) 3);
        ActivityLifecycleHandler thirdListener = new ActivityLifecycleHandler(this, (byte) 1);
        // The pendingThird list is guarded by config.lock, so the handler is added while holding
        // that monitor.
        synchronized (config.lock) {
            config.pendingThird.add(thirdListener);
        }
        config.addStateListener(new DialogStateSaver(this));
        config.addActivityListener(new ActivityListener(this, (byte) 0));
    }

    @Override
    public final PendingTask getState() {
        ControllerTask op = new ControllerTask(this, (byte) 1);
        // Confirmation-state work is wrapped as ControllerTask mode 1 and run on the confirm
        // runner, which returns a PendingTask.
        return this.confirmTaskRunner.runWithResult(op);
    }

    @Override
    public final boolean isAvailable() {
        SignInStateStore stateStore = this.signInStorage;
        // The preferences are reopened on every call and stored back on the state store. Mode 0 is
        // Context.MODE_PRIVATE.
        SharedPreferences preferences = stateStore.preferences = stateStore.context.getSharedPreferences("FirebaseAppDistributionSignInStorage", 0);
        // getClass() is called only so that a null modeChecker throws NullPointerException here.
        stateStore.modeChecker.getClass();
        // Dev mode uses its own key, so a sign-in stored in one mode is not seen in the other. A
        // missing key reads as false, meaning not signed in.
        return preferences.getBoolean(SpanTagHandler.isDevFirebaseMode() ? "firebase_app_distribution_signin_dev_mode" : "firebase_app_distribution_signin", false);
    }

    @Override
    public final Task getTask() {
        ControllerTask op = new ControllerTask(this, (byte) 3);
        DispatchHolder runner = this.signInTaskRunner;
        runner.getClass();
        TaskCompletionSource source = new TaskCompletionSource();
        // The cast requires the runner's primary executor to be a SequentialExecutor; any other
        // type throws ClassCastException.
        SequentialExecutor executor = (SequentialExecutor) runner.primary;
        CompletingRunnable task = new CompletingRunnable(runner, op, source, (byte) 26);
        executor.execute(task);
        // The task returned comes from the local source, which is handed to the CompletingRunnable
        // together with ControllerTask mode 3.
        return source.getTask();
    }

    public final void dismissDialogs() {
        AlertDialog dialog = this.promptDialog;
        if (dialog != null && dialog.isShowing()) {
            this.promptDialog.dismiss();
        }
        AlertDialog y = this.alertDialog;
        if (y != null && y.isShowing()) {
            this.alertDialog.dismiss();
        }
    }

    public final Task requestSignIn(Activity activity) {
        TaskCompletionSource taskCompletionSource = this.signInSource;
        // A new source is made only when none exists or the previous one has finished; otherwise
        // the caller gets the pending task again.
        if (taskCompletionSource == null || taskCompletionSource.getTask().isComplete()) {
            this.signInSource = new TaskCompletionSource<>();
        }
        // The activity is stored before the runnable is posted, so it is already set by the time
        // that runnable runs.
        this.activity = activity;
        activity.runOnUiThread(new ActivityRunnable(this, activity, (byte) 25));
        return this.signInSource.getTask();
    }

    public final Task requestTesterConfirmation(Activity activity, ConfirmationState state) {
        TaskCompletionSource taskCompletionSource = this.confirmSource;
        // Same reuse rule as requestSignIn: the source is replaced only if it is null or its task
        // is complete.
        if (taskCompletionSource == null || taskCompletionSource.getTask().isComplete()) {
            this.confirmSource = new TaskCompletionSource<>();
        }
        this.activity = activity;
        activity.runOnUiThread(new ActivityStateRunnable(this, activity, state, (byte) 8));
        return this.confirmSource.getTask();
    }
}
