/*
 * Pairs an Intent with a TaskCompletionSource created per request, whose task completes once a
 * result or an error is set on it.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTaskRequest {
    public final Intent intent;
    public final TaskCompletionSource taskSource = new TaskCompletionSource();

    public IntentTaskRequest(Intent intent) {
        this.intent = intent;
    }
}
