/*
 * Mutable pair of a visibility byte (initially 0) and a container FrameLayout.
 */
package unnamed;

import android.widget.FrameLayout;

public final class LayoutHolder {

    public byte visibility = 0;
    public FrameLayout container;
}
