/*
 * Mutable holder pairing a StaticLayout with the x and y offsets at which to draw it.
 */
package unnamed;

import android.text.StaticLayout;

public final class TextLayoutHolder {
    public float offsetX;
    public float offsetY;
    public StaticLayout layout;

    public TextLayoutHolder() {
    }
}
