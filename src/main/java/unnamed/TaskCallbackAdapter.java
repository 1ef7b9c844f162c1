/*
 * Task callbacks tied to one owner. As a continuation it starts a remote config fetch and returns
 * that task. On completion it calls fetchConfig(false), whatever the task's outcome.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCallbackAdapter implements Continuation, OnCompleteListener
{
    public final FirebaseHelper owner;

    @Override
    public final void onComplete(Task task)
    {
        this.owner.fetchConfig(false);
    }

    @Override
    public final Object then(Task task)
    {
        return owner.remoteConfig.fetch();
    }

    public TaskCallbackAdapter(FirebaseHelper owner)
    {
        this.owner = owner;
    }
}
