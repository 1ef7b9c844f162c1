/*
 * An abstract Play services Task whose withListener accepts a failure handler, does not keep it
 * and returns this same task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public abstract class PendingTask extends Task {
  public PendingTask withListener(UpdateFailureHandler listener) {
    return this;
  }

}
