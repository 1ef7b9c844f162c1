package unnamed;

/**
 * Receives progress updates and a single completion notification.
 */
public interface ProgressListener {
   void onProgress(float progress);

   void onFinished();
}
