/*
 * An integer setting that shows each value as a localized plural string built from the "Minutes"
 * key.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;

public final class MinutesAdapter extends IntSetting {
   @Override
   public final CharSequence format(int value) {
      // The plural form is chosen by value through LocaleController.
      return LocaleController.formatPluralString(value, "Minutes");
   }

   public MinutesAdapter(Context context, RenderHost host) {
      super(context, host);
   }
}
