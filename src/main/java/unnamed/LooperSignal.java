package unnamed;

import android.os.Looper;
import androidx.media3.exoplayer.PlayerMessage;

public final class LooperSignal {

   public final PlayerMessage.Target handler;
   public boolean released;
   public byte state;
   public final Looper looper;
   public Object pending;


   /**
    * Keeps the handler and looper, both fixed for the object's lifetime.
    */
   public LooperSignal(PlayerMessage.Sender sender, PlayerMessage.Target handler, Looper looper) {
      this.handler = handler;
      this.looper = looper;
   }

   // Records the delivery, marks the signal processed and wakes every thread waiting on it.
   public final synchronized void notifyProcessed(boolean processed) {
      this.state |= processed ? 1 : 0;
      this.released = true;
      // The method is synchronized, so the caller already holds the monitor that notifyAll needs.
      this.notifyAll();
   }
}
