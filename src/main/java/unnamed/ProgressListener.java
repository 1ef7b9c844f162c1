/*
 * A callback set reporting I/O and other errors, size and count changes, progress as bytes or as a
 * fraction, and completion. With no default methods, implementers must provide every one.
 */
package unnamed;

import java.io.IOException;

public interface ProgressListener {
    public void onIoError(IOException error);
    public void onSizeChanged(int width, int height);
    public void onCount(int count);
    public void onProgress(long bytesRead, boolean isLast);
    public void onError(String error, Exception e);
    public void onComplete();
   void onProgress(float progress);

   void onFinished();
}
