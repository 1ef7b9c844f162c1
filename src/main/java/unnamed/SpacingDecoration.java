/*
 * Pads items that a selector accepts with horizontal spacing, adds vertical spacing at the list's
 * first and last positions, and draws the list's foreground over the items. As a canvas rect
 * renderer, it draws that same foreground clipped to a given rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration implements CanvasRectRenderer {
  public final RecyclerListView drawer;
  public final Transformer2 selector;
  /**
   * Pixel value used for the left and right insets, the last item's bottom inset and, when
   * edgeSpacing is set, the first item's top inset.
   */
  public final int spacing;
  public final boolean edgeSpacing;

   public SpacingDecoration(RecyclerListView drawer, Transformer2 selector, int spacing, boolean edgeSpacing) {
     this.drawer = drawer;
     this.selector = selector;
     this.spacing = spacing;
     this.edgeSpacing = edgeSpacing;
   }

   @Override public final void measure(Stopwatch m, RectF rect) {
     m.running = true;
   }

   @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
     // The selector must return a Boolean, and items it rejects keep the zero offsets RecyclerView
     // passes in.
     boolean selected = ((Boolean)this.selector.transform(view)).booleanValue();
     if (selected) {
       outRect.left = outRect.right = this.spacing;
       RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
       RecyclerView.Adapter adapter = parent.getAdapter();
       if (holder != null && adapter != null) {
         int position = holder.getPosition();
         // Views without a known position (-1) get only side insets. In a 5-item list, position 0
         // gets a top inset and position 4 a bottom inset, and a 1-item list gets both.
         if (position != -1) {
           boolean isLast = false;
           boolean isFirst;
           if (position == 0) {
             isFirst = true;
           } else {
             isFirst = false;
           }

           if (position == adapter.getItemCount() - 1) {
             isLast = true;
           }

           if (isFirst) {
             // Without edgeSpacing, the first item gets a fixed 4dp top inset instead of spacing.
             outRect.top = this.edgeSpacing ? this.spacing : AndroidUtilities.dp(4.0F);
           }

           if (isLast) {
             outRect.bottom = this.spacing;
           }
         }
       }
     }
   }

   @Override public final void draw(Canvas canvas, RectF rect) {
     canvas.save();
     // Clipping between save and restore limits the foreground to rect without affecting later
     // drawing.
     canvas.clipRect(rect);
     this.drawer.drawForeground(canvas);
     canvas.restore();
   }

   @Override public final void onDrawOver(Canvas canvas, RecyclerView parent) {
     if (parent instanceof RecyclerListView) {
       ((RecyclerListView)parent).drawForeground(canvas);
     }

   }
}
