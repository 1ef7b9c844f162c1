/*
 * RadialProgressView that also repaints an owner's view when it invalidates or changes alpha, with
 * the mode byte deciding what type the owner is.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.PhotoViewer;

public final class PhotoProgressView extends RadialProgressView {
   public final byte mode;
   public final Object owner;

   /**
    * Mode 3 marks owner as a PhotoViewer, whose progressHostView may be null.
    */
   public PhotoProgressView(PhotoViewer viewer, ContextThemeWrapper context, RenderHost renderHost) {
      this.mode = 3;
      this.owner = viewer;
      super(context, renderHost);
   }

   /**
    * Modes 0, 1 and 2 make setAlpha cast owner to ResponseHandler, ProgressHolder or Cell2 and
    * invalidate its parentView.
    */
   public PhotoProgressView(UploadListener listener, Context context, byte mode) {
      this.mode = mode;
      this.owner = listener;
      super(context, null);
   }

   /**
    * Only mode 3 forwards invalidation to the PhotoViewer host view; every other mode just
    * invalidates this view.
    */
   @Override
   public final void invalidate() {
      switch(this.mode) {
         case 3:
            super.invalidate();
            View hostView = ((PhotoViewer)this.owner).progressHostView;
            if (hostView != null) {
               hostView.invalidate();
            }

            return;
         default:
            super.invalidate();
      }
   }

   @Override
   public final void setAlpha(float alpha) {
      switch(this.mode) {
         case 0:
            super.setAlpha(alpha);
            ((ResponseHandler)this.owner).parentView.invalidate();
            return;
         case 1:
            super.setAlpha(alpha);
            ((ProgressHolder)this.owner).parentView.invalidate();
            return;
         case 2:
            super.setAlpha(alpha);
            ((Cell2)this.owner).parentView.invalidate();
            return;
         // Any mode other than 0, 1 or 2 treats owner as a PhotoViewer, as the first constructor
         // sets it.
         default:
            super.setAlpha(alpha);
            View hostView = ((PhotoViewer)this.owner).progressHostView;
            if (hostView != null) {
               hostView.invalidate();
            }

      }
   }
}
