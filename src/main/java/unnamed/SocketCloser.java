/*
 * Watchdog hook that closes a socket once its timeout expires, and builds the
 * SocketTimeoutException reported for timed-out operations. Close failures are logged at WARNING
 * and not propagated. The exception is an AssertionError that lacks a cause or the getsockname
 * message; it is rethrown.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketCloser extends TimeoutWatchdog {
   public final Socket socket;

   public SocketCloser(Socket socket) {
      this.socket = socket;
   }

   public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException exception = new SocketTimeoutException("timeout");
      // When an original error is given, it is kept as the cause so its stack trace stays
      // attached.
      if (cause != null) {
         exception.initCause(cause);
      }

      return exception;
   }

   @Override
   public final void timedOut() {
      Socket socket = this.socket;

      try {
         socket.close();
         return;
      } catch (AssertionError e) {
         // An AssertionError is swallowed only when it has a cause and its message contains
         // "getsockname failed"; any other one is rethrown below.
         if (e.getCause() != null) {
            String message = e.getMessage();
            if (message != null && TextSearch.contains(message, "getsockname failed")) {
               SocketLogs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable)e);
               return;
            }
         }

         throw e;
      } catch (Exception e) {
         // Exceptions of every other type are only logged, so timedOut returns normally after a
         // failed close.
         SocketLogs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable)e);
      }
   }
}
