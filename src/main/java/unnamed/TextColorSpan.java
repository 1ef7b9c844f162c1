/*
 * Character span that sets the text paint color to its mutable color field on each draw-state
 * update, affecting appearance only.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class TextColorSpan extends CharacterStyle implements UpdateAppearance {

   public int color;

   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setColor(this.color);
   }
}
