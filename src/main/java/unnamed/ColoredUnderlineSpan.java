/*
 * Text span that underlines its range and colors it by resolving the color key against the theme
 * at each draw, so a theme change shows on the next redraw.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
  public final int color;
  public final RenderHost theme;

  public ColoredUnderlineSpan(int color, RenderHost theme) {
    this.color = color;
    this.theme = theme;
  }

  @Override
  public final void updateDrawState(TextPaint tp) {
    tp.setColor(org.telegram.ui.ActionBar.Theme.getColor(color, theme));
    tp.setUnderlineText(true);
  }
}
