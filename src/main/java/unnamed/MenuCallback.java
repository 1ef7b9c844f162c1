/*
 * Declares one method, setExpanded, which takes the expanded state as a boolean.
 */
package unnamed;

public interface MenuCallback {

    void setExpanded(boolean expanded);
}
