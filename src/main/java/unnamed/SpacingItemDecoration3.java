/*
 * Gives 2dp gaps to grid items. Offsets are reset to zero first, and they stay zero unless the
 * parent uses the owner's grid layout manager. Position 0, and any item while the host is
 * refreshing, gets no gap. Without a header, every other item gets a top gap. With a header, the
 * position is shifted down by one and only items beyond the layout manager's lastPosition get one.
 * A right gap is added unless the item is last in its row.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;

public final class SpacingItemDecoration3 extends RecyclerView.ItemDecoration {
   public final SlidingRecyclerView owner;

   public SpacingItemDecoration3(SlidingRecyclerView owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.left = 0;
      outRect.right = 0;
      outRect.top = 0;
      outRect.bottom = 0;
      if (parent.getLayoutManager() == this.owner.owner.gridLayoutManager) {
         int position = parent.getChildAdapterPosition(view);
         SlidingView slidingView = this.owner.owner;
         if (position == 0 || slidingView.host.isRefreshing()) {
            return;
         }

         if (slidingView.host.getHeaderView() == null && slidingView.host.headerView == null) {
            outRect.top = AndroidUtilities.dp(2.0F);
         } else {
            // the first adapter position belongs to the header
            position--;
            GridLayoutManagerBase layoutManager = slidingView.gridLayoutManager;
            // The cache is refreshed before lastPosition is read, so the comparison uses current
            // data.
            layoutManager.updateCache();
            if (position > layoutManager.lastPosition) {
               outRect.top = AndroidUtilities.dp(2.0F);
            }
         }

         // With a header this checks the shifted position; without one, the raw adapter position.
         outRect.right = !slidingView.gridLayoutManager.isLastInRow(position) ? AndroidUtilities.dp(2.0F) : 0;
      }
   }
}
