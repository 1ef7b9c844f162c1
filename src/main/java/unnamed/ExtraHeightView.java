/*
 * Feeds its own laid-out height, plus a fixed margin, back to the owning host after every layout.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class ExtraHeightView extends ContainerHeightView {
  public final HeightHost owner;

   public ExtraHeightView(HeightHost owner, Context context, RenderHost renderHost) {
     super(context, renderHost);
     this.owner = owner;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
     super.onLayout(changed, left, top, right, bottom);
     HeightHost host = this.owner;
     // Measured height plus 78dp: at density 2 a 300px view yields 300 + 156 = 456.
     host.extraHeight = this.getMeasuredHeight() + AndroidUtilities.dp(78.0F);
     host.heightUpdater.update();
   }
}
