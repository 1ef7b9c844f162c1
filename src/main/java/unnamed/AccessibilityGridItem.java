/*
 * A grid layout manager subclass whose behaviour is picked by the mode byte fixed at construction,
 * with data holding either a shared Vector2 or a ChatRecyclerView. Mode 2, which the no-argument
 * constructor sets, forces 100 by 100 span sizes, strips the heading flag from collection item
 * info, enforces a minimum measured height and reports a span count of 0. Modes 0 and 1 only
 * change the column count, using AndroidUtilities.config.y when the chat list asks for a single
 * column. Every other case defers to GridLayoutManagerBase.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.messenger.AndroidUtilities;

public final class AccessibilityGridItem extends GridLayoutManagerBase {

    public final byte mode;
    public final Object data;

    /**
     * Passes 100 spans to the base; mode 2 casts data to Vector2, so this is the constructor that
     * mode needs.
     */
    public AccessibilityGridItem() {
        super(100, false);
        this.mode = 2;
        this.data = new Vector2();
    }

    /**
     * The recycler view is kept for getColumnCount; passing mode 2 here would make getSpanSize
     * fail its Vector2 cast.
     */
    public AccessibilityGridItem(ChatRecyclerView recyclerView, int spanCount, byte mode) {
        super(spanCount, false);
        this.mode = mode;
        this.data = recyclerView;
    }

    @Override
    public final Vector2 getSpanSize(int position) {
        switch (mode) {
            case 2: {
                // The same Vector2 is overwritten and returned on every call, so callers must not
                // hold it across calls.
                Vector2 d = (Vector2) data;

                d.y = 100;
                d.x = 100;
                return d;
            }
            default: {
                return super.getSpanSize(position);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state, View host, AccessibilityInfoWrapper info) {
        switch (mode) {
            case 2: {
                super.onInitializeAccessibilityNodeInfo(recycler, state, host, info);
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                AccessibilityNodeInfo.CollectionItemInfo itemInfo = nodeInfo.getCollectionItemInfo();
                // Only a node that already carries collection item info is rewritten; a heading
                // item is replaced by a copy with the same row and column index and span but with
                // the heading flag false.
                TypedWrapper wrapper = itemInfo != null ? new TypedWrapper(itemInfo, (byte) 2) : null;
                if (wrapper != null) {
                    AccessibilityNodeInfo.CollectionItemInfo collectionItem = (AccessibilityNodeInfo.CollectionItemInfo) wrapper.target;
                    if (collectionItem.isHeading()) {
                        nodeInfo.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(collectionItem.getRowIndex(), collectionItem.getRowSpan(), collectionItem.getColumnIndex(), collectionItem.getColumnSpan(), false));
                    }
                }
                break;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(recycler, state, host, info);
                break;
            }
        }
    }

    @Override
    public final int getColumnCount(androidx.recyclerview.widget.RecyclerView.State state) {
        byte mode = this.mode;
        Object obj = this.data;

        switch (mode) {
            case 0: {
                ChatRecyclerView target = (ChatRecyclerView) obj;
                return target.useSingleColumn ? AndroidUtilities.config.y : super.getColumnCount(state);
            }
            case 1: {
                ChatRecyclerView target = (ChatRecyclerView) obj;
                return target.useSingleColumn ? AndroidUtilities.config.y : super.getColumnCount(state);
            }
            default: {
                return super.getColumnCount(state);
            }
        }
    }

    @Override
    public final void onMeasure(androidx.recyclerview.widget.RecyclerView.State state, int[] sizes) {
        switch (mode) {
            case 2: {
                super.onMeasure(state, sizes);
                // Raises the second entry to at least twice MediaGroupHolder.dp(1); if dp(1)
                // returns 3, a measured 4 becomes 6 while 10 stays.
                sizes[1] = Math.max(sizes[1], MediaGroupHolder.dp(1) << 1);
                break;
            }
            default: {
                super.onMeasure(state, sizes);
                break;
            }
        }
    }

    @Override
    public final int getSpanCount() {
        switch (mode) {
            case 2: {
                return 0;
            }
            default: {
                return super.getSpanCount();
            }
        }
    }
}
