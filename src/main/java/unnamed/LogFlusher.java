/*
 * Sends one payload to a connected sink's service, along with the retry count and error code, then
 * asks the service to write and send the event. Calls are synchronized on the flusher. A
 * RemoteException from the service is logged rather than thrown.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

public final class LogFlusher {
   public final ClearcutLogger sink;
   public final byte[] payload;
   public int retryCount;
   public short errorCode;

   public LogFlusher(ClearcutLogger sink, byte[] payload) {
      this.sink = sink;
      this.payload = payload;
   }

   public final synchronized void flush() {
      try {
         // keeps the RemoteException handler valid for the service calls below
         if (false) {
            throw (RemoteException) null;
         }
         ClearcutLogger sink = this.sink;
         // When the sink is not connected, the flush does nothing, and nothing in this method
         // keeps the payload for a later attempt.
         if (sink.connected) {
            // All three values are set before writeEvent and send are called.
            sink.service.setPayload(this.payload);
            this.sink.service.setRetryCount(this.retryCount);
            this.sink.service.setErrorCode(this.errorCode);
            this.sink.service.writeEvent();
            this.sink.service.send();
         }
      } catch (RemoteException e) {
         Log.d("GASS", "Clearcut log failed", e);
      }
   }
}
