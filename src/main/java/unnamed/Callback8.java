/*
 * Action callback base: enabled by default; subclasses handle action ids.
 */
package unnamed;

public abstract class Callback8 {
    public boolean isEnabled() {
        return true;
    }

    public abstract void onAction(int id);
}
