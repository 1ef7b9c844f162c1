/*
 * Gives grid items a 2dp gap above them and to their right, except the last item in a row, which
 * gets no right gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final PageDataHolder pager;

    public ItemSpacingDecoration(PageDataHolder h) {
        pager = h;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        PageDataHolder h = pager;
        // The GIF header row gets no offsets, but only while the list is showing pageAdapter. With
        // any other adapter, that position is spaced like any other item.
        if (h.listView.getAdapter() == h.pageAdapter && position == h.pageAdapter.gifHeaderIndex) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.left = 0;
        outRect.bottom = 0;
        outRect.top = AndroidUtilities.dp(2);
        outRect.right = h.layoutHelper.isRowEnd(position) ? 0 : AndroidUtilities.dp(2);
    }
}
