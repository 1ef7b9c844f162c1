package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * Counter backed by an {@link AtomicLong} that must be created with a positive value.
 */
public final class PositiveLongCounter {
  public static final Logger logger = Logger.getLogger(PositiveLongCounter.class.getName());

  public final AtomicLong value = new AtomicLong();

  public PositiveLongCounter(long initialValue) {
    // A start value of zero or below fails this check before the counter is set.
    Preconditions3.checkTrue("value must be positive", initialValue > 0L);
    this.value.set(initialValue);
  }
}
