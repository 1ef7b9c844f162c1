/*
 * Shared-lock task with an atomic pending counter that each onReset call decrements; the two
 * static lock objects are created once, when the class loads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountingTask extends SharedLocks {
  public static final SharedLockFactory firstLock = new SharedLockFactory((byte) 3);
  public static final SharedLockSupplier secondLock = new SharedLockSupplier((byte) 21);
  public final AtomicInteger pendingCount = new AtomicInteger();

  @Override
  public final void onReset() {
    pendingCount.decrementAndGet();
  }
}
