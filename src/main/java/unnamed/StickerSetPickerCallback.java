/*
 * Base callback for a sticker set picker: subclasses must handle set clicks and selection changes,
 * while sticker clicks, enablement, search and touch hooks default to doing nothing or returning
 * false.
 */
package unnamed;

import android.view.MotionEvent;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public abstract class StickerSetPickerCallback {
    /**
     * Starts as an empty array rather than null; setKeywords stores the array passed without
     * copying it.
     */
    public String[] keywords = new String[0];

    public abstract void onStickerSetClicked(TLRPC.StickerSetCovered stickerSet);
    public abstract void onStickerSetSelected(TLRPC.StickerSetCovered stickerSet, boolean isSelected);
    public void onStickerClicked(int i, Object obj, TLRPC.Document document, boolean z) {}
    public boolean isEnabled() {return false;}
    public boolean isSearchable() {return false;}
    public boolean handleTouch(RecyclerListView recyclerListView, MotionEvent motionEvent) {return false;}
    public boolean handleTouchWithSender(RecyclerListView recyclerListView, EmptyStateView stickerEmptyView, MotionEvent motionEvent) {return false;}
    public void setKeywords(String[] strArr) {
        keywords = strArr;
    }
    public String[] getKeywords() {return keywords;}
}
