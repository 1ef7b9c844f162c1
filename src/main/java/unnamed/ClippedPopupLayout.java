/*
 * Popup layout whose behavior is set by a kind byte fixed at construction. Kinds 0 and 1 clip
 * every child to a rounded rectangle built in the Path held in owner. Kind 2 limits the measured
 * height through the ItemOptions held in owner. The type of owner must therefore match the kind, a
 * Path for 0 or 1 and an ItemOptions for 2, or the casts in drawChild and onMeasure fail.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.Components.ItemOptions;

public final class ClippedPopupLayout
extends ActionBarPopupWindow.ActionBarPopupWindowLayout {
    /**
     * Kinds 0 and 1 clip each child to a 6dp rounded rect, kind 2 caps the height for a
     * ItemOptions owner, and any other kind draws and measures plainly.
     */
    public final byte kind;
    /**
     * The first constructor does not set this field, so callers using kind 0 or 1 must assign a
     * Path before the first draw.
     */
    public Object owner;

    /**
     * Passes its arguments to the superclass in a different order than it receives them.
     */
    public ClippedPopupLayout(final Context context, final int n, final RenderHost renderHost, final int n2, final byte kind) {
        super(n, n2, renderHost, context);
        this.kind = kind;
    }

    public ClippedPopupLayout(final ItemOptions owner, final Context context, final RenderHost renderHost, final int n) {
        super(2131232955, n, renderHost, context);
        this.kind = 2;
        this.owner = owner;
    }

    @Override
    public final boolean drawChild(final Canvas canvas, final View view, final long n) {
        switch (this.kind) {
            default: {
                return super.drawChild(canvas, view, n);
            }
            // The Path is rewound for each child so it holds only that child's bounds. save and
            // restore keep the clip from carrying over to later children or to the parent's own
            // drawing. rectTmp is a shared scratch rect that is filled and used at once.
            case 1: {
                canvas.save();
                final Path path = (Path)this.owner;
                path.rewind();
                AndroidUtilities.rectTmp.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
                path.addRoundRect(AndroidUtilities.rectTmp, (float)AndroidUtilities.dp(6), (float)AndroidUtilities.dp(6), Path.Direction.CW);
                canvas.clipPath(path);
                final boolean drawChild = super.drawChild(canvas, view, n);
                canvas.restore();
                return drawChild;
            }
            case 0: {
                canvas.save();
                final Path path2 = (Path)this.owner;
                path2.rewind();
                AndroidUtilities.rectTmp.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
                path2.addRoundRect(AndroidUtilities.rectTmp, (float)AndroidUtilities.dp(6), (float)AndroidUtilities.dp(6), Path.Direction.CW);
                canvas.clipPath(path2);
                final boolean drawChild2 = super.drawChild(canvas, view, n);
                canvas.restore();
                return drawChild2;
            }
        }
    }

    @Override
    public final void onMeasure(final int n, int min) {
        if (this.kind == 2) {
            // limit the height to the owner's maximum popup height
            final ItemOptions dialogBuilder = (ItemOptions)this.owner;
            // Applies only while this is the builder's current layout and the limit is
            // positive; the mode is kept, e.g. 600 AT_MOST with limit 400 becomes 400 AT_MOST.
            if (this == dialogBuilder.layout && dialogBuilder.maxPopupHeight > 0) {
                min = View.MeasureSpec.makeMeasureSpec(Math.min(dialogBuilder.maxPopupHeight, View.MeasureSpec.getSize(min)), View.MeasureSpec.getMode(min));
            }
            super.onMeasure(n, min);
        }
        else {
            super.onMeasure(n, min);
        }
    }
}
