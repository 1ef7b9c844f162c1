/*
 * Horizontal list row with a 40-by-40 avatar on the left and, to its right, a column holding a
 * single-line title and a single-line subtitle. The row spans the list width, wraps its height,
 * and has 14dp padding on each side with half that above and below.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ItemRowLayout extends LinearLayout {
   public final SpringController avatar;
   public final TextView subtitleView;
   public final TextView titleView;
   public ItemRowLayout(Context context, RenderHost renderHost) {
      super(context);
      // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
      this.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
      this.setOrientation(0);
      // Orientation 0 is horizontal, and gravity 16 centers the children vertically.
      this.setGravity(16);
      int padding = AndroidUtilities.dp(14.0F);
      // Integer division: if 14dp comes to 42 px, the top and bottom padding is 21 px each.
      int verticalPadding = padding / 2;
      this.setPadding(padding, verticalPadding, padding, verticalPadding);
      SpringController avatar = new SpringController(context);
      this.avatar = avatar;
      this.addView(avatar, LayoutHelper.createFrame(40.0F, 40));
      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setOrientation(1);
      // Weight 1 lets the text column take all the width left after the avatar, with a left margin
      // of 12.
      this.addView(textLayout, LayoutHelper.createLinear(1.0F, 0, -1, 12, 0, 0));
      TextView titleView = new TextView(context);
      this.titleView = titleView;
      StaticInitializers2.applyTextColor(titleView, Theme.KEY_TEXT_PRIMARY, renderHost);
      titleView.setTextSize(1, 16.0F);
      titleView.setTag(titleView);
      titleView.setMaxLines(1);
      textLayout.addView(titleView);
      TextView subtitleView = new TextView(context);
      this.subtitleView = subtitleView;
      StaticInitializers2.applyTextColorAlt(subtitleView, StaticInitializers2.getAlphaColor(Theme.KEY_TEXT_PRIMARY, 102), renderHost);
      subtitleView.setTextSize(1, 14.0F);
      subtitleView.setTag(subtitleView);
      subtitleView.setMaxLines(1);
      // Only the subtitle is ellipsized at the end; the title is limited to one line without an
      // ellipsis.
      subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      textLayout.addView(subtitleView);
   }
}
