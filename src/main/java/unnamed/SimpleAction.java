/*
 * Declares one operation, perform, which takes no arguments and returns nothing.
 */
package unnamed;

public interface SimpleAction {
    void perform();
}
