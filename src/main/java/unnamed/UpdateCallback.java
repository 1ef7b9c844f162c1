/*
 * Callback interface with a single method to signal an update.
 */
package unnamed;

public interface UpdateCallback {
   void onUpdate();
}
