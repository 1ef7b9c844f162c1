/*
 * A sheet view that owns a StackLayoutAdapter and, on each measure pass, works out where every
 * item sits vertically. createAdapter stores the adapter in layoutState, and onMeasure reads it
 * back, so createAdapter must run before the first measure. The item tops and the total height are
 * written into the adapter's state for later use.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.UserConfig;

public final class ChildStackView extends SwipeFrame {
   public StackLayoutAdapter layoutState;

   @Override
   public final RecyclerView.Adapter createAdapter() {
      // The adapter is built for the currently selected account and this view's theme, and it
      // keeps a back-reference to this view through hostView.
      StackLayoutAdapter adapter = new StackLayoutAdapter(UserConfig.selectedAccount, this.theme);
      this.layoutState = adapter;
      adapter.hostView = this;
      return adapter;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      StackLayoutAdapter state = this.layoutState;
      Context context = this.getContext();
      int width = this.getMeasuredWidth();
      int height = this.getMeasuredHeight();
      ArrayList items = state.items;
      // One scratch cell is reused for every item, so each measure pass costs one allocation
      // whatever the item count.
      StackItemCell cell = new StackItemCell(context, state.theme);
      int top = 0;

      // Lay the items out one below another, recording each item's top offset.
      for(int i = 0; i < items.size(); ++i) {
         cell.bind((StackItem)items.get(i));
         // Each cell gets the full width exactly but is only capped by the height, so it reports
         // its natural height; for example, heights 40 and 60 give tops 0 and 40 and a totalHeight
         // of 100.
         cell.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
               View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
         ((StackItem)items.get(i)).top = top;
         top += cell.getMeasuredHeight();
      }

      state.totalHeight = top;
   }

   public ChildStackView(Context context, RenderHost renderHost) {
      super(context, renderHost);
   }
}
