package unnamed;

/**
 * Lays out its children; a LayoutTask hands them the offset before laying out again.
 */
public abstract class LayoutContainer {
    public LayoutChild[] children;
    public int offset;
    public boolean laidOut;

    public abstract void relayout();
}
