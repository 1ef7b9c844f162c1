package unnamed;

import android.graphics.Rect;
import android.text.StaticLayout;

/** A text layout with the bounds it is placed in. */
public final class EmbedChildBlock {

    public final StaticLayout layout;
    public final Rect bounds;

    public EmbedChildBlock(StaticLayout layout, Rect bounds) {
        this.layout = layout;
        this.bounds = bounds;
    }
}
