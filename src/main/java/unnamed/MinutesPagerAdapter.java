/*
 * Integer setting whose values are shown as localized plural counts of minutes.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;

public final class MinutesPagerAdapter extends IntSetting {

    public MinutesPagerAdapter(Context context, RenderHost renderHost) {
        super(context, renderHost);
    }

    @Override
    public final CharSequence format(int position) {
        // The position itself is the count, so position 5 gives the plural form for five minutes.
        return LocaleController.formatPluralString(position, "Minutes");
    }

}
