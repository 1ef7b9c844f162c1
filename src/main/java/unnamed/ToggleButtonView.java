/*
 * A pill-shaped search-bar button that shows either text or an icon and can cross-fade that
 * content into a round drawable. Two animators drive it: animatedSelected blends the accent fill,
 * and animatedVisibility swaps the content for roundBackground. Colors are read once from the
 * bar's resources provider in applyTheme and cached, so a theme change shows only after applyTheme
 * runs again. Width follows the measured text, so a text change re-measures it and asks both this
 * view and the bar to lay out again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ToggleButtonView extends View implements PointerListener {
  /**
   * The theme button text color, used at 20% alpha for the background of accent buttons.
   */
  public int accentColor;
  /**
   * The selection progress, animating over 380 ms. Its target is the selected flag, and
   * getTargetVisibleFactor maps that target to 1 or 0.
   */
  public final ValueAnimator2 animatedSelected;
  /**
   * The progress of the swap from text or icon to roundBackground, animating over 250 ms. At 0
   * only the content is drawn, and at 1 only roundBackground.
   */
  public final ValueAnimator2 animatedVisibility;
  public final Paint fillPaint = new Paint(1);
  public final Drawable icon;
  /**
   * The midpoint between the theme blend color and normalColor, which the accent fill blends
   * toward as selection progresses.
   */
  public int mixedColor;
  public int normalColor;
  /**
   * Always true in this constructor, so getButtonId returns 1.
   */
  public final boolean primary;
  public final PlaceholderDrawable2 roundBackground;
  public final SearchActionBar searchField;
  public final ButtonShape shape;
  public final ButtonStyle style;
  /**
   * Reused by onDraw for the accent fill so drawing allocates no rectangle.
   */
  public final RectF tempRect = new RectF();
  public final TextPaint textPaint = new TextPaint(1);
  public CharSequence text;
  /**
   * The pixel width of text in textPaint, or 0 for null text. setText keeps it in step with text.
   */
  public float textWidth;
  public ToggleButtonView(Context context, SearchActionBar searchField, String text) {
    super(context);
    Interpolators2 interpolator;
    animatedSelected = new ValueAnimator2(0, this, interpolator = Interpolators2.DEFAULT, 380L, true);
    animatedVisibility = new ValueAnimator2(1, this, interpolator, 250L, false);
    this.searchField = searchField;
    primary = true;
    style = (ButtonStyle) StyleRegistry.buttonStyle.get();
    shape = (ButtonShape) StyleRegistry.buttonShape.get();
    this.text = text;
    // mutate() gives this view its own drawable state, so the color filter and alpha set here do
    // not affect other users of the same resource.
    icon = context.getDrawable(2131231371).mutate();
    roundBackground = new PlaceholderDrawable2(AndroidUtilities.dp(18.0F), AndroidUtilities.dp(2.0F), -1);
    // The callback lets the drawable's invalidations reach this view, and verifyDrawable accepts
    // it so they are honoured.
    roundBackground.setCallback(this);
    textPaint.setTypeface(AndroidUtilities.getTypeface());
    textPaint.setTextSize(AndroidUtilities.dp(15.0F));
    // applyTheme sets the colors. The text is measured only after the typeface and size are set,
    // because measuring earlier would give a wrong textWidth.
    applyTheme();
    CharSequence currentText = this.text;
    textWidth = currentText != null ? textPaint.measureText(currentText, 0, currentText.length()) : 0.0F;
    this.setContentDescription(text);
    this.setOnClickListener(new AsyncTableModel(this, (byte) 1));
  }
  public final void applyTheme() {
    SearchActionBar bar = searchField;
    RenderHost resourcesProvider = bar.resourcesProvider;
    normalColor = Theme.getColor(Theme.buttonKey, resourcesProvider);
    // Mixing at 0.5 takes the halfway point between the two theme colors.
    mixedColor = ColorUtils2.mix(0.5F, Theme.getColor(Theme.buttonBlendKey, resourcesProvider), normalColor);
    int color = Theme.getColor(Theme.buttonTextKey, resourcesProvider);
    accentColor = color;
    int iconColor = bar.iconColor;
    ButtonStyle currentStyle = style;
    ButtonStyle accent = ButtonStyle.ACCENT;
    // Only the accent style uses the theme's button text color
    if (currentStyle != accent) {
      color = iconColor;
    }
    PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    icon.setColorFilter(filter);
    roundBackground.setColor(color);
    textPaint.setColor(color);
    // Accent buttons get the accent color at 20% alpha as background, and other styles get the
    // bar's button background color. The 23dp radius is half the fixed 46dp height, so the ends
    // are fully round.
    this.setBackground(Theme.createRoundRect(currentStyle == accent ? Theme.multAlpha(0.2F, accentColor) : bar.buttonBackgroundColor, AndroidUtilities.dp(23.0F), AndroidUtilities.dp(23.0F)));
    this.invalidate();
  }
  public int getButtonId() {
    int id;
    if (primary) {
      id = 1;
    } else {
      id = 0;
    }
    return id;
  }
  /**
   * An icon-only shape or empty text gives a fixed 46dp width. Otherwise MathUtils.computeWidth
   * gets 32, the rounded-up text width and 46dp as the minimum width.
   */
  public int getButtonWidth() {
    if (shape != ButtonShape.ICON && !TextUtils.isEmpty(text)) {
      int minWidth = AndroidUtilities.dp(46.0F);
      return MathUtils.computeWidth(32.0F, (int) Math.ceil(textWidth), minWidth);
    }
    return AndroidUtilities.dp(46.0F);
  }
  public ButtonShape getShape() {
    return shape;
  }
  public ButtonStyle getStyle() {
    return style;
  }
  /**
   * An animator tick. Id 0 is also what setSelectedAnimated passes, and it makes the bar update
   * its animation state. Every tick redraws this view.
   */
  @Override
  public final void onPointerMove(int id, float value, float velocity, PageState state) {
    if (id == 0) {
      searchField.updateAnimationState();
    }
    this.invalidate();
  }
  @Override
  public final void onIndexChanged(float value, int index) {
  }
  /**
   * When the target already equals selected, an animated request is a no-op. A non-animated
   * request goes ahead only while an animation is still running, so it can replace that animation.
   * Animation is used only when requested and the bar is visible to the user. The direct
   * onPointerMove call updates the bar at once instead of waiting for the first tick.
   */
  public final void setSelectedAnimated(boolean selected, boolean animated) {
    ValueAnimator2 animator = animatedSelected;
    if (animator.target == selected) {
      if (animated) {
        return;
      }
      PageState state = animator.pageState;
      if (state == null || !state.running) {
        return;
      }
    }
    SearchActionBar bar = searchField;
    animator.animateTo(selected, animated && bar.isVisibleToUser());
    onPointerMove(0, animator.value, 0.0F, null);
    bar.requestLayout();
  }
  /**
   * Equal text returns early without re-measuring or relayout. Null text measures as 0 width. Both
   * this view and the bar are asked to lay out, since the button width depends on the text.
   */
  public void setText(CharSequence newText) {
    if (TextUtils.equals(text, newText)) {
      return;
    }
    text = newText;
    this.setContentDescription(newText);
    CharSequence currentText = text;
    float width;
    if (currentText != null) {
      int length = currentText.length();
      width = textPaint.measureText(currentText, 0, length);
    } else {
      width = 0.0F;
    }
    textWidth = width;
    requestLayout();
    searchField.requestLayout();
  }
  /**
   * The swap animates only while the bar is visible to the user. Otherwise it jumps to the new
   * state.
   */
  public final void setVisibleAnimated(boolean visible) {
    boolean animated = searchField.isVisibleToUser();
    animatedVisibility.animateTo(visible, animated);
    invalidate();
  }
  /**
   * Moving this button also invalidates the bar so the bar redraws.
   */
  @Override
  public void setTranslationX(float translationX) {
    super.setTranslationX(translationX);
    searchField.invalidate();
  }
  @Override
  public final boolean verifyDrawable(Drawable drawable) {
    return drawable == roundBackground || super.verifyDrawable(drawable);
  }

  /**
   * Reports where the selection is heading (1 or 0), while getVisibleFactor reports its current
   * animated value. Accent buttons report 1 from both.
   */
  public float getTargetVisibleFactor() {
    if (style == ButtonStyle.ACCENT) {
      return 1.0F;
    }
    float factor;
    if (animatedSelected.target) {
      factor = 1.0F;
    } else {
      factor = 0.0F;
    }
    return factor;
  }
  public float getVisibleFactor() {
    if (style == ButtonStyle.ACCENT) {
      return 1.0F;
    }
    return animatedSelected.value;
  }
  /**
   * Only accent buttons draw their own fill. The text or icon and roundBackground are then drawn
   * with opposite scale and alpha, so both appear while visibility is between 0 and 1.
   */
  @Override
  public final void onDraw(Canvas canvas) {
    float width = getWidth();
    float height = getHeight();
    if (style == ButtonStyle.ACCENT) {
      // The fill color blends normalColor and mixedColor by the current selection progress.
      int color = ColorUtils2.mix(animatedSelected.value, mixedColor, normalColor);
      fillPaint.setColor(color);
      tempRect.set(0.0F, 0.0F, width, height);
      // A radius of half the height gives a full pill, for example 23dp on the 46dp height set in
      // onMeasure.
      float radius = height / 2.0F;
      canvas.drawRoundRect(tempRect, radius, radius, fillPaint);
    }
    float visibility = animatedVisibility.value;
    // Text or icon shrinks and fades out while the progress drawable grows in
    if (visibility < 1.0F) {
      // At visibility 0 the content draws at scale 1 and alpha 255. At visibility 0.5 it draws at
      // scale 0.8 and alpha 127.
      float scale = AndroidUtilities.lerp(1.0F, 0.6F, visibility);
      canvas.save();
      canvas.scale(scale, scale, width / 2.0F, height / 2.0F);
      float alphaFactor = 1.0F - visibility;
      int alpha = (int) (alphaFactor * 255.0F);
      if (shape != ButtonShape.ICON && !TextUtils.isEmpty(text)) {
        int oldAlpha = textPaint.getAlpha();
        // The fade multiplies the paint's existing alpha and restores it afterwards, so the color
        // alpha set in applyTheme survives the draw.
        textPaint.setAlpha((int) (oldAlpha * alphaFactor));
        // Since ascent is negative, this centres the text vertically. For example, height 46,
        // ascent -14 and descent 4 give a baseline of (46 - 4 + 14) / 2 = 28.
        float baseline = (height - textPaint.descent() - textPaint.ascent()) / 2.0F;
        CharSequence currentText = text;
        canvas.drawText(currentText, 0, currentText.length(), (width - textWidth) / 2.0F, baseline, textPaint);
        textPaint.setAlpha(oldAlpha);
      } else {
        float iconWidth = icon.getIntrinsicWidth();
        float iconHeight = icon.getIntrinsicHeight();
        // The icon is centred at its intrinsic size. For example, a 24x24 icon in a 46x46 view
        // gets bounds (11, 11, 35, 35).
        icon.setBounds((int) ((width - iconWidth) / 2.0F), (int) ((height - iconHeight) / 2.0F), (int) ((iconWidth + width) / 2.0F), (int) ((iconHeight + height) / 2.0F));
        icon.setAlpha(alpha);
        icon.draw(canvas);
      }
      canvas.restore();
    }
    if (visibility > 0.0F) {
      // roundBackground grows from scale 0.6 to 1 and fades in as visibility rises. It fills the
      // whole view before scaling.
      float scale = AndroidUtilities.lerp(0.6F, 1.0F, visibility);
      canvas.save();
      canvas.scale(scale, scale, width / 2.0F, height / 2.0F);
      roundBackground.setBounds(0, 0, (int) width, (int) height);
      roundBackground.setAlpha((int) (visibility * 255.0F));
      roundBackground.draw(canvas);
      canvas.restore();
    }
  }
  /**
   * The height is always 46dp, and the width comes from getButtonWidth.
   */
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getButtonWidth(), AndroidUtilities.dp(46.0F));
  }
}
