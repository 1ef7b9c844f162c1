/*
 * Shared callback object whose constructor byte picks what each interface method does: format
 * turns picker numbers into display text, apply3 builds format placeholders, and onAction handles
 * dialog buttons. One class serves as picker formatter, change listener, dialog listener, mapper
 * and task success listener, with only the type value telling the uses apart. Two static helpers
 * read and write a Configuration's colorMode.
 */
package unnamed;

import android.content.res.Configuration;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ByteSwitchHandler implements PickerFormatter, ChangeListener, Listener, ValueMapper2, OnSuccessListener {

    /**
     * Selects the branch taken in format, apply3 and onAction, and is fixed once the object is
     * built.
     */
    public final byte type;

    public ByteSwitchHandler(byte kind) {
        this.type = kind;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /**
     * Ignores value changes for every type.
     */
    @Override
    public final void onValueChange(IntSetting input, int value) {
    }

    /**
     * Types without a special branch, and any unknown type, zero-pad to at least two digits, so 7
     * gives "07" and 123 stays "123".
     */
    @Override
    public final String format(int value) {
        String format;

        switch (this.type) {

            case 0:
                return String.format("%02d", value);
            case 1:
                return String.format("%02d", value);
            case 2:
                // The value is treated as a zero-based index, so 2 is shown with the plural form
                // for 3.
                return LocaleController.formatPluralString(value + 1, "Times");
            case 3:
                return LocaleController.formatPluralString(value + 1, "Minutes");
            case 4:
                // Shows one fixed string whatever the value.
                return LocaleController.getString(R.string.NeverAutoDelete, null);
            case 5:
                // Zero shows a fixed string; otherwise value days are added to the current date
                // and time. A target in the current year shows day plus time, while crossing the
                // year, as when adding 5 days on December 30, shows the year date form.
                if (value == 0) {
                    format = LocaleController.getString(2131747173, null);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    calendar.add(Calendar.DAY_OF_YEAR, value);
                    long date = calendar.getTimeInMillis();
                    int newYear = calendar.get(Calendar.YEAR);
                    if (newYear == year) {
                        format = LocaleController.getInstance().getDayFormatter().format(date) + ", " + LocaleController.getInstance().getTimeFormatter().format(date);
                    } else {
                        format = LocaleController.getInstance().getYearDateFormatter().format(date);
                    }
                }
                return format;
            case 6:
                return String.format("%02d", value);
            case 7:
                return String.format("%02d", value);
            case 8:
                if (value == 0) {
                    format = LocaleController.getString(2131747173, null);
                } else {
                    Calendar calendar1 = Calendar.getInstance();
                    int year1 = calendar1.get(Calendar.YEAR);
                    calendar1.add(Calendar.DAY_OF_YEAR, value);
                    long date1 = calendar1.getTimeInMillis();
                    int newYear1 = calendar1.get(Calendar.YEAR);
                    if (newYear1 == year1) {
                        // Within the current year, offsets under 7 days show day plus time; longer
                        // ones use the day-time formatter unless the addDayToFormatterSchedule
                        // preference, true by default, is off, which leaves time only.
                        if (value < 7) {
                            format = LocaleController.getInstance().getDayFormatter().format(date1) + ", " + LocaleController.getInstance().getTimeFormatter().format(date1);
                        } else {
                            if (PlusSettings.plusConfigPrefs.getBoolean("addDayToFormatterSchedule", true)) {
                                format = LocaleController.getInstance().getDayTimeFormatter().format(date1);
                            } else {
                                format = LocaleController.getInstance().getTimeFormatter().format(date1);
                            }
                        }
                    } else {
                        format = LocaleController.getInstance().getYearDateFormatter().format(date1);
                    }
                }
                return format;
            case 9:
                return String.format("%02d", value);
            case 10:
                return String.format("%02d", value);
            case 12:
                // Hours wrap at 24 in 24-hour mode and at 12 otherwise, with 0 shown as 12 in
                // 12-hour mode: there 13 gives "01" and 12 gives "12", while 13 gives "13" in
                // 24-hour mode. Values from 24 up are wrapped by the AmPm24 string.
                boolean is24HourFormat = LocaleController.is24HourFormat;
                String format3 = String.format("%02d", (value % (is24HourFormat ? 24 : 12)) == 0 && !is24HourFormat ? 12 : value % (is24HourFormat ? 24 : 12));
                return value >= 24 ? LocaleController.formatString(R.string.AmPm24, null, null, format3) : format3;
            case 13:
                return String.format("%02d", value);
            case 14:
                // 0 turns the setting off, 1 to 15 pass straight to formatTtl, 16 to 20 map to 30,
                // 60, 3600, 86400 and 604800, and anything else gives an empty string.
                return value == 0 ? LocaleController.getString(R.string.TurnOff, null) : value >= 1 && value < 16 ? LocaleController.formatTtl(value) : value == 16 ? LocaleController.formatTtl(30) : value == 17 ? LocaleController.formatTtl(60) : value == 18 ? LocaleController.formatTtl(60 * 60) : value == 19 ? LocaleController.formatTtl(60 * 60 * 24) : value == 20 ? LocaleController.formatTtl(60 * 60 * 24 * 7) : "";
            case 15:
                return String.valueOf(value);
            case 16:
                // Indexes 0 to 10 pick a fixed label; every other index, negatives included, falls
                // back to the auto-download title.
                switch (value) {
                    case 0:
                        return LocaleController.getString(R.string.AutoplayAnimations, null);
                    case 1:
                        return LocaleController.getString(R.string.AutoplayStickers, null);
                    case 2:
                        return LocaleController.getString(R.string.AutoplayVideo, null);
                    case 3:
                        return LocaleController.getString(R.string.AutoplayGif, null);
                    case 4:
                        return LocaleController.getString(R.string.DownloadingFiles, null);
                    case 5:
                        return LocaleController.getString(R.string.ContactJoined, null);
                    case 6:
                        return LocaleController.getString(R.string.PinnedMessages, null);
                    case 7:
                        return LocaleController.getString(R.string.ContactsAndGroups, null);
                    case 8:
                        return LocaleController.getString(R.string.AutodownloadPrivateChats, null);
                    case 9:
                        return LocaleController.getString(R.string.ChannelsTitle, null);
                    case 10:
                        return LocaleController.getString(R.string.AutodownloadGroupChats, null);
                    default:
                        return LocaleController.getString(R.string.AutoDownloadOnTitle, null);
                }
            case 17:
                return String.format("%02d", value);
            case 18:
                return String.valueOf(value);
            case 19:
                return String.format("%02d", value);
            default:
                return String.format("%02d", value);
        }
    }

    /**
     * Type 24 yields a plain "%s"; any other type builds a positional specifier from an Integer
     * index plus one, so 0 gives "%1$s", and a non-Integer input throws ClassCastException.
     */
    @Override
    public final Object apply3(Object e) {
        switch (this.type) {
            case 24:
                return "%s";
            default:
                return "%" + (((Integer) e).intValue() + 1) + "$s";
        }
    }

    @Override
    public final void onSuccess(Object void_) {
        boolean enabled = GlobalFlags.enabled;
    }

    /**
     * Types 11 and 21 only dismiss the dialog; any other type leaves it open and clears Theme's
     * changing flag when it is set.
     */
    @Override
    public final void onAction(AlertDialog alertDialog, int which) {
        switch (this.type) {
            case 11:
                alertDialog.dismiss();
                break;
            case 21:
                alertDialog.dismiss();
                break;
            default:
                if (Theme.changing) {
                    Theme.setChanging(false);
                }
        }
    }

}
