/*
 * Mutable set of view layout settings: size, gravity, orientation, margins, flags and a style. It
 * holds no logic.
 */
package unnamed;

public final class LayoutParams {
    public boolean enabled;
    public int orientation;
    public boolean visible;
    public int height, width;
    public int gravity;
    public boolean clickable;
    public boolean focusable;
    public StyleSpec style;
    public int marginStart, marginEnd;
}
