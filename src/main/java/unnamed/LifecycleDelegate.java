/*
 * A ServiceComponent whose checkState passes the host ServiceHolder2's TaskExecutor to
 * requireInitialized, then delegates the check to that executor.
 */
package unnamed;

public abstract class LifecycleDelegate extends ServiceComponent {

  public LifecycleDelegate(ServiceHolder2 holder) {
    super(holder);
  }

  @Override
  public final void checkState() {
    TaskExecutor executor = ((ServiceHolder2) host).taskExecutor;
    ServiceHolder2.requireInitialized(executor);
    executor.checkState();
  }

}
