package unnamed;

import java.util.ArrayList;

public abstract class BaseRequestHandler extends RecyclerAdapter2 {
   public final ListDiffCallback2 request = new ListDiffCallback2();

   public final void dispatchRequest(ArrayList oldItems, ArrayList newItems) {
      ArrayList items;
      if (newItems == null) {
         items = new ArrayList();
      } else {
         items = newItems;
      }

      ListDiffCallback2 callback = this.request;
      callback.oldItems = oldItems;
      callback.newItems = items;
      DiffCalculator.calculate(callback, true).dispatchUpdatesTo(this);
   }
}
