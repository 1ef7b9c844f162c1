/*
 * Rounded background whose fill color is looked up from the theme on every getColor call, with the
 * source chosen by the type byte. The FrameLayout constructor takes the type from its caller,
 * while the other three fix types 2, 1 and 4 and set a 1.25 factor and a 7 dp radius.
 */
package unnamed;

import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;

public final class ThemedColorItem extends RoundedBackground {
   public final byte type;
   public final Object target;

   /**
    * Callers must pair kind 0 with an ActionBarMenu and kind 3 with a SearchBarView, or the cast
    * in getColor fails.
    */
   public ThemedColorItem(FrameLayout layout, byte kind) {
      super();
      type = kind;
      target = layout;
   }

   public ThemedColorItem(ColorHolder holder) {
      super(1.25F);
      type = (byte)2;
      target = holder;
      radius = AndroidUtilities.dp(7.0F);
   }

   public ThemedColorItem(RenderHost host) {
      super(1.25F);
      type = (byte)1;
      target = host;
      radius = AndroidUtilities.dp(7.0F);
   }

   public ThemedColorItem(FadingView fadingView) {
      super(1.25F);
      type = (byte)4;
      target = fadingView;
      radius = AndroidUtilities.dp(7.0F);
   }

   @Override
   public final int getColor() {
      switch (this.type){
         case 0:
           return ((ActionBarMenu) this.target).parentLayout.actionBar.backgroundColor;
         case 1:
            return Theme.getColor(Theme.key_panelBackground, (RenderHost) this.target);
         case 2:
            return Theme.getColor(Theme.key_panelBackground, ((ColorHolder) this.target).parent.resourcesProvider);
         case 3:
            return Theme.getColor(Theme.key_searchBackground, ((SearchBarView) this.target).theme);
         // Reached for type 4 and for any type outside 0 to 3.
         default:
          return Theme.getColor(Theme.key_panelBackground, ((FadingView) this.target).host.resourcesProvider);
      }
   }
}
