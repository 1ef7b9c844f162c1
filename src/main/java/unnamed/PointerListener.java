package unnamed;

/**
 * Receives pointer moves and resizes, each tagged with a pointer index.
 */
public interface PointerListener {
    public void onPointerMove(int index, float x, float y, PageState state);

    public void onPointerResize(float value, int index);
}
