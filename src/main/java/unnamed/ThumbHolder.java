/*
 * Pairs a thumbnail source with mutable drawable, alpha and visibility state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ThumbHolder {
    public int alpha;
    public boolean visible;
    public Drawable drawable;
    public final ThumbSource info;

    public ThumbHolder(ThumbSource thumbSource) {
        this.info = thumbSource;
    }

    /**
     * A disabled source hides its title the same way a missing source does: both give null.
     */
    public final String getTitle() {
        ThumbSource thumbSource = this.info;
        if (thumbSource == null || thumbSource.disabled) {
            return null;
        }
        return thumbSource.title;
    }
}
