/*
 * Formats entries of a minute table as localized durations, using the largest unit that fits and
 * whole-number division. The thresholds are 60, 1440 (a day), 10080 (a week), 44640 (31 days) and
 * 525600 (365 days). For example, 4320 becomes 3 Days and 90 becomes 1 Hours, while zero uses a
 * fixed string resource.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;

public final class DurationAdapter extends IntSetting {
    public final int[] durations;

    public DurationAdapter(Context context, RenderHost resourceProvider, int[] durations) {
        super(context, resourceProvider);
        this.durations = durations;
    }

    @Override
    public final CharSequence format(int index) {
        int minutes = this.durations[index];
        if (minutes == 0) {
            return LocaleController.getString(2131746882, null);
        }
        if (minutes < 60) {
            return LocaleController.formatPluralString(minutes, "Minutes");
        }
        if (minutes < 1440) {
            return LocaleController.formatPluralString(minutes / 60, "Hours");
        }
        if (minutes < 10080) {
            return LocaleController.formatPluralString(minutes / 1440, "Days");
        }
        if (minutes < 44640) {
            return LocaleController.formatPluralString(minutes / 10080, "Weeks");
        }
        if (minutes < 525600) {
            return LocaleController.formatPluralString(minutes / 44640, "Months");
        }
        return LocaleController.formatPluralString(minutes / 525600, "Years");
    }
}
