/*
 * Callback receiving a progress count and its total, both as long values.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(long progress, long total);
}
