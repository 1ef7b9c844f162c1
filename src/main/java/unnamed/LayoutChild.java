package unnamed;

/**
 * A child of a LayoutContainer that moves by the container's offset.
 */
public interface LayoutChild {
    void applyOffset(int offset);
}
