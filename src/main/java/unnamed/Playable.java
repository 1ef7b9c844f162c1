/*
 * Contract for a controllable playback object with lifecycle callbacks, readiness and running
 * checks, and a settable progress.
 */
package unnamed;

public interface Playable {
    void onStop();
    boolean isRunning();
    void setProgress(float progress);
    boolean isReady();
    void onPause();
    void onStart();
}
