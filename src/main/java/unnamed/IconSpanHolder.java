/*
 * Builds a CharSequence that shows a theme-tinted drawable icon followed by a fixed-width gap, and
 * caches it. Later calls rebuild the text only when no cached text exists or the screen density
 * has changed. While the density stays the same, only the icon's tint is refreshed in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class IconSpanHolder {
   public final int iconResId;
   public final int colorKey;
   public SpannableStringBuilder cachedText;
   public Drawable icon;
   public int color;
   public float density;
   /**
    * A value of -1, or anything up to 0, means the drawable's intrinsic size is used. Positive
    * values are taken as dp.
    */
   public int width = -1;
   public int height = -1;
   /**
    * Vertical shift in dp applied to the icon bounds.
    */
   public float topOffset = 4.66F;

   public IconSpanHolder(int iconResId, int colorKey) {
      this.iconResId = iconResId;
      this.colorKey = colorKey;
   }

   // Reuses the cached text while the screen density is unchanged, only refreshing the tint.
   public final CharSequence buildText(Context context, RenderHost resourcesProvider) {
      SpannableStringBuilder text = this.cachedText;
      int key = this.colorKey;
      // The cache holds only while both the text and the icon exist and the density recorded at
      // build time still matches.
      if (text != null && this.icon != null && AndroidUtilities.density == this.density) {
         if (this.color != Theme.getColor(key, resourcesProvider)) {
            // Because the cached text holds this same drawable, changing its color filter re-tints
            // the returned text without a rebuild.
            this.icon.setColorFilter(new PorterDuffColorFilter(this.color = Theme.getColor(key, resourcesProvider), PorterDuff.Mode.SRC_IN));
         }

         return this.cachedText;
      } else if (context == null) {
         // Without a context no drawable can be loaded, so null is returned and nothing is cached.
         return null;
      } else {
         SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
         this.density = AndroidUtilities.density;
         // mutate() gives this holder its own drawable state, so its color filter does not tint
         // other users of the same resource.
         Drawable icon = context.getResources().getDrawable(this.iconResId).mutate();
         this.icon = icon;
         icon.setColorFilter(new PorterDuffColorFilter(this.color = Theme.getColor(key, resourcesProvider), PorterDuff.Mode.SRC_IN));
         int intrinsicWidth = this.width;
         if (intrinsicWidth <= 0) {
            intrinsicWidth = icon.getIntrinsicWidth();
         } else {
            intrinsicWidth = AndroidUtilities.dp(intrinsicWidth);
         }

         int intrinsicHeight = this.height;
         if (intrinsicHeight <= 0) {
            intrinsicHeight = icon.getIntrinsicHeight();
         } else {
            intrinsicHeight = AndroidUtilities.dp(intrinsicHeight);
         }

         int m = AndroidUtilities.dp(this.topOffset);
         // Bounds span from m to height + m. For example, with height -1 and an intrinsic height
         // of 24 px, the bottom is 24 px plus dp(4.66).
         icon.setBounds(0, m, intrinsicWidth, intrinsicHeight + m);
         spannableStringBuilder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         // The icon span covers range 0–1 and a dp(2) FixedWidthSpan covers range 1–2.
         spannableStringBuilder.setSpan(new FixedWidthSpan(AndroidUtilities.dp(2.0F)), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         this.cachedText = spannableStringBuilder;
         return spannableStringBuilder;
      }
   }
}
