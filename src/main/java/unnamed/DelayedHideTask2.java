/*
 * Runnable that acts on a LocalVideoPreviewView by kind. Kind 0 clears frameReady and has the view
 * recompute its visibility. Any other kind makes the container INVISIBLE, which keeps its layout
 * space.
 */
package unnamed;

import android.view.View;

public final class DelayedHideTask2 implements Runnable {
   public final byte kind;
   public final LocalVideoPreviewView view;

   public DelayedHideTask2(LocalVideoPreviewView view, byte kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      LocalVideoPreviewView view = this.view;
      switch(kind) {
      case 0:
         view.frameReady = false;
         view.updateVisibility();
         break;
      default:
         view.container.setVisibility(View.INVISIBLE);
      }
   }
}
