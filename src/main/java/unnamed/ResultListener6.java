/*
 * Callback interface that delivers an UpdateProgress value through onResult.
 */
package unnamed;

public interface ResultListener6 {
    void onResult(UpdateProgress progress);
}
