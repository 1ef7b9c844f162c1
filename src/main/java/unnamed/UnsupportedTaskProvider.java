/*
 * Stub AvailabilityChecker that always reports unavailable and hands out an UnsupportedPendingTask
 * state. getTask returns a Task already failed with an ArtifactException, so callers take their
 * error path.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class UnsupportedTaskProvider implements AvailabilityChecker {
  @Override
  public final PendingTask getState() {
    return new UnsupportedPendingTask();
  }

  @Override
  public final boolean isAvailable() {
    return false;
  }

  @Override
  public final synchronized Task getTask() {
    return Tasks.forException(
        new ArtifactException(
            "This API is not implemented. The build was compiled against the API only.", 10, 0));
  }
}
