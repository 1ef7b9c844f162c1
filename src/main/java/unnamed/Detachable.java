/*
 * Declares one operation, removeFromParent, for implementors to define.
 */
package unnamed;

public interface Detachable {

    void removeFromParent();
}
