package org.telegram.messenger;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.tgnet.TLRPC;

/**
 * The app's strings and date/number formats in the current language. A string is found by its
 * resource id or by its key (the resource's name); plural strings are stored under the key with a
 * suffix for the plural form ("_zero", "_one", "_two", "_few", "_many", "_other").
 */
public class LocaleController {

    public static boolean isRTL;

    private static volatile LocaleController Instance;

    public Locale currentLocale;
    public Locale locale;
    private final HashMap<String, String> localeValues = new HashMap<>();
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat timeFormatter;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat yearDateFormatter;
    private SimpleDateFormat dayFormatter;
    private SimpleDateFormat weekdayFormatter;

    public static LocaleController getInstance() {
        LocaleController local = Instance;
        if (local == null) {
            synchronized (LocaleController.class) {
                local = Instance;
                if (local == null) {
                    Instance = local = new LocaleController();
                }
            }
        }
        return local;
    }

    public LocaleController() {
        currentLocale = locale = Locale.getDefault();
        isRTL = TextUtils.getLayoutDirectionFromLocale(currentLocale) == android.view.View.LAYOUT_DIRECTION_RTL;
        recreateFormatters();
    }

    public void recreateFormatters() {
        Locale l = currentLocale;
        boolean is24 = ApplicationLoader.applicationContext == null || DateFormat.is24HourFormat(ApplicationLoader.applicationContext);
        timeFormatter = new SimpleDateFormat(is24 ? "HH:mm" : "h:mm a", l);
        dateFormatter = new SimpleDateFormat("d MMM", l);
        yearDateFormatter = new SimpleDateFormat("d MMM yyyy", l);
        dateTimeFormat = new SimpleDateFormat("d MMM yyyy, " + (is24 ? "HH:mm" : "h:mm a"), l);
        dayFormatter = new SimpleDateFormat("d MMMM", l);
        weekdayFormatter = new SimpleDateFormat("EEE", l);
    }

    public SimpleDateFormat getDateTimeFormat() {
        return dateTimeFormat;
    }

    public SimpleDateFormat getTimeFormatter() {
        return timeFormatter;
    }

    public SimpleDateFormat getDateFormatter() {
        return dateFormatter;
    }

    public SimpleDateFormat getYearDateFormatter() {
        return yearDateFormatter;
    }

    public SimpleDateFormat getDayFormatter() {
        return dayFormatter;
    }

    public SimpleDateFormat getWeekdayFormatter() {
        return weekdayFormatter;
    }

    /** The text in Latin letters (lower case), for matching searches typed in another script. */
    public String getTranslitString(String src) {
        if (src == null) {
            return null;
        }
        try {
            return android.icu.text.Transliterator.getInstance("Any-Latin; Latin-ASCII; Lower").transliterate(src);
        } catch (Exception e) {
            return src.toLowerCase(currentLocale);
        }
    }

    public String getTranslitString(String src, boolean onlyEnglish, boolean ru) {
        return getTranslitString(src);
    }

    // --- strings ---

    private static Context context() {
        return ApplicationLoader.applicationContext;
    }

    /** The string from the loaded values or the resources, or null when neither holds it. */
    private static String lookup(String key, int res) {
        LocaleController controller = getInstance();
        if (key != null) {
            String value = controller.localeValues.get(key);
            if (value != null) {
                return value;
            }
        }
        Context context = context();
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (res == 0 && key != null) {
            res = resources.getIdentifier(key, "string", context.getPackageName());
        }
        if (res != 0) {
            try {
                return resources.getString(res);
            } catch (Resources.NotFoundException ignore) {
            }
        }
        return null;
    }

    /** The string, or what a missing one shows. */
    private static String text(String key, int res) {
        String value = lookup(key, res);
        return value != null ? value : missing(key);
    }

    /** What a missing string shows: its key, or nothing when it has none. */
    private static String missing(String key) {
        return key != null ? key : "";
    }

