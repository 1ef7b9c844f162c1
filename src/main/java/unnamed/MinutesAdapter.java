package unnamed;
import org.telegram.messenger.LocaleController;

import android.content.Context;

public final class MinutesAdapter extends IntSetting {
   @Override
   public final CharSequence format(int value) {
      return LocaleController.formatPluralString(value, "Minutes");
   }

   public MinutesAdapter(Context context, RenderHost host) {
      super(context, host);
   }
}
