/*
 * Turns an integer setting value into a localized minutes label, letting LocaleController pick the
 * plural form that fits the value.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;

public final class MinutesLabelFormatter extends IntSetting {
    public MinutesLabelFormatter(Context context, RenderHost host) {
        super(context, host);
    }

    @Override
    public CharSequence format(int value) {
        return LocaleController.getPluralString(value, "Minutes");
    }
}
