package unnamed;

import android.view.View;

/**
 * The view with the two panels that DelayedHideTask hides (primaryPanel for mode 0, secondaryPanel
 * for the others).
 */
public class HideablePanelsView {
    public View primaryPanel;
    public View secondaryPanel;
}
