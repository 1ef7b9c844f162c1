package unnamed;
import org.telegram.messenger.LocaleController;

import android.content.Context;

public final class MinutesAdapter extends IntSetting {
   @Override
   public final CharSequence formatLabel(int value) {
      return LocaleController.formatString(value, "Minutes");
   }

   public MinutesAdapter(Context context, RenderHost host) {
      super(context, host);
   }
}
