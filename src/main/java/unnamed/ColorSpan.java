/*
 * Recolors spanned text with one of five paint treatments, picked by the kind byte set at
 * construction. Target is cast to a different type for each kind.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ColorSpan extends CharacterStyle {
  public final byte kind;
  public final Object target;

  /**
   * Kind and target must agree: 0 takes a RenderHost, 2 a ThemedItem, 3 a GramTransferView and any
   * kind above 3 an AnimationState2.
   */
  public ColorSpan(Object obj, byte b) {
    this.kind = b;
    this.target = obj;
  }

  public ColorSpan(ColorSource colorSource) {
    this.kind = (byte) 1;
    this.target = colorSource;
  }

  @Override
  public final void updateDrawState(TextPaint textPaint) {
    Object obj = this.target;
    switch (this.kind) {
      case 0:
        textPaint.setTypeface(AndroidUtilities.getMediumTypeface());
        // Alpha is saved and restored so the theme color changes only RGB and keeps any fade
        // already on the paint.
        int alpha = textPaint.getAlpha();
        textPaint.setColor(Theme.getColor(Theme.KEY_SPAN_TEXT, (RenderHost) obj));
        textPaint.setAlpha(alpha);
        return;
      case 1:
        textPaint.setColor(Theme.blendOver(Theme.multAlpha(0.55f, textPaint.getColor()), Theme.multAlpha(0.4f, ((ColorSource) obj).color)));
        return;
      case 2:
        ThemedItem themedItem = (ThemedItem) obj;
        textPaint.setColor(Theme.blendOver(Theme.multAlpha(0.55f, textPaint.getColor()), Theme.multAlpha(0.4f, Theme.getColor(Theme.KEY_SPAN_ACCENT, themedItem.renderHost))));
        return;
      case 3:
        textPaint.setColor(((GramTransferView) obj).textColor);
        return;
      default:
        float[] colorStops = ((AnimationState2) obj).colorStops;
        // With stops, the colors at stops 0 and 3 are mixed by the value at index 8, so the array
        // needs nine or more entries.
        int i = -9577217;
        if (colorStops != null) {
          int start = GradientColors.colorAt(-9577217, 0, colorStops);
          int end = GradientColors.colorAt(-9577217, 3, colorStops);
          i = ColorUtils2.mix(colorStops[8], start, end);
        }
        textPaint.setColor(i);
        return;
    }
  }
}
