/*
 * Builds a row with a themed check box, a bare 40dp view that takes taps for it, a content
 * container and a title, mirroring the layout for right-to-left locales. dispatchDraw adds an
 * optional divider line along the bottom edge when drawDivider is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class RowLayout2 extends FrameLayout {
   public final CheckBoxView iconView;
   public final TextView titleView;
   public boolean drawDivider;
   public final BoundaryProcessor owner;
   public final byte type;
   public byte mode;
   public final FrameLayout container;

   public RowLayout2(BoundaryProcessor owner, Context context, byte type) {
      super(context);
      this.type = type;
      this.owner = owner;
      this.iconView = new CheckBoxView(21, null, context);
      this.iconView.setDrawBackgroundAsArc(14);
      this.iconView.setColorKeys(Theme.checkboxBackgroundKey, Theme.checkboxBorderKey, Theme.checkboxCheckKey);
      View clickArea = new View(this.getContext());
      // The click area is added after the check box in both branches, so it lies on top of it and
      // receives the taps that RowClickListener handles.
      clickArea.setOnClickListener(new RowClickListener(this, (byte)0));
      this.container = new FrameLayout(context);
      this.titleView = new TextView(context);
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title is 16dp; gravity 5 is Gravity.RIGHT.
      this.titleView.setTextSize(1, 16.0F);
      this.titleView.setGravity(5);
      ThemeUtils3.applyTextColor(this.titleView, Theme.textColorKey, null);
      // Gravity 21 is right plus center-vertical and 19 is left plus center-vertical, so in
      // right-to-left locales the check box and click area sit at the right edge and the title at
      // the left.
      if (LocaleController.isRTL) {
         this.addView(this.iconView, LayoutHelper.createFrame(24, 24.0F, 21, 0.0F, 0.0F, 18.0F, 0.0F));
         this.addView(clickArea, LayoutHelper.createFrame(40, 40.0F, 21, 0.0F, 0.0F, 0.0F, 0.0F));
         this.addView(this.container, LayoutHelper.createFrame(-1, -2.0F, 0, 90.0F, 0.0F, 40.0F, 0.0F));
         this.addView(this.titleView, LayoutHelper.createFrame(69, -2.0F, 19, 0.0F, 0.0F, 0.0F, 0.0F));
      } else {
         this.addView(this.iconView, LayoutHelper.createFrame(24, 24.0F, 19, 18.0F, 0.0F, 0.0F, 0.0F));
         this.addView(clickArea, LayoutHelper.createFrame(40, 40.0F, 19, 0.0F, 0.0F, 0.0F, 0.0F));
         this.addView(this.container, LayoutHelper.createFrame(-1, -2.0F, 0, 48.0F, 0.0F, 90.0F, 0.0F));
         this.addView(this.titleView, LayoutHelper.createFrame(69, -2.0F, 21, 0.0F, 0.0F, 21.0F, 0.0F));
      }

   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      // Drawn after the children so the line sits on top; y is the last pixel row, height minus
      // one.
      if (this.drawDivider) {
         if (LocaleController.isRTL) {
            // In right-to-left locales the line runs from the left edge to 48dp short of the
            // right; otherwise it covers only the last 90dp on the right.
            canvas.drawLine(0.0F, this.getMeasuredHeight() - 1, this.getMeasuredWidth() - AndroidUtilities.dp(48.0F), this.getMeasuredHeight() - 1, Theme.dividerPaint);
         } else {
            canvas.drawLine(this.getMeasuredWidth() - AndroidUtilities.dp(90.0F), this.getMeasuredHeight() - 1, this.getMeasuredWidth(), this.getMeasuredHeight() - 1, Theme.dividerPaint);
         }

      }
   }
}
