/*
 * Two static helpers. One tests whether the low three bits of a value equal 4, or also 3 when the
 * flag is set. The other returns a pipeline as it is if its state is ready, and wraps it
 * otherwise.
 */
package unnamed;

public abstract class Transforms {
   public static boolean isTerminalFlag(final int y, final boolean x) {
      final int n = y & 7;
      return n == 4 || x && n == 3;
   }

   public static Pipeline wrapUnlessReady(final Pipeline future) {
      return (Pipeline) (future.getState().isReady() ? future : new PipelineWrapper(future));
   }
}
