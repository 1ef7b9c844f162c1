/*
 * List view that reports horizontal scrolling as possible only while the host owner's
 * horizontalScrollEnabled is set and the base view itself can scroll that way.
 */
package unnamed;

import android.app.Activity;

public final class NonHorizontalScrollList extends BaseListView {
   public final ContentSource host;

   public NonHorizontalScrollList(ContentSource source, Activity activity, RenderHost renderHost, StarsTransactionsFragment fragment) {
      super(activity, renderHost, fragment);
      this.host = source;
   }

   @Override
   public final boolean canScrollHorizontally(int direction) {
      return this.host.owner.horizontalScrollEnabled && super.canScrollHorizontally(direction);
   }
}
