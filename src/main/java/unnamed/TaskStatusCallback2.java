/*
 * Status callback binder that completes a Play services task: each onResult passes the Status,
 * with the stored success value and TaskCompletionSource, to TaskUtils.completeTask.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback2 extends IStatusCallback.Stub {
   public final Boolean success;
   public final TaskCompletionSource taskSource;

   public TaskStatusCallback2(Boolean success, TaskCompletionSource taskSource) {
      this.success = success;
      this.taskSource = taskSource;
   }

   @Override
   public final void onResult(Status status) {
      TaskUtils.completeTask(status, this.success, this.taskSource);
   }
}
