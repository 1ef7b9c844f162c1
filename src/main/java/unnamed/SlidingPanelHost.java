package unnamed;

import android.view.View;

/**
 * A host whose sliding view is moved up and down by an animated Y translation (TranslationListener
 * applies each animated value to it).
 */
public class SlidingPanelHost {
    /** The view that slides; null until the host sets it. */
    public View slidingView;
}
