/*
 * Builds a centered empty-state block: a 120 dp image above a medium-weight title and a smaller
 * subtitle, inside a vertical LinearLayout. Both text colors are resolved through the supplied
 * RenderHost, so they follow that host's theme rather than the global one. The constructor wires
 * the views and then applies colors once. Later recoloring goes through updateColors, and
 * addColorKeys tells callers which theme keys that method depends on.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class EmptyStateView extends FrameLayout implements ColorKeyProvider {
   /**
    * Color source for every Theme.getColor lookup here; a null host is passed straight through to
    * Theme.
    */
   public final RenderHost colorProvider;
   public final TextView subtitleView;
   public final TextView titleView;

   /**
    * Reapplies both text colors from the current theme; both text views must already exist, which
    * the constructor guarantees before its own call.
    */
   @Override
   public final void updateColors() {
      int color;
      TextView textView = this.titleView;
      color = Theme.titleTextKey;
      RenderHost colorProvider = this.colorProvider;
      color = Theme.getColor(color, colorProvider);
      textView.setTextColor(color);
      textView = this.subtitleView;
      color = Theme.getColor(Theme.subtitleTextKey, colorProvider);
      textView.setTextColor(color);
   }

   /**
    * Must list exactly the keys updateColors reads, so a caller watching these keys knows when to
    * recolor this view.
    */
   @Override
   public final void addColorKeys(HashSet set) {
      set.add(Theme.titleTextKey);
      set.add(Theme.subtitleTextKey);
   }

   public EmptyStateView(Context context, RenderHost colorProvider) {
      super(context);
      this.colorProvider = colorProvider;
      // Adds 42 dp of empty space above and below the content; no horizontal padding.
      this.setPadding(0, AndroidUtilities.dp(42.0F), 0, AndroidUtilities.dp(42.0F));
      this.setTag(Integer.valueOf(-33024));
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      this.addView(layout, LayoutHelper.createFrameWithGravity(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
      BackupImageView avatarView = new BackupImageView(context);
      avatarView.setImageDrawable(new DrawableView2(2131820923, AndroidUtilities.dp(120.0F), AndroidUtilities.dp(120.0F)));
      layout.addView(avatarView, LayoutHelper.createLinear(120, 120, Gravity.CENTER, 0, 0, 0, 0));
      this.titleView = new TextView(context);
      this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
      this.titleView.setTypeface(AndroidUtilities.getMediumTypeface());
      this.titleView.setGravity(Gravity.CENTER);
      // The subtitle field is whatever this helper returns, given the layout, the title view,
      // margin params and the context. It is then sized, centered and added to the layout below.
      this.subtitleView = ActionNames.addAndCreateTextView(layout, this.titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 32, 12, 32, 8), context);
      this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      this.subtitleView.setGravity(Gravity.CENTER);
      layout.addView(this.subtitleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 32, 0, 32, 0));
      // Runs last because it dereferences both text views, which are only assigned above.
      this.updateColors();
   }

   /**
    * Forces the width to EXACTLY the offered size whatever the parent's mode, e.g. AT_MOST 1080
    * becomes EXACTLY 1080, so the centered column always spans the full width; the height spec is
    * passed through unchanged.
    */
   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      widthSpec = MeasureSpec.getSize(widthSpec);
      super.onMeasure(MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY), heightSpec);
   }
}
