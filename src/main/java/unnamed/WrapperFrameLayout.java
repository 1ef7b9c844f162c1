package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.RecyclerListView;

/**
 * Fills its parent (-1 is MATCH_PARENT) and keeps clipping off so list children can overflow.
 */
public final class WrapperFrameLayout extends FrameLayout {
    public final RecyclerListView contentView;

    public WrapperFrameLayout(RecyclerListView contentView, Context context) {
        super(context);

        this.contentView = contentView;

        setClipChildren(false);
        setClipToPadding(false);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(contentView, new FrameLayout.LayoutParams(-1, -1));
    }

}
