/*
 * Creates EmbedChildBlock instances from a bounds rectangle and one StaticLayout shared by all
 * calls. The layout is built on first use from a single space at width 1.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class TextLayoutCache {
    public static StaticLayout sharedLayout = null;

    public static EmbedChildBlock createLayoutPair(int lx, int ly, int rx, int ry) {
        // The arguments are left, top, right and bottom, in that order.
        Rect root = new Rect(lx, ly, rx, ry);
        StaticLayout cached = sharedLayout;
        StaticLayout layout = cached != null ? cached : (sharedLayout = new StaticLayout(" ", new TextPaint(), 1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false));
        return new EmbedChildBlock(layout, root);
    }
}
