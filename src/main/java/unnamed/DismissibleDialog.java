/*
 * Contract for a dialog that can be shown, dismissed and resized to a given width and height.
 */
package unnamed;

public interface DismissibleDialog {
    void show();

    void dismiss();

    void updateSize(int w, int h);
}
