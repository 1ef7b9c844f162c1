/*
 * Declares dismiss and close(animated); each implementor decides what they do.
 */
package unnamed;

public interface DrawerView {

    void dismiss();

    void close(boolean animated);
}
