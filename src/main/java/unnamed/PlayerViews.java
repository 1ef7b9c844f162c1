package unnamed;

import android.view.View;

/**
 * The player's two views, primary and secondary, that HideViewTask hides one at a time.
 */
public class PlayerViews {
    public View primaryView;
    public View secondaryView;
}
