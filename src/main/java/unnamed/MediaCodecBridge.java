/*
 * Declares controls for a codec: start, flush, stop and shutdown, parameter updates, and two calls
 * that queue input buffers.
 */
package unnamed;

import android.os.Bundle;

public interface MediaCodecBridge {
  void flush();

  void queueInputBuffer2(int arg1, CryptoInfo arg2, long arg3, int arg5);

  void queueSecureInputBuffer2(int arg1, int arg2, int arg3, long arg4);

  void setParameters(Bundle arg1);

  void shutdown();

  void start();

  void stop();
}
