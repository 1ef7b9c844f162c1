/*
 * Builds a list row with a fixed height of 48dp, an optional icon and a single-line label, each
 * colored from theme keys through ThemeUtils3 for the given theme. The constructor builds the
 * selector background, the icon and the label. setContent then fills the row and shifts the label
 * past the icon only when an icon is shown. Icon placement and label padding mirror for
 * right-to-left locales.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class IconTextRow2 extends FrameLayout {

     public final ImageView icon;

     public final TextView label;

     public IconTextRow2(Context context, RenderHost theme) {

          super(context);
          // The same selector drawable is set as background and then passed to bindBackground with
          // the color spec for the same selector key.
          SafeRippleDrawable background = Theme.createSelectorDrawable(Theme.getColor(Theme.rowSelectorKey, theme), 2, -1);
          ColorSpec colors = ThemeUtils3.colorsFor(Theme.rowSelectorKey);

          setBackground(background);
          ThemeUtils3.bindBackground(this, background, null, colors, theme);

          setPadding(AndroidUtilities.dp(23), 0, AndroidUtilities.dp(23), 0);

          icon = new ImageView(context);
          icon.setScaleType(ImageView.ScaleType.CENTER);
          ThemeUtils3.bindIconColor(icon, Theme.rowIconKey, theme, PorterDuff.Mode.MULTIPLY);
          // The icon sits at the start edge, right in RTL and left otherwise, in a 40dp-tall frame
          // centered vertically.
          addView(icon, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 40, (LocaleController.isRTL ? Gravity.RIGHT  : Gravity.LEFT) | Gravity.CENTER_VERTICAL));

          label = new TextView(context);
          label.setLines(1);
          label.setSingleLine(true);
          label.setGravity(Gravity.CENTER_HORIZONTAL);
          label.setEllipsize(TextUtils.TruncateAt.END);
          ThemeUtils3.bindTextColor(label, Theme.rowTextKey, theme);
          // When a global text override is active, its color replaces the themed label color. It
          // is set again after addView.
          if (Theme.hasTextOverride) {
               label.setTextColor(Theme.overrideTextColor);
          }
          label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
          addView(label, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL));
          if (Theme.hasTextOverride) {
               label.setTextColor(Theme.overrideTextColor);
          }
     }

     public final void setContent(int resId, CharSequence text) {
          TextView label = this.label;
          label.setText(text);
          ImageView icon = this.icon;
          // A resId of 0 means no icon: the icon becomes INVISIBLE rather than GONE and the label
          // loses its start padding. Otherwise the label gets 56dp of padding on its start side,
          // the right side in RTL, so the text clears the icon.
          if (resId != 0) {
               icon.setImageResource(resId);
               icon.setVisibility(View.VISIBLE);
               label.setPadding(LocaleController.isRTL ? 0 : AndroidUtilities.dp(56), 0, LocaleController.isRTL ? AndroidUtilities.dp(56) : 0, 0);
          } else {
               icon.setVisibility(View.INVISIBLE);
               label.setPadding(0, 0, 0, 0);
          }
     }

     @Override
     public final void onMeasure(int width, int height) {
          // Height is forced to exactly 48dp whatever the parent asks; width follows the parent's
          // spec.
          super.onMeasure(width, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48), View.MeasureSpec.EXACTLY));
     }

     /**
      * Changes only the label's gravity, not the row's.
      */
     public void setGravity(int gravity) {
          label.setGravity(gravity);
     }

     public void setTextColor(int color) {
          label.setTextColor(color);
     }
}
