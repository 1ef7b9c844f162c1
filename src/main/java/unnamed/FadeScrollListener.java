/*
 * A scroll listener that fades the owner's content view in once the first visible position is past
 * 0 and fades it out when the list is back at 0. The alpha animates over 150 ms.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FadeScrollListener extends RecyclerView.OnScrollListener {
   public final ScrollHeaderSheet owner;

   public FadeScrollListener(ScrollHeaderSheet owner) {
      this.owner = owner;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      ScrollHeaderHost host = this.owner;
      View contentView = host.contentView;
      boolean visible;
      if (host.layoutManager.findFirstVisibleItemPosition() != 0) {
         visible = true;
      } else {
         visible = false;
      }
      Boolean lastVisibleState = host.lastVisibleState;
      // A null lastVisibleState always lets the animation run. After that, a fade starts only when
      // the state flips, so scrolling from position 3 to 5 stays visible and starts nothing.
      if (lastVisibleState != null && visible == lastVisibleState.booleanValue()) {
         return;
      }

      // Any running fade is cancelled first, so a quick reversal starts from the current alpha.
      contentView.animate().cancel();
      contentView.animate().alpha(visible ? 1.0F : 0.0F).setDuration(150L).start();
      host.lastVisibleState = visible;
   }
}
