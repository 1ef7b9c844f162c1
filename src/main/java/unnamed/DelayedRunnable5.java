/*
 * Abstract Runnable that carries a delay in milliseconds and whether it should repeat.
 */
package unnamed;

public abstract class DelayedRunnable5 implements Runnable {
   public boolean repeating;
   public long delayMillis;

   public DelayedRunnable5(long delayMillis, boolean repeating) {
      this.delayMillis = delayMillis;
      this.repeating = repeating;
   }
}
