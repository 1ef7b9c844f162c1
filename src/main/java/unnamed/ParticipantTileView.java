/*
 * Base tile for a call participant that records whether it is attached, holds the participant,
 * renderer and layout info, and fixes its own height while measuring. In parent-width mode the
 * height comes from layoutInfo. Otherwise it is derived from the display width split into columns
 * according to CallActivity flags. The width spec is always passed through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public abstract class ParticipantTileView extends FrameLayout {
   public final boolean useParentWidth;
   public HostState renderer;
   public boolean attached;
   public CallParticipantEntry participant;
   public ChatHost2 layoutInfo;
   public int position;

   public ParticipantTileView(Context context, boolean fitParent) {
      super(context);
      this.useParentWidth = fitParent;
   }

   public float getItemHeight() {
      // Without layoutInfo this falls back to the height from the last measure pass, which is 0
      // before the first one.
      return (this.layoutInfo != null) ? this.layoutInfo.getHeight() : getMeasuredHeight();
   }

   public CallParticipantEntry getParticipant() {
      return this.participant;
   }

   public HostState getRenderer() {
      return this.renderer;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.attached = false;
   }

   @Override
   public final void onMeasure(int wSpec, int hSpec) {
      if (this.useParentWidth) {
         ((View) getParent()).getMeasuredWidth();
         // This mode needs layoutInfo set before measuring, since its height is read here without
         // a null check.
         super.onMeasure(wSpec, View.MeasureSpec.makeMeasureSpec(this.layoutInfo.getHeight(), View.MeasureSpec.EXACTLY));
      } else {
         // Two columns normally and three in wide layout; HALF_COLUMNS overrides both and halves
         // the width.
         float n = CallActivity.WIDE_LAYOUT ? 3 : 2;
         // Example at density 3 with a display width of 1080: 1080 - 84 = 996, so 996 / 2 + 12 =
         // 510. In wide layout, (996 - 270) / 3 + 12 = 254.
         float w = AndroidUtilities.displaySize.x - (AndroidUtilities.dp(14f) << 1) + (CallActivity.WIDE_LAYOUT ? -AndroidUtilities.dp(90f) : 0);
         int h = (int) ((CallActivity.HALF_COLUMNS ? w / 2f : w / n) + AndroidUtilities.dp(4f));
         super.onMeasure(wSpec, View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
      }
   }

   public void setRenderer(HostState r) {
      this.renderer = r;
   }
}
