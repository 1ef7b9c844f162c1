/*
 * Runnable that performs one WebSession action chosen by mode: 0 closes the session, 1 calls
 * onReady, 2 calls onTimeout, 3 schedules a timeout check, and any other value drains the outgoing
 * queue. Session state (closed, proxy, ready, pendingMessages, pendingBytes) is read under the
 * session's lock, while posting to the proxy happens outside it.
 */
package unnamed;

import android.util.Base64;

import org.telegram.messenger.AndroidUtilities;

public final class WebMessageTask implements Runnable {
   public final byte mode;
   public final WebSession session;

   public WebMessageTask(WebSession session, byte mode) {
      this.mode = mode;
      this.session = session;
   }

   private void scheduleCheck() {
      WebSession s = this.session;
      synchronized(s.lock){
         if (s.closed) {
            return;
         }
      }
      // Runs this class again with mode 2 on the UI thread one second later, unless the session
      // was already closed.
      AndroidUtilities.runOnUIThread(new WebMessageTask(s, (byte)2), 1000L);
   }

   @Override
   public final void run() {
      switch(this.mode){
         case 0: {
            WebSession s = this.session;
            JsReplyProxyWrapper proxy = s.proxy;
            if (proxy != null) {
               try {
                  if (!WebFeatureSupport.stringMessages.isSupported()) {
                     throw WebFeatureSupport.unsupported();
                  }
                  // The close notice is best effort: it is skipped when there is no proxy or no
                  // string-message support, and close() runs regardless.
                  proxy.boundary.postMessage("{\"t\":\"close\"}");
               } catch (Exception e) {
                  // best effort, the session is closed below either way
               }
            }

            s.close();
            break;
         }
         case 1:
            this.session.onReady();
            break;
         case 2:
            this.session.onTimeout();
            break;
         case 3:
            scheduleCheck();
            break;
         default: {
            WebSession s = this.session;

            // Sends queued messages until the queue is empty or the session can't take more.
            while(true) {
               JsReplyProxyWrapper proxy;
               byte[] data;
               synchronized(s.lock){
                  proxy = s.proxy;
                  if (s.closed || proxy == null || !s.ready || s.pendingMessages.isEmpty()) {
                     return;
                  }
                  // Removing the message and lowering pendingBytes by its length in the same
                  // locked block keeps the byte count in step with the queue; a message whose send
                  // then fails is not put back.
                  data = (byte[])s.pendingMessages.removeFirst();
                  s.pendingBytes -= data.length;
               }

               try {
                  if (s.binaryMode) {
                     if (!WebFeatureSupport.payloadMessages.isSupported()) {
                        throw WebFeatureSupport.unsupported();
                     }
                     proxy.boundary.postMessageWithPayload(new FeatureFlagHandler(new BinaryPayload(data)));
                     continue;
                  }
                  // Flag 2 is Base64.NO_WRAP, so the prefixed text message has no line breaks.
                  String message = "tproxy-base64:" + Base64.encodeToString(data, 2);
                  if (!WebFeatureSupport.stringMessages.isSupported()) {
                     throw WebFeatureSupport.unsupported();
                  }
                  proxy.boundary.postMessage(message);
                  continue;
               } catch (Exception e) {
                  Logger2.error(e);
                  s.fail();
               }

               return;
            }
         }
      }
   }
}
