package unnamed;

import android.content.Context;

/** Плавающий вид, положение которого берётся от {@code anchorView} в {@link FloatingHost}. */
public final class FloatingAnchorView extends AnchorViewBase {
    public final FloatingHost owner;

    public FloatingAnchorView(FloatingHost owner, Context context, float left, float top) {
        super(context, left, top);
        this.owner = owner;
    }

    /** Возвращает {x, y, ширина} якоря на экране. */
    @Override
    public final int[] getFloatingViewLocation() {
        int[] location = new int[3];
        int[] screenLocation = new int[2];
        // The position is read on every call, so the result follows the anchor. The width is the
        // measured width and is 0 before the first measure.
        owner.anchorView.getLocationOnScreen(screenLocation);
        location[0] = screenLocation[0];
        location[1] = screenLocation[1];
        location[2] = owner.anchorView.getMeasuredWidth();
        return location;
    }
}
