package unnamed;

/** A view whose content spans horizontally from a left to a right bound (-1 while unset). */
public interface BoundedView {
    int getBoundLeft();

    int getBoundRight();
}
