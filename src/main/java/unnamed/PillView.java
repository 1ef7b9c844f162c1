/*
 * A View whose setAlpha first sets its own alpha and then passes the same value to its PillHost:
 * variant 0 calls setLanguagePillAlpha, and any other variant calls setPillAlpha.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PillView extends View {
   public final byte variant;
   public final PillHost pillHost;

   public PillView(Context context, PillHost host, byte variant) {
      super(context);
      this.variant = variant;
      this.pillHost = host;
   }

   @Override
   public final void setAlpha(float alpha) {
      switch(this.variant) {
      case 0:
         super.setAlpha(alpha);
         this.pillHost.setLanguagePillAlpha(alpha);
         break;
      default:
         super.setAlpha(alpha);
         this.pillHost.setPillAlpha(alpha);
      }

   }
}
