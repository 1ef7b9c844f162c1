package unnamed;

/** Told the window-state flags of a sheet when they change, so its window effects can be re-applied. */
public interface SheetSlideListener {
    void applyWindowFlags(int flags);
}