    public static String getString(int res) {
        return text(null, res);
    }

    public static String getString(int res, String key) {
        return text(key, res);
    }

    public static String getString(String key, int res) {
        return text(key, res);
    }

    /** The string saved under this key; empty when there is none, so callers can fall back to their own text. */
    public static String getString(String key) {
        String value = lookup(key, 0);
        return value == null ? "" : value;
    }

    /** A string of the store build's own texts, looked up by its key. */
    public static String getHuaweiString(String key) {
        return text(key, 0);
    }

    public static String getText(int res, String key) {
        return getString(res, key);
    }

    public static String formatString(int res, String key, String fallback, Object... args) {
        String value = lookup(key, res);
        if (value == null) {
            value = fallback != null ? fallback : missing(key);
        }
        return format(value, args);
    }

    /**
     * A lone third string is the value's format argument (none when null): the callers of this form
     * never give a fallback, and the form with the fallback would otherwise take their argument.
     */
    public static String formatString(int res, String key, String arg) {
        return arg == null ? formatString(res, key, null, new Object[0]) : formatString(res, key, null, arg);
    }

    public static String formatString(String key, int res, Object... args) {
        return format(text(key, res), args);
    }

    private static String format(String value, Object... args) {
        if (args == null || args.length == 0) {
            return value;
        }
        try {
            return String.format(getInstance().currentLocale, value, args);
        } catch (Exception e) {
            FileLog.e(e);
            return value;
        }
    }

    // --- plurals ---

    /** The plural form of the number in the current language (English rules for other languages). */
    public static String stringForQuantity(int count) {
        String lang = getInstance().currentLocale.getLanguage();
        int n = Math.abs(count);
        if ("ru".equals(lang) || "uk".equals(lang) || "be".equals(lang)) {
            if (n % 10 == 1 && n % 100 != 11) {
                return "one";
            } else if (n % 10 >= 2 && n % 10 <= 4 && (n % 100 < 12 || n % 100 > 14)) {
                return "few";
            }
            return "many";
        }
        return n == 1 ? "one" : "other";
    }

    private static String pluralValue(String key, int count) {
        if (key == null || key.isEmpty()) {
            return "";
        }
        String form = stringForQuantity(count);
        String value = lookup(key + "_" + form, 0);
        if (value == null && !"other".equals(form)) {
            value = lookup(key + "_other", 0);
        }
        return value != null ? value : key;
    }

    public static String formatPluralString(String key, int count, Object... args) {
        String value = pluralValue(key, count);
        Object[] all = new Object[1 + (args == null ? 0 : args.length)];
        all[0] = count;
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return format(value, all);
    }

    public static String formatPluralString(int count, String key, Object... args) {
        return formatPluralString(key, count, args);
    }

    /** The plural string with the number written with the separator between thousands. */
    public static String formatPluralString(char separator, String key, int count) {
        return pluralValue(key, count).replace("%1$d", formatNumber(count, separator));
    }

    /** The plural string with the number written with the separator between thousands, then the argument. */
    public static String formatPluralString(String key, int count, char separator, String arg) {
        return format(pluralValue(key, count).replace("%1$d", "%1$s"), formatNumber(count, separator), arg);
    }

    /** A lone third string after the count and key is the value's format argument, as in the form above. */
    public static String formatPluralString(int count, String key, String arg) {
        return arg == null ? formatPluralString(key, count) : formatPluralString(key, count, arg);
    }

    public static String formatPluralString(int res, String key, String fallback, Object... args) {
        int count = args != null && args.length > 0 && args[0] instanceof Number ? ((Number) args[0]).intValue() : 0;
        if (fallback != null && (key == null || key.isEmpty() || lookup(key + "_" + stringForQuantity(count), 0) == null && lookup(key + "_other", 0) == null)) {
            return format(fallback, args);
        }
        return formatPluralString(key, count, args != null && args.length > 1 ? java.util.Arrays.copyOfRange(args, 1, args.length) : new Object[0]);
    }

