/*
 * Implements Callback9's onStart and onStop as empty methods for subclasses to inherit.
 */
package unnamed;

public abstract class NoOpListener3 implements Callback9 {
  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
  }
}
