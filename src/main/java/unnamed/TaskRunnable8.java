/*
 * Runnable whose kind picks the action: kind 0 reposts a kind 1 copy to the owner's executor, and
 * any nonzero kind calls owner.process. A kind 0 instance run on any thread therefore moves
 * processing onto that executor.
 */
package unnamed;

public final class TaskRunnable8 implements java.lang.Runnable {

  public final byte kind;
  public final BackgroundTask owner;

  public TaskRunnable8(final BackgroundTask owner, final byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    final byte b = this.kind;
    final BackgroundTask owner = this.owner;
    if (b != 0) {
      owner.process();
    } else {
      // hand the work over to the owner's executor
      final TaskRunnable8 next = new TaskRunnable8(owner, (byte)1);
      owner.executor.execute(next);
    }
  }
}
