/*
 * Listener for a stream transfer's progress, completion, cancellation and errors. Each call gets
 * the stream, a start time and the elapsed time, and onError also gets the attempt number and
 * returns a TypedTimestamp.
 */
package unnamed;

import java.io.IOException;

public interface TransferListener2 {
   void onProgress(ResettableCloseable stream, long startTimeMs, long elapsedMs, int progress);

   void onFinished(ResettableCloseable stream, long startTimeMs, long elapsedMs, boolean success);

   TypedTimestamp onError(ResettableCloseable stream, long startTimeMs, long elapsedMs, IOException error, int attempt);

   void onCancelled(ResettableCloseable stream, long startTimeMs, long elapsedMs);
}
