/*
 * Receives a panel's show and hide events and updates carrying a result.
 */
package unnamed;

public interface PanelCallbacks {
    void onShow();
    void onHide();
    void onUpdate(ResultHolder2 result);
}
