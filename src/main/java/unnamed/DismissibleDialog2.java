/*
 * Contract for a dialog exposing its host view, showing state, show and dismiss.
 */
package unnamed;

public interface DismissibleDialog2 {
    DialogHost getHostView();

    boolean isShowing();

    void show();

    void dismiss();
}
