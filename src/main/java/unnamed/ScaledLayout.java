/*
 * Layout whose scaleSize passes each value through Theme.scaleValue; every id value takes that
 * same path.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class ScaledLayout extends AbstractLayout {
   public final byte id;

   public ScaledLayout(final int x, final int y, final int width, final int height, final RenderHost renderHost, final byte id) {
      super(x, y, width, height, renderHost);
      this.id = id;
   }

   @Override
   public final int scaleSize(final int value) {
      switch (this.id) {
         case 0:
            return Theme.scaleValue(value);
         default:
            return Theme.scaleValue(value);
      }
   }
}
