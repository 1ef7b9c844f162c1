/*
 * Holds the bookkeeping for a timed run: an event log, counters for events, errors and drops, and
 * a start time. lastTime starts equal to startTime, both the wall-clock milliseconds at
 * construction.
 */
package unnamed;

public final class TimingState {
   public final EventLog log = new EventLog();
   public final long startTime;
   public long lastTime;
   public int count = 0;
   public int errorCount = 0;
   public int dropCount = 0;

   public TimingState() {
      Clock.INSTANCE.getClass();
      long currentTime = System.currentTimeMillis();
      this.startTime = currentTime;
      this.lastTime = currentTime;
   }
}
