/*
 * Shows a horizontal row of bold text labels, one per name, inside a padded container centred in
 * this frame. The selected label is marked by colour only: each label's text colour is blended
 * between the normal and selected theme colours by its distance from the animator's current
 * position. The rounded background is either a drawable on the container or, when elevated, drawn
 * with a shadow in drawChild. The three theme keys used are reported through addColorKeys.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.LayoutHelper;

public final class SegmentedControl extends FrameLayout implements ColorKeyProvider {
  public final TabIndicatorLayout container;
  public final TextView[] labels;
  public final RenderHost theme;
  public int selectedIndex = 0;
  public final TimedAnimator positionAnimator;

  public boolean elevated = false;
  public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public SegmentedControl (Context context, CharSequence[] names, ThemeConfig themeConfig, RenderHost theme) {
    super(context);
    this.theme = theme;

    // The container is given this control and the theme at construction.
    this.container = new TabIndicatorLayout(this, context, theme);
    // The animator runs for 420 ms with the standard interpolator and is bound to this control
    // through a RepeatingTask.
    this.positionAnimator = new TimedAnimator(new RepeatingTask(this, (byte) 0), 420, Interpolators2.standard);

    container.setOrientation(LinearLayout.HORIZONTAL);
    container.setPadding(AndroidUtilities.dp(3), AndroidUtilities.dp(3), AndroidUtilities.dp(3), AndroidUtilities.dp(3));

    this.labels = new TextView[names.length];
    for (int i = 0; i < names.length; i++) {
      TextView label = new TextView(context);
      label.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(6), AndroidUtilities.dp(12), AndroidUtilities.dp(6));
      label.setTypeface(AndroidUtilities.getBoldTypeface());
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      label.setText(names[i]);
      // Each label's click handler gets its own index i and the theme config.
      label.setOnClickListener(new ClickDispatcher(this, themeConfig, i, (byte) 23));
      ViewEffects.apply(label);
      // Every label after the first gets a 3 dp left margin, so labels are spaced 3 dp apart.
      container.addView(label, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, i == 0 ? 0 : 3, 0, 0, 0));
      labels[i] = label;
    }
    addView(container, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    // Sets the first label colours and background, so the labels are coloured before any selection
    // change.
    updateColors();
  }

  public void refreshLabelColors () {
    // The result is used as a fractional label position that moves toward selectedIndex.
    final float pos = positionAnimator.animate(false, selectedIndex);
    for (int i = 0; i < labels.length; i++) {
      // 1 for the label at the animated position, fading to 0 one slot away
      final float focus = Utilities.clamp01(1f - Math.abs(pos - i));
      labels[i].setTextColor(ColorUtils2.blend(focus, ThemeColors.getColor(ThemeColors.keyLabelText, theme), ThemeColors.getColor(ThemeColors.keyLabelTextSelected, theme)));
    }
    container.invalidate();
  }

  @Override
  public void addColorKeys (HashSet set) {
    set.add(ThemeColors.keyLabelText);
    set.add(ThemeColors.keyLabelTextSelected);
    set.add(ThemeColors.keyBackground);
  }

  public void setSelected (int index) {
    // Selecting the current index again does nothing and leaves colours untouched.
    if (this.selectedIndex == index)
      return;
    this.selectedIndex = index;
    refreshLabelColors();
  }

  @Override
  public boolean drawChild (Canvas canvas, View child, long drawingTime) {
    // When elevated, the container's rounded background is drawn here with a shadow
    if (elevated && child == container) {
      final float shadowSize = AndroidUtilities.dpf(1.67f), shadowOffset = AndroidUtilities.dpf(0.67f);
      // Shadow of about 1.67 dp blur, shifted 0.67 dp down, in black with alpha 0x1f.
      shadowPaint.setShadowLayer(shadowSize, 0, shadowOffset, 0x1f000000);
      shadowPaint.setColor(ThemeColors.getColor(ThemeColors.keyBackground, theme));
      // A shared scratch rectangle, so no object is created on each draw.
      RectF r = AndroidUtilities.tmpRect;
      // The bounds are in this frame's coordinates, taken from the child's position and size.
      r.set(child.getX(), child.getY(), child.getX() + child.getWidth(), child.getY() + child.getHeight());
      canvas.drawRoundRect(r, AndroidUtilities.dp(18), AndroidUtilities.dp(18), shadowPaint);
    }
    // The container and labels are drawn on top of the shadowed background.
    return super.drawChild(canvas, child, drawingTime);
  }

  @Override
  public void updateColors () {
    refreshLabelColors();
    // When elevated, the container gets no background, since drawChild paints it. Changing
    // elevated only takes effect on the next updateColors.
    ShapeDrawable drawable = elevated ? null : ThemeColors.createRoundRectDrawable(AndroidUtilities.dp(18), ThemeColors.getColor(ThemeColors.keyBackground, theme));
    container.setBackground(drawable);
  }
}
