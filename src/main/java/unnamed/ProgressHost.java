/*
 * Lets a caller set a busy state and read the current and maximum progress.
 */
package unnamed;

public interface ProgressHost {

    void setBusy(boolean busy);
    float getProgress();
    int  getMaxProgress();
}
