/*
 * Scroll container for an update sheet that pushes its content down with top padding, so short
 * content sits at the bottom and tall content starts partway down. Every layout pass and scroll
 * change asks the owning sheet to update its overlay visibility.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import org.telegram.messenger.AndroidUtilities;

public final class BottomSheetScrollView2 extends NestedScrollView {

   public final UpdateAppAlertDialog sheet;
   /**
    * True only while onMeasure calls setPadding; see requestLayout.
    */
   public boolean ignoreRequestLayout;

   public BottomSheetScrollView2(UpdateAppAlertDialog sheet, Context context) {
      super(context, null);
      this.sheet = sheet;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      this.sheet.updateOverlayVisibility();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      UpdateAppAlertDialog sheet = this.sheet;
      View content = sheet.contentLayout;
      this.measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
      int contentHeight = content.getMeasuredHeight();
      // top padding defaults to two fifths of the height, less when the content is short
      int topPadding = height / 5 << 1;
      // With dp(90) at 90 px and a height of 1000, the default padding is 400. Content 500 px tall
      // gives 500 - 600 < 90, so the padding becomes 500 and the content ends at the bottom.
      // Content 800 px tall keeps the 400 px padding and scrolls.
      if(contentHeight - (height - topPadding) >= AndroidUtilities.dp(90.0F)) {
         if(contentHeight < AndroidUtilities.dp(90.0F) + height / 2) {
            topPadding = height - contentHeight;
         }
      } else {
         topPadding = height - contentHeight;
      }

      // Content taller than the view would give negative padding; zero keeps it at the top.
      if(topPadding < 0) {
         topPadding = 0;
      }

      if(this.getPaddingTop() != topPadding) {
         // Blocks the layout request from setPadding, since this already runs inside a measure
         // pass.
         this.ignoreRequestLayout = true;
         this.setPadding(0, topPadding, 0, 0);
         this.ignoreRequestLayout = false;
      }

      // Measures at exactly the given height (MeasureSpec EXACTLY), so the padding is taken from
      // that full height.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, 1073741824));
   }

   @Override
   public final void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      this.sheet.updateOverlayVisibility();
   }

   @Override
   public final void requestLayout() {
      if(!this.ignoreRequestLayout) {
         super.requestLayout();
      }
   }
}
