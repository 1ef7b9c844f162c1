/*
 * Draws one of two passes for an OverlayView into the given bounds, chosen by the type byte. Type
 * 0 draws the chat list by hand, child by child, with overlays, reactions and footers. Any other
 * type composites the background layer, the content overlay and visible header pages, with alpha
 * tied to the theme transition fraction. measure does no measuring and only marks the stopwatch as
 * consumed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

public final class OverlayRenderer implements CanvasRectRenderer {
   public final byte type;
   public final OverlayView owner;

   public OverlayRenderer(OverlayView owner, byte type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void measure(Stopwatch stopwatch, RectF bounds) {
      stopwatch.consumed = true;
   }

   @Override
   public final void draw(Canvas canvas, RectF bounds) {
      switch (this.type) {
      case 0: {
         // A single timestamp is taken and passed to every drawChild call in this pass.
         long uptimeMillis = SystemClock.uptimeMillis();
         ChatFragment3 fragment = this.owner.chatFragment;
         // Children are drawn by hand only when the list is not scrolling or has over-scroll mode
         // 2 (OVER_SCROLL_NEVER); otherwise drawDefault draws the whole list.
         if (!fragment.recyclerView.isScrolling() || fragment.recyclerView.getOverScrollMode() == 2) {
            fragment.recyclerView.drawContent(canvas, bounds);
            int childIndex = 0;
            HostFragment listView;
            // The loop reads getChildCount on each pass and leaves listView pointing at the
            // recycler view for the foreground draw that follows.
            while (true) {
               int childCount = fragment.recyclerView.getChildCount();
               listView = fragment.recyclerView;
               if (childIndex >= childCount) {
                  break;
               }
               View child = listView.getChildAt(childIndex);
               // Children that shouldSkip rejects for these bounds are not drawn.
               if (!fragment.shouldSkip(child, bounds)) {
                  if (child instanceof ChatMessageCell) {
                     canvas.save();
                     canvas.translate(child.getX(), child.getY());
                     ChatMessageCell cell = (ChatMessageCell) child;
                     // The overlay is drawn before the child, offset by overlayOffset in the
                     // cell's own coordinates, so the cell then paints over it.
                     if (cell.hasOverlay()) {
                        canvas.save();
                        canvas.translate(0.0F, cell.overlayOffset);
                        cell.drawOverlay(canvas, true, false);
                        canvas.restore();
                     }
                     canvas.restore();
                     fragment.recyclerView.drawChild(canvas, child, uptimeMillis);
                     // Reactions are drawn after the child, so they appear on top of it.
                     if (cell.hasReactions()) {
                        canvas.save();
                        canvas.translate(cell.getX(), cell.getY());
                        cell.drawReactions(canvas);
                        canvas.restore();
                     }
                  } else {
                     boolean isFooterView = child instanceof MessageFragment;
                     HostFragment recyclerView = fragment.recyclerView;
                     // MessageFragment children are drawn normally and then have their footer
                     // painted over them.
                     if (isFooterView) {
                        MessageFragment footerView = (MessageFragment) child;
                        recyclerView.drawChild(canvas, child, uptimeMillis);
                        canvas.save();
                        canvas.translate(child.getX(), child.getY());
                        footerView.drawFooter(canvas);
                        canvas.restore();
                     } else {
                        recyclerView.drawChild(canvas, child, uptimeMillis);
                     }
                  }
               }
               childIndex++;
            }
            listView.drawForeground(canvas, bounds);
            return;
         }
         fragment.recyclerView.drawDefault(canvas, bounds);
         return;
      }
      default: {
         OverlayView owner = this.owner;
         ChatFragment3 fragment = owner.chatFragment;
         RectF clipBounds = owner.clipBounds;
         clipBounds.set(bounds);
         // Bounds are clipped to the owner view's area; if nothing is left, the pass draws
         // nothing.
         clipBounds.intersect(0.0F, 0.0F, owner.getWidth(), owner.getHeight());
         if (!clipBounds.isEmpty()) {
            float fraction = fragment.themeState.fraction;
            // The two alphas move in opposite directions: fraction 0.25 gives background alpha 191
            // and overlay alpha 63.
            int backgroundAlpha = (int) ((1.0F - fraction) * 255.0F);
            int overlayAlpha = (int) (255.0F * fraction);
            // A background-coloured rectangle with alpha scaled by fraction × 0.85 (0.425 at
            // fraction 0.5) is drawn only once the fraction is above zero.
            if (fraction > 0.0F) {
               canvas.drawRect(clipBounds, Theme.toPaint(Theme.multAlpha(fraction * 0.85F, fragment.getThemedColor(Theme.COLOR_BACKGROUND_KEY))));
            }
            ViewUtils.drawLayer(owner.backgroundLayer, canvas, bounds, fragment.recyclerView, owner, backgroundAlpha);
            ContentView contentOverlay = fragment.contentOverlay;
            if (contentOverlay != null) {
               ViewUtils.drawLayer(contentOverlay, canvas, bounds, contentOverlay, owner, overlayAlpha);
            }
            View header = fragment.header;
            if (header != null && header.getVisibility() == 0) {
               int childCount = fragment.header.getChildCount();
               for (int i = 0; i < childCount; i++) {
                  View child = fragment.header.getChildAt(i);
                  // Only visible PageCell children of the header draw their render view's section
                  // layer.
                  if (child instanceof PageCell && child.getVisibility() == 0) {
                     OverlayView renderView = ((PageCell) child).host.renderView;
                     ViewUtils.drawSection(renderView.sectionLayer, canvas, bounds, renderView, owner);
                  }
               }
            }
         }
         return;
      }
      }
   }
}
