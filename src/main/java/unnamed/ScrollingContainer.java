package unnamed;

import android.view.View;

/**
 * A container whose content view draws over a scrolling list and is redrawn on every scroll step
 * (InvalidatingScrollListener).
 */
public class ScrollingContainer {
    /** The view redrawn while the list scrolls; null until the container sets it. */
    public View contentView;
}
