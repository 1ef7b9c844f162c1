package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.RecyclerListView;

/**
 * The sticker set picker's layout: its list, and whether the list's scroll events are ignored
 * while ScrollAnimatorListener scrolls it by code.
 */
public class StickerSetState extends FrameLayout {
    public RecyclerListView listView;
    public boolean ignoreScrollEvents;

    public StickerSetState(Context context) {
        super(context);
    }
}
