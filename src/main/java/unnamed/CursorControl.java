/*
 * Callback contract for collapsing, expanding, dismissing, dragging and setting a cursor string.
 */
package unnamed;

public interface CursorControl {
    void collapse();
    void expand();
    void onDismiss();
    void setCursor(String cursor);
    void setDragEnabled(boolean value);
}
