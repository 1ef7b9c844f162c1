/*
 * Holds a pair of text labels of size 12, drawn in the default typeface and in bold, with a bounds
 * rectangle and a reversed flag.
 */
package unnamed;

import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

public final class TextLayoutPair {
    public final TextLabel primaryLayout;
    public TextLabel secondaryLayout;
    public final RectF bounds;
    public final boolean reversed;

    public TextLayoutPair(CharSequence rangePart2Text, String primaryText, boolean reversed) {
        this.bounds = new RectF();
        this.primaryLayout = new TextLabel(primaryText, 12.0f, null);
        // The first constructor argument goes to the bold secondary label, and this label is the
        // only one that can be replaced after construction.
        this.secondaryLayout = new TextLabel(rangePart2Text, 12.0f, AndroidUtilities.getBoldTypeface());
        this.reversed = reversed;
    }
}
