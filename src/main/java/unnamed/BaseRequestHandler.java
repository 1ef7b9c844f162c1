/*
 * Adapter base for animated list updates: dispatchRequest loads the old and new lists into one
 * reused diff callback, and DiffUtil sends the computed changes back to this adapter.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import org.telegram.ui.Components.RecyclerListView;

public abstract class BaseRequestHandler extends RecyclerListView.SelectionAdapter {
   public final ListDiffCallback2 request = new ListDiffCallback2();

   public final void dispatchRequest(ArrayList oldItems, ArrayList newItems) {
      ArrayList items;
      // A null new list is replaced by an empty one, so the callback is never given null.
      if (newItems == null) {
         items = new ArrayList();
      } else {
         items = newItems;
      }

      ListDiffCallback2 callback = this.request;
      callback.oldItems = oldItems;
      callback.newItems = items;
      DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(this);
   }
}