    public static String formatPlural(int count, String key, Object... args) {
        return formatPluralString(key, count, args);
    }

    public static String getPluralString(int count, String key, Object... args) {
        return formatPluralString(key, count, args);
    }

    // --- numbers and dates ---

    public static String formatNumber(long number, char separator) {
        StringBuilder sb = new StringBuilder(Long.toString(Math.abs(number)));
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            sb.insert(i, separator);
        }
        if (number < 0) {
            sb.insert(0, '-');
        }
        return sb.toString();
    }

    public static String formatDateTime(long date) {
        return getInstance().dateTimeFormat.format(date * 1000);
    }

    public static String formatDate(long date, boolean withYear) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(date * 1000);
        LocaleController controller = getInstance();
        if (!withYear && now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return controller.dateFormatter.format(then.getTime());
        }
        return controller.yearDateFormatter.format(then.getTime());
    }

    public static String formatDuration(int seconds) {
        if (seconds >= 60 * 60 * 24) {
            return formatPluralString("Days", seconds / (60 * 60 * 24));
        } else if (seconds >= 60 * 60) {
            return formatPluralString("Hours", seconds / (60 * 60));
        } else if (seconds >= 60) {
            return formatPluralString("Minutes", seconds / 60);
        }
        return formatPluralString("Seconds", seconds);
    }

    public static String formatTtl(int ttl) {
        if (ttl < 60) {
            return formatPluralString("Seconds", ttl);
        } else if (ttl < 60 * 60) {
            return formatPluralString("Minutes", ttl / 60);
        } else if (ttl < 60 * 60 * 24) {
            return formatPluralString("Hours", ttl / 60 / 60);
        } else if (ttl < 60 * 60 * 24 * 7) {
            return formatPluralString("Days", ttl / 60 / 60 / 24);
        }
        return formatPluralString("Weeks", ttl / 60 / 60 / 24 / 7);
    }

    public static String getCurrentLanguageCode() {
        return getInstance().currentLocale.toString();
    }

    /** Escapes a language-pack value for storing in an XML strings file. */
    public static String escapeString(String str, boolean escapeQuotes) {
        if (str == null) {
            return null;
        }
        String result = str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        if (escapeQuotes) {
            result = result.replace("\"", "\\\"").replace("'", "\\'");
        }
        return result;
    }

    /**
     * A date entity's text at the time now (ms): a relative one as its distance from now ("in 2
     * hours", "5 minutes ago", abbreviated when shortForm), others as the parts that it names (day
     * of week, short or long date, short or long time, in that order), date and time when it names
     * none.
     */
    public static String formatDateEntity(TLRPC.TL_messageEntityFormattedDate entity, long now, Locale locale, boolean shortForm) {
        long time = entity.date * 1000L;
        if (entity.relative) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, now, android.text.format.DateUtils.MINUTE_IN_MILLIS,
                    shortForm ? android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE : 0).toString();
        }
        java.util.Date date = new java.util.Date(time);
        StringBuilder text = new StringBuilder();
        if (entity.day_of_week) {
            text.append(new SimpleDateFormat("EEEE", locale).format(date));
        }
        if (entity.short_date || entity.long_date) {
            int style = entity.long_date ? java.text.DateFormat.LONG : java.text.DateFormat.SHORT;
            appendPart(text, java.text.DateFormat.getDateInstance(style, locale).format(date));
        }
        if (entity.short_time || entity.long_time) {
            int style = entity.long_time ? java.text.DateFormat.MEDIUM : java.text.DateFormat.SHORT;
            appendPart(text, java.text.DateFormat.getTimeInstance(style, locale).format(date));
        }
        if (text.length() == 0) {
            text.append(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT, locale).format(date));
        }
        return text.toString();
    }

    private static void appendPart(StringBuilder text, String part) {
        if (text.length() > 0) {
            text.append(", ");
        }
        text.append(part);
    }
}
