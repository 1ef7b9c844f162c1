/*
 * Draws one settings-style row: a 32 dp icon on the left, a title text in the middle and a 32 dp
 * arrow on the right, all vertically centered. An optional bottom divider is painted in onDraw
 * when showDivider is set. The row always takes the full offered width. setAsShowMore swaps the
 * icon for another image and tints it from a palette.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class RowView extends FrameLayout {
   public final ImageView icon;
   public final TextView title;
   public final ImageView arrow;
   public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   /**
    * Read only in onDraw, so a change shows on the next redraw.
    */
   public boolean showDivider;

   public RowView(Context context) {
      super(context);
      this.icon = new ImageView(context);
      this.icon.setScaleType(ImageView.ScaleType.CENTER);
      this.icon.setImageResource(2131231973);
      // Icon occupies 10 dp plus 32 dp from the left edge; the title's 64 dp side margins keep its
      // text clear of both the icon and the arrow.
      this.addView(this.icon, LayoutHelper.createFrame(32, 32.0F, Gravity.LEFT | Gravity.CENTER_VERTICAL, 10.0F, 8.0F, 8.0F, 8.0F));
      this.title = new TextView(context);
      this.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
      this.addView(this.title, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 64.0F, 8.0F, 64.0F, 8.0F));
      this.arrow = new ImageView(context);
      this.arrow.setScaleType(ImageView.ScaleType.CENTER);
      this.arrow.setImageResource(2131231957);
      this.addView(this.arrow, LayoutHelper.createFrame(32, 32.0F, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 8.0F, 8.0F, 10.0F, 8.0F));
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.showDivider) {
         // Divider starts 64 dp from the left, in line with the title, and reaches the right edge
         // along the bottom. It is 0.66 dp thick but never less than one pixel.
         canvas.drawRect((float)AndroidUtilities.dp(64.0F), (float)(this.getHeight() - Math.max(AndroidUtilities.dp(0.66F), 1)), (float)this.getWidth(), (float)this.getHeight(), this.dividerPaint);
      }
   }

   /**
    * Same as the empty-state view: width forced to EXACTLY the offered size, height spec
    * unchanged.
    */
   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY), heightSpec);
   }

   public void setAsShowMore(PaletteColors colors) {
      ImageView iconView = this.icon;
      iconView.setImageResource(2131230888);
      // SRC_IN keeps the drawable's shape and alpha but replaces its color with the palette's icon
      // color.
      iconView.setColorFilter(new PorterDuffColorFilter(colors.iconColor, PorterDuff.Mode.SRC_IN));
   }
}
