/*
 * Builds a fixed-height row view with a 72-wide box holding two overlapping round 46dp avatars, a
 * column of title, subtitle and detail lines, and a right-aligned badge. The constructor creates
 * every child and two icon spans once. onMeasure pins the height to 58 or 71dp from expanded, and
 * onDraw adds an optional bottom divider inset 72dp on the avatar side. A static helper caches
 * type 44 icon drawables by key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class ContactRowView extends LinearLayout {
   /**
    * Created lazily by loadCached and shared by all rows; nothing in this class removes entries.
    */
   public static HashMap cache;
   public final BackupImageView avatar;
   public final BaseTextView subtitleView;
   public final TextView titleView;
   public final TextView detailView;
   public final TextView badgeView;
   public final int type;
   public final BackupImageView secondaryAvatar;
   public final AvatarDrawable avatarLoader;
   public final LinearLayout.LayoutParams titleParams;
   public final SpannableString prefixSpan;
   public final SpannableString suffixSpan;
   /**
    * Read only by onMeasure (71dp when true, 58dp otherwise), so a change shows only after the
    * next measure pass.
    */
   public boolean expanded;
   /**
    * When true, onDraw paints a one-pixel line along the bottom edge.
    */
   public boolean showDivider;
   public int state = 1;

   /**
    * Children are kept in public final fields so their content can be set after construction, and
    * renderHost supplies the theme colours applied through ThemeUtils3.
    */
   public ContactRowView(int type, RenderHost renderHost, Context context) {
      super(context);
      this.type = type;
      // 0 is LinearLayout.HORIZONTAL, so the avatar box, text column and badge sit side by side in
      // that order.
      this.setOrientation(0);
      ViewGroup row = new RowContainer(this, context, renderHost);
      // The 72 width pairs with the dp(72) divider inset in onDraw, so the line starts where the
      // text begins.
      this.addView(row, LayoutHelper.create(72, -1, 0.0F, 115));
      this.avatar = new BackupImageView(context);
      this.avatar.setRoundRadius(AndroidUtilities.dp(46.0F));
      row.addView(this.avatar, LayoutHelper.createFrame(46, 46.0F, 16, 13.0F, 0.0F, 13.0F, 0.0F));
      this.avatarLoader = new AvatarDrawable((RenderHost)null);
      this.secondaryAvatar = new BackupImageView(context);
      this.secondaryAvatar.setRoundRadius(AndroidUtilities.dp(46.0F));
      // Same container and same 46x46 frame as avatar, so the two views overlap exactly.
      row.addView(this.secondaryAvatar, LayoutHelper.createFrame(46, 46.0F, 16, 13.0F, 0.0F, 13.0F, 0.0F));
      LinearLayout layout = new LinearLayout(context);
      // 1 is VERTICAL and gravity 19 is Gravity.CENTER_VERTICAL (16) plus LEFT (3), stacking the
      // three text lines centred in the row height.
      layout.setOrientation(1);
      layout.setGravity(19);
      this.addView(layout, LayoutHelper.create(-2, -1, 1.0F, 119));
      TextView titleView = new TextView(context);
      this.titleView = titleView;
      this.titleView.setTypeface(AndroidUtilities.getTypeface());
      ThemeUtils3.apply(this.titleView, Theme.primaryTextKey, renderHost);
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so all text sizes in this row are in dp rather than
      // sp.
      this.titleView.setTextSize(1, 16.0F);
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.titleView.setSingleLine(true);
      // Of all the children's layout params, only the title's are kept in a field, so its margins
      // stay reachable after construction.
      this.titleParams = LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 4.33F, -1, -2);
      layout.addView(titleView, this.titleParams);
      this.subtitleView = new BaseTextView(context, null);
      ThemeUtils3.apply(this.subtitleView, Theme.primaryTextKey, renderHost);
      this.subtitleView.setTextSize(1, 13.0F);
      this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      this.subtitleView.setSingleLine(true);
      layout.addView((View)this.subtitleView, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 0.33F, -1, -2));
      this.detailView = new TextView(context);
      ThemeUtils3.apply(this.detailView, Theme.secondaryTextKey, renderHost);
      this.detailView.setTextSize(1, 14.0F);
      this.detailView.setEllipsize(TextUtils.TruncateAt.END);
      this.detailView.setSingleLine(true);
      layout.addView((View)this.detailView, LayoutHelper.createFrame(-1, -2));
      TextView badgeView = new TextView(context);
      this.badgeView = badgeView;
      this.badgeView.setTypeface(AndroidUtilities.getTypeface());
      this.badgeView.setTextSize(1, 15.3F);
      // Gravity 5 is RIGHT; added after the text column, the badge sits at the row's trailing end.
      this.badgeView.setGravity(5);
      this.addView((View)this.badgeView, LayoutHelper.createWithMargins(-2, -2, 0.0F, 21, 8, 0, 20, 0));
      this.prefixSpan = new SpannableString("");
      Drawable drawable = MathUtils2.loadMutableDrawable(context, 2131233166);
      // ImageSpan takes its size from the drawable's bounds, so they must be set to 21dp square
      // before the span is built.
      drawable.setBounds(0, 0, AndroidUtilities.dp(21.0F), AndroidUtilities.dp(21.0F));
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
      // on the icon.
      this.prefixSpan.setSpan(new ImageSpan(drawable), 0, this.prefixSpan.length(), 33);
      this.suffixSpan = new SpannableString("");
      Drawable dr = MathUtils2.loadMutableDrawable(context, 2131232181);
      IconSpan span = new IconSpan(0, dr);
      span.useTint = false;
      span.setSize(AndroidUtilities.dp(18.0F));
      span.offsetY = AndroidUtilities.dp(0.5F);
      this.suffixSpan.setSpan(span, 0, this.suffixSpan.length(), 33);
   }

   /**
    * Type 44 lookups check the static map first and ask IconCache only on a miss; other types go
    * to IconCache every time. A null result is stored but reads back as a miss, so that key is
    * fetched again on each call.
    */
   public static BackgroundDrawable loadCached(int type, String key) {
      if (type != 44) {
         return IconCache.get(type, key);
      } else {
         // Only type 44 results are cached by key
         if (cache == null) {
            cache = new HashMap();
         }

         BackgroundDrawable drawable = (BackgroundDrawable)cache.get(key);
         if (drawable == null) {
            HashMap result = cache;
            BackgroundDrawable res = IconCache.get(44, key);
            result.put(key, res);
            drawable = res;
         }

         return drawable;
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.showDivider) {
         // LTR spans x from dp(72) to the width, RTL from 0 to width minus dp(72); at density 3
         // with width 1080 in RTL that is 0 to 864, one pixel tall at the bottom.
         canvas.drawRect((float)(LocaleController.isRTL ? 0 : AndroidUtilities.dp(72.0F)), (float)(this.getMeasuredHeight() - 1), (float)(this.getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(72.0F) : 0)), (float)this.getMeasuredHeight(), Theme.dividerPaint);
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // 1073741824 is MeasureSpec.EXACTLY; the parent's width is kept but made exact, and
      // heightMeasureSpec is ignored in favour of the fixed height.
      super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), 1073741824), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(this.expanded ? 71.0F : 58.0F), 1073741824));
   }
}
