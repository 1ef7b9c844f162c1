package unnamed;

/**
 * The owner of a BoostedScroller: while slowScroll is set, the scroller's scrolls take three
 * times their given duration.
 */
public class ScrollHost {
    public boolean slowScroll;
}
