/*
 * Declares two click handlers, a primary and a secondary, for implementors to supply.
 */
package unnamed;

public interface ClickTarget {

    void handlePrimaryClick();

    void handleSecondaryClick();
}
