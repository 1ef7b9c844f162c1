/*
 * Forwards a progress value to the dictation session's handler as a DeferredSetRunnable of kind 0
 * for updater kind 0, or kind 1 for any other kind.
 */
package unnamed;

public final class ProgressUpdater {
   public final byte kind;
   public final DictationSession3 host;

   public ProgressUpdater(DictationSession3 session, byte type) {
     this.kind = type;
     host = session;
   }

   public final void dispatchProgress(float progress) {
      switch (kind) {
         case 0:
           this.host.handler.post(new DeferredSetRunnable(this.host, progress, (byte)0));
             break;
         default:
           this.host.handler.post(new DeferredSetRunnable(this.host, progress, (byte)1));
       }
   }
}
