package unnamed;

import android.view.View;

/**
 * A container scaled as a whole whose content view is scaled back by the inverse factor, so the
 * content keeps its size (ScaleYAnimator does this on each spring step); written with only that field.
 */
public class ScaledContainer {
    public View contentView;
}
