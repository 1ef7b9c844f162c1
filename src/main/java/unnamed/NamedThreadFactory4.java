/*
 * Creates threads whose name, priority and daemon flag depend on a mode byte; payload is the name
 * or a shared counter.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory4 implements ThreadFactory {
  public final byte mode;
  public final Serializable payload;

  public NamedThreadFactory4(Serializable payload, byte mode) {
    this.mode = mode;
    this.payload = payload;
  }

  // mode 0: named max-priority thread; mode 1: named thread; otherwise numbered daemon thread
  @Override
  public final Thread newThread(Runnable r) {
    byte mode = this.mode;
    Serializable payload = this.payload;
    switch (mode) {
      case 0: {
        // Modes 0 and 1 need payload to be a String; any other type throws ClassCastException.
        Thread t = new Thread(r, (String) payload);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
      }
      case 1: {
        return new Thread(r, (String) payload);
      }
      default: {
        // The counter is shared across calls, so a counter starting at 0 names threads Pool-1,
        // Pool-2, and so on.
        AtomicInteger counter = (AtomicInteger) payload;
        String threadName = "Article Trans Pool-" + counter.incrementAndGet();
        Thread t = new Thread(r, threadName);
        t.setDaemon(true);
        return t;
      }
    }
  }
}
