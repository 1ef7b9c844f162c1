/*
 * Lazily created singleton that starts or stops AdSessionTracker as activity state changes. An
 * active state calls start(). An inactive state removes the pending tick callback and drops the
 * handler.
 */
package unnamed;

public final class PlaybackController2 implements ActivityStateListener {
   public static PlaybackController2 instance;
   public float level;
   public SessionStateHolder stateHolder;
   public SessionRegistry registry;

   /**
    * Creates the instance on first call with level 0 and returns the same one afterwards.
    */
   public static PlaybackController2 getInstance() {
      PlaybackController2 controller = instance;
      if(controller == null) {
         controller = new PlaybackController2();
         controller.level = 0.0F;
         instance = controller;
      }

      return controller;
   }

   @Override
   public final void setActive(boolean active) {
      if(active) {
         AdSessionTracker.instance.getClass();
         AdSessionTracker.start();
      } else {
         AdSessionTracker.instance.getClass();
         // Stop the pending periodic callback, if any
         if(AdSessionTracker.handler != null) {
            AdSessionTracker.handler.removeCallbacks(AdSessionTracker.tickRunnable);
            // Clearing the handler makes a second inactive call do nothing.
            AdSessionTracker.handler = null;
            return;
         }
      }

   }
}
