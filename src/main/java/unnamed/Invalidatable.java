package unnamed;

/** Something that can be asked to redraw itself. */
public interface Invalidatable {
    void invalidate();
}
