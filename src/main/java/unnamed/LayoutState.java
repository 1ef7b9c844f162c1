/*
 * Mutable cursor for laying out RecyclerView items one at a time. nextView returns the view for
 * currentPosition and moves the cursor by itemDirection. When scrapList is set, views come only
 * from that list, matched by layout position and skipping removed items. assignPositionFromScrap
 * then moves currentPosition to the nearest remaining scrap view ahead in itemDirection, or to -1
 * when none is left. hasMore treats -1, or any position past the item count, as the end.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

public final class LayoutState {
  public int availableSpace;
  public int currentPosition;
  public int extraSpace;
  public boolean infinite;
  public int itemDirection;
  public int layoutDirection;
  public int lastScrollDelta;
  public int itemCount;
  public int offset;
  public List scrapList;
  public int scrollingOffset;
  public boolean stopInFocusable;

  public final void assignPositionFromScrap (View outView) {
    View focusView = null;
    int scrapSize = this.scrapList.size();
    // Starts at Integer.MAX_VALUE so that the first eligible view always becomes the best
    // candidate.
    int distance = 0x7FFFFFFF;
    int index = 0;
    while (index < scrapSize) {
      View view = ((ViewHolder)this.scrapList.get(index)).itemView;
      int scrapDistance = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
      if (view != outView && !((RecyclerView.LayoutParams)view.getLayoutParams()).isItemRemoved()) {
        // Signed distance along itemDirection. Views behind the cursor come out negative and are
        // skipped; for example, position 7, cursor 5 and direction -1 give -2.
        scrapDistance = (scrapDistance - this.currentPosition) * this.itemDirection;
        if (scrapDistance >= 0 && scrapDistance < distance) {
          focusView = view;
          distance = scrapDistance;
          // Distance 0 is the closest possible, so the search stops early.
          if (scrapDistance == 0) {
            break;
          }
        }
      }
      ++index;
    }
    if (focusView == null) {
      this.currentPosition = -1;
    } else {
      this.currentPosition = ((RecyclerView.LayoutParams)focusView.getLayoutParams()).getViewLayoutPosition();
    }
  }

  public final boolean hasMore (androidx.recyclerview.widget.RecyclerView.State state) {
    return this.currentPosition >= 0 && this.currentPosition < state.getItemCount();
  }

  public final View nextView (androidx.recyclerview.widget.RecyclerView.Recycler recycler) {
    if (this.scrapList != null) {
      int scrapCount = this.scrapList.size();
      int index = 0;
      while (index < scrapCount) {
        View scrapView = ((ViewHolder)this.scrapList.get(index)).itemView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) scrapView.getLayoutParams();
        // Only a non-removed scrap view at exactly currentPosition is returned. If none matches,
        // the result is null even though the recycler could have supplied a view.
        if (!lp.isItemRemoved() && this.currentPosition == lp.getViewLayoutPosition()) {
          assignPositionFromScrap(scrapView);
          return scrapView;
        }
        ++index;
      }
      return null;
    }
    // Without a scrap list, the recycler supplies the view, and the cursor then steps by
    // itemDirection.
    View view = recycler.getViewForPosition(this.currentPosition);
    this.currentPosition += this.itemDirection;
    return view;
  }
}
