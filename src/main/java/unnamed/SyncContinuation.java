/*
 * Links steps of the controller's flow on Task chains and reports into the completion ProgressTask
 * it was built with. As a Continuation it inspects a VersionInfo result: null reports status 8,
 * finishes completion and dismisses dialogs, and a non-null result continues on the activity task.
 * As a SuccessContinuation it chains a sign-in store step and a follow-up step on the background
 * executor and returns a new ProgressTask. As an OnFailureListener it fails completion and
 * dismisses dialogs.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class SyncContinuation implements  Continuation, SuccessContinuation, OnFailureListener {

    public final AppDistributionController owner;
    public final ProgressTask completion;


    public SyncContinuation(AppDistributionController owner, ProgressTask completion) {
        this.owner = owner;
        this.completion = completion;
    }


    @Override
    public final void onFailure(Exception e) {
        ProgressTask completion = this.completion;

        // Every write to completion is guarded by isComplete, so a completion that another step
        // has already finished or failed is left as it is.
        if (!completion.isComplete()) {
            completion.fail(e);
        }

        owner.dismissDialogs();
    }


    @Override
    public final Task then(Object unused) {
        AppDistributionController controller = owner;

        SignInStateStore store = controller.signInStorage;
        Task task4 = store.execute(new CallbackAdapter2(store, (byte) 28));

        Executor backgroundExecutor = controller.backgroundExecutor;
        Task onSuccessTask = task4.onSuccessTask(
                backgroundExecutor,
                new SuccessStep((byte) 7)
        );

        ControllerCallback callbacks = new ControllerCallback(controller, (byte) 11);

        // Returning taskSource means the task produced by chaining this continuation with
        // onSuccessTask completes only when taskSource completes.
        ProgressTask taskSource = new ProgressTask();

        OnSuccessListener successListener = new CallbackHost(taskSource, callbacks, (byte) 20);
        onSuccessTask.addOnSuccessListener(
                backgroundExecutor,
                successListener
        ).addOnFailureListener(
                backgroundExecutor, new TaskCallbacks(taskSource, (byte) 2)
        );

        taskSource.addListener(
                backgroundExecutor,
                new TaskCallbacks(controller, completion)
        );

        return taskSource;
    }

    @Override
    public final Object then(Task task) {
        ProgressTask completion = this.completion;

        if (!task.isSuccessful()) {
            UpdateProgress progress = new UpdateProgress(
                    -1L,
                    9,
                    -1L
            );

            if (!completion.isComplete()) {
                completion.reportProgress(progress);
            }
        }

        VersionInfo latestRelease = (VersionInfo) task.getResult();

        AppDistributionController controller = owner;
        // A null result still resolves successfully: status 8 is reported, completion is finished
        // and a Task already completed with null is returned.
        if (latestRelease == null) {
            UpdateProgress progress = new UpdateProgress(
                    -1L,
                    8,
                    -1L
            );

            if (!completion.isComplete()) {
                completion.reportProgress(progress);
            }

            if (!completion.isComplete()) {
                completion.finish();
            }

            controller.dismissDialogs();

            Task task7 = Tasks.forResult(null);
            return task7;
        } else {
            AccessibilityActionCallback callback = new AccessibilityActionCallback(
                    controller,
                    latestRelease,
                    (byte) 21
            );

            Task activityTask = controller.config.getActivityTask(null);
            ViewCallbacks2 viewCallbacks = new ViewCallbacks2(callback, (byte) 2);
            return activityTask.onSuccessTask(ImmediateExecutor.INSTANCE, viewCallbacks);
        }
    }
}
