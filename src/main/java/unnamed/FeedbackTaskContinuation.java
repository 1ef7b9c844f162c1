/*
 * Chains Play services tasks in two stages chosen by the type byte. An instance with a non-zero
 * type resolves an ID String and passes it to a new type-0 instance. The ID comes from one of
 * three places: an immediate null when SpanTagHandler.isDevFirebaseMode() is true, a lookup keyed
 * by the extracted artifact ID, or a fallback run on the IO executor. The type-0 instance fetches
 * an activity and continues into a callback that holds the ID, description and image URI. Both
 * stages report failures on the helper's UI executor.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class FeedbackTaskContinuation implements SuccessContinuation {
    /**
     * Selects the branch in then: 0 expects a String result, and any other value expects a Void
     * and starts the chain.
     */
    public final byte type;
    public final FeedbackHelper helper;
    public final CharSequence description;
    public final Uri imageUri;

    public FeedbackTaskContinuation(FeedbackHelper helper, CharSequence description, Uri imageUri, byte type) {
        this.type = type;
        this.helper = helper;
        this.description = description;
        this.imageUri = imageUri;
    }

    @Override
    public final Task then(Object str) {
        byte type = this.type;
        String id = null;
        Uri imageUri = this.imageUri;
        CharSequence description = this.description;
        FeedbackHelper helper = this.helper;
        switch (type) {
            case 0: {
                String resultId = (String) str;
                Logger5.debug("Impl", "Getting activity to launch feedback");
                ActivityTracker tracker = helper.config;
                MultiTaskCallback callback = new MultiTaskCallback(resultId, description, imageUri, (byte) 19);
                Task task = tracker.getActivityTask(null);
                ViewCallbacks2 continuation = new ViewCallbacks2(callback, (byte) 1);
                return task.onSuccessTask(DirectExecutor.INSTANCE, continuation).addOnFailureListener(helper.uiExecutor, new FeedbackFailureListener(helper, (byte) 2));
            }
            default: {
                Void voidR = (Void) str;
                CodecArgs tokenStore = helper.tokenStore;
                MultiRoleHolder holder = (MultiRoleHolder) tokenStore.roleHolder;
                ((SpanTagHandler) tokenStore.modeChecker).getClass();
                Task task;
                // In this mode no ID is looked up, and the next stage receives null as its String.
                if (SpanTagHandler.isDevFirebaseMode()) {
                    task = Tasks.forResult(null);
                } else {
                    try {
                        id = tokenStore.extractArtifactId();
                    } catch (ArtifactException q) {
                        Logger5.warn("ReleaseIdentifier", "Error extracting IAS artifact ID to identify app bundle. Assuming release is an APK.");
                    }
                    if (id != null) {
                        task = holder.submit(new ArtifactAttributeResolver(holder, id, (byte) 0));
                    } else {
                        Task task2 = TaskCalls.call((Executor) tokenStore.ioExecutor, new DispatchCallable(tokenStore, (byte) 21));
                        Executor executor = (Executor) tokenStore.callbackExecutor;
                        holder.getClass();
                        task = task2.onSuccessTask(executor, new HolderContinuation(holder));
                    }
                }
                // The String produced by whichever task was chosen becomes the argument of a new
                // type-0 continuation, run on the background executor. The failure listener is
                // attached before that step, so it fires when the ID lookup itself fails.
                return task.addOnFailureListener(helper.uiExecutor, new FeedbackFailureListener(helper, (byte) 0)).onSuccessTask(helper.backgroundExecutor, new FeedbackTaskContinuation(helper, description, imageUri, (byte) 0));
            }
        }
    }
}
