/*
 * Lays out a list row of fixed height with a 32dp icon at the start, a single-line title above a
 * smaller single-line subtitle, and an arrow at the end. An optional divider runs along the
 * bottom. Text and icon colours follow theme keys, and updateColors re-tints the background
 * drawable, when one is set, from the primary text colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class DividerRowView extends FrameLayout implements ColorKeyProvider {

   public EmojiCache emojiCache;
   public String text;
   public boolean showDivider;
   public ShapeDrawable background;
   public final ImageView icon;
   public final TextView titleView;
   public final ButtonCell subtitleView;


   public DividerRowView(Context context) {
      super(context);
      ImageView icon = new ImageView(context);
      this.icon = icon;
      this.addView(icon, LayoutHelper.createFrame(32, 32.0F, 19, 16.0F, 0.0F, 0.0F, 0.0F));
      TextView titleView = new TextView(context);
      this.titleView = titleView;
      ThemeUtils3.setTextColorKey(titleView, Theme.TEXT_PRIMARY, null);
      titleView.setTextSize(1, 16.0F);
      titleView.setMaxLines(1);
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.addView(titleView, LayoutHelper.createFrame(-1, -2.0F, 55, 68.0F, 7.0F, 54.0F, 0.0F));
      ButtonCell subtitleView = new ButtonCell((byte)12, context, this);
      this.subtitleView = subtitleView;
      ThemeUtils3.setTextColorKey(subtitleView, Theme.TEXT_SECONDARY, null);
      subtitleView.setTextSize(1, 13.0F);
      subtitleView.setMaxLines(1);
      subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      // The pivot sits at the left edge, so any scaling of the subtitle keeps its start aligned
      // with the title.
      subtitleView.setPivotX(0.0F);
      // Uses the same 68dp start and 54dp end margins as the title, which keeps both texts clear
      // of the icon and the arrow. Only the top offset differs.
      this.addView(subtitleView, LayoutHelper.createFrame(-1, -2.0F, 55, 68.0F, 30.0F, 54.0F, 0.0F));
      ImageView arrowView = new ImageView(context);
      arrowView.setScaleType(ImageView.ScaleType.CENTER);
      arrowView.setImageResource(2131231373);
      ThemeUtils3.setImageTintKey(arrowView, Theme.ICON, null, PorterDuff.Mode.SRC_IN);
      this.addView(arrowView, LayoutHelper.createFrame(32, 32.0F, 21, 0.0F, 0.0F, 18.0F, 0.0F));
   }

   @Override
   public final void addColorKeys(HashSet keys) {}

   @Override
   public final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      // The divider is drawn after the children, so the line sits over them. It starts 64dp in,
      // past the icon, and is one pixel high at the bottom edge.
      if(this.showDivider) {
         canvas.drawRect(AndroidUtilities.dp(64.0F), this.getHeight() - 1, this.getWidth(), this.getHeight(), Theme.DIVIDER);
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The parent's height is ignored: the row is measured at exactly 56dp tall and at the full
      // offered width.
      super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56.0F), 1073741824));
   }

   @Override
   public final void updateColors() {
      try {
         ShapeDrawable background = this.background;
         if(background != null) {
            // The colour is the primary text colour with its alpha scaled to one tenth. The icon
            // is invalidated so it redraws, and any exception is logged and ends the update.
            Theme.setDrawableColor(Theme.multAlpha(0.1F, Theme.getColor(null, Theme.TEXT_PRIMARY, false)), background);
            ImageView icon = this.icon;
            if(icon != null) {
               icon.invalidate();
            }
         }
      } catch (Exception e) {
         Logger2.error(e);
         return;
      }

   }
}
