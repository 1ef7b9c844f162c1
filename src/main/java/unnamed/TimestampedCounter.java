/*
 * An immutable record of a count, a timestamp and an expired flag, all set once in the
 * constructor.
 */
package unnamed;

public final class TimestampedCounter {
  public final long timestamp;
  
  public final boolean expired;
  
  public final int count;
  
  public TimestampedCounter(int count, long timestamp, boolean expired) {
    this.timestamp = timestamp;
    this.expired = expired;
    this.count = count;
  }
}
