/*
 * Implements each RemoteListenerBase callback shown here with an empty body, so an instance can be
 * passed wherever such a listener is needed and ignores every event.
 */
package unnamed;

public final class NoOpListener4 extends RemoteListenerBase {
   @Override
   public final void onCreate(RequestContext context) {
   }

   @Override
   public final synchronized void onDestroy(RequestContext context) {
   }

   /**
    * Returns null for any key, including null.
    */
   @Override
   public final RequestContext get(String key) {
      return null;
   }

   @Override
   public final void onPause(RequestContext context) {
   }

   @Override
   public final void onError(RequestContext context, String message) {
   }

   @Override
   public final void onEvent(DataSink sink, int code) {
   }

   @Override
   public final void onReady() {
   }

   @Override
   public final void onStart(RequestContext context) {
   }

   @Override
   public final void onSessionEvent(DataBlock block) {
   }
}
