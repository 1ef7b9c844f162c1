/*
 * Turns JSON descriptors into locale-aware strings with Android ICU: dates, numbers, plurals,
 * lists, case mapping, collation order and relative times. formatIntlValue parses the descriptor,
 * resolves the locale and options, then dispatches on "kind"; date kinds go through
 * createDateFormat, which uses getHourPattern for the hour field. The rest of the class is thin
 * wrappers over platform calls, plus an instant-app check whose result is cached in two shared
 * static fields.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.icu.text.Collator;
import android.icu.text.DateFormat;
import android.icu.text.ListFormatter;
import android.icu.text.NumberFormat;
import android.icu.text.PluralRules;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.Currency;
import android.icu.util.TimeZone;
import android.os.Build;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IntlFormatHelper {

  // Builds a date format from style options, or else from a skeleton assembled from the field options.
  public static DateFormat createDateFormat(JSONObject opts, String dateMethod, Locale locale) {
    DateFormat df = null;
    // -1 means no style was given; any value other than the four names also leaves it -1.
    int dateStyle = -1;
    switch (opts.optString("dateStyle")) {
      case "short": dateStyle = DateFormat.SHORT; break;
      case "medium": dateStyle = DateFormat.MEDIUM; break;
      case "long": dateStyle = DateFormat.LONG; break;
      case "full": dateStyle = DateFormat.FULL; break;
    }
    int timeStyle = -1;
    switch (opts.optString("timeStyle")) {
      case "short": timeStyle = DateFormat.SHORT; break;
      case "medium": timeStyle = DateFormat.MEDIUM; break;
      case "long": timeStyle = DateFormat.LONG; break;
      case "full": timeStyle = DateFormat.FULL; break;
    }
    // A style option takes priority: once one is set, every field option below is ignored and only
    // timeZone still applies.
    if (dateStyle >= 0) {
      df = timeStyle >= 0
          ? DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale)
          : DateFormat.getDateInstance(dateStyle, locale);
    } else if (timeStyle >= 0) {
      df = DateFormat.getTimeInstance(timeStyle, locale);
    }
    if (df == null) {
      // Each present field adds its pattern letters in a fixed order, so {year:"numeric",
      // month:"short", day:"numeric"} gives "yMMMd"; ICU then picks the locale's own order and
      // separators for that skeleton.
      StringBuilder skeleton = new StringBuilder();
      String v;
      if (!(v = opts.optString("era")).isEmpty()) skeleton.append(
          v.equals("long") ? "GGGG" : v.equals("narrow") ? "GGGGG" : "G");
      if (!(v = opts.optString("year")).isEmpty()) skeleton.append(
          v.equals("2-digit") ? "yy" : "y");
      if (!(v = opts.optString("month")).isEmpty()) skeleton.append(
          v.equals("long") ? "MMMM" :
              v.equals("short") ? "MMM" :
                  v.equals("narrow") ? "MMMMM" :
                      v.equals("2-digit") ? "MM" : "M");
      if (!(v = opts.optString("weekday")).isEmpty()) skeleton.append(
          v.equals("long") ? "EEEE" : v.equals("narrow") ? "EEEEE" : "EEE");
      if (!(v = opts.optString("day")).isEmpty()) skeleton.append(
          v.equals("2-digit") ? "dd" : "d");
      if (!(v = opts.optString("hour")).isEmpty()) skeleton.append(
          getHourPattern(opts, v.equals("2-digit")));
      // Only key presence is checked, so any minute or second value, even "numeric", yields
      // two-digit "mm"/"ss".
      if (opts.has("minute")) skeleton.append("mm");
      if (opts.has("second")) skeleton.append("ss");
      // With no field options the method name decides: "toLocaleTimeString" gets hour, minutes and
      // seconds only, "toLocaleString" gets "yMd" plus that time, and any other method gets "yMd"
      // alone.
      if (skeleton.length() == 0) {
        boolean hasTime = dateMethod.equals("toLocaleTimeString");
        boolean hasDate = dateMethod.equals("toLocaleTimeString") ||
            dateMethod.equals("toLocaleString");
        if (!hasTime) skeleton.append("yMd");
        if (hasDate) {
          skeleton.append(getHourPattern(opts, false));
          skeleton.append("mmss");
        }
      }
      // The zone name is appended last and also applies to the default skeletons above.
      if (!(v = opts.optString("timeZoneName")).isEmpty()) skeleton.append(
          v.equals("long") ? "zzzz" : "z");
      String pattern = skeleton.toString();
      df = DateFormat.getInstanceForSkeleton(pattern, locale);
    }
    String timeZone = opts.optString("timeZone");
    if (!timeZone.isEmpty()) {
      df.setTimeZone(TimeZone.getTimeZone(timeZone));
    }
    return df;
  }

  /**
   * Picks the hour letter: "j" lets ICU use the locale's preferred cycle, "h" forces 12-hour and
   * "H" 24-hour. An explicit hour12 overrides hourCycle; for example, hour12 false with zeroPadded
   * gives "HH", and hourCycle "h11" alone gives "h".
   */
  public static String getHourPattern(JSONObject opts, boolean zeroPadded) {
    String ch = "j";
    if (opts.has("hour12")) {
      ch = opts.optBoolean("hour12") ? "h" : "H";
    } else {
      switch (opts.optString("hourCycle")) {
        case "h11": case "h12": ch = "h"; break;
        case "h23": case "h24": ch = "H"; break;
      }
    }
    return zeroPadded ? ch + ch : ch;
  }

  // Formats a value described by a JSON descriptor (kind, value, locale, opts); returns "" on failure.
  public static String formatIntlValue(String descriptorJson) {
    // Below API 24 none of these ICU classes can be used, so every kind returns the empty string.
    if (Build.VERSION.SDK_INT < 24) return "";
    try {
      JSONObject d = new JSONObject(descriptorJson);
      JSONObject O = d.optJSONObject("opts");
      if (O == null) O = new JSONObject();
      final String loc;
      Object l = d.opt("locale");
      // For a locale list only the first tag is used; a missing or empty tag falls back to the
      // device default.
      if (l instanceof String) loc = (String) l;
      else if (l instanceof JSONArray) loc = ((JSONArray) l).optString(0, "");
      else loc = "";
      Locale L = loc.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(loc);
      // A missing or non-numeric value becomes 0. Date kinds treat it as epoch milliseconds,
      // truncated to long.
      double dvalue = d.optDouble("value", 0);
      switch (d.optString("kind")) {
        case "plural":
          return PluralRules.forLocale(L).select(dvalue);
        case "dateMethod":
          // "dateMethod" and "date" run the same path; "method" only matters when no style or
          // field option is given.
          return createDateFormat(O, d.optString("method"), L)
              .format(new Date((long) dvalue));
        case "date":
          return createDateFormat(O, d.optString("method"), L)
              .format(new Date((long) dvalue));
        case "number": {
          NumberFormat nf;
          switch (O.optString("style")) {
            case "percent": nf = NumberFormat.getPercentInstance(L); break;
            case "currency":
              nf = NumberFormat.getCurrencyInstance(L);
              String cc = O.optString("currency");
              // An unknown currency code is swallowed here, leaving the locale's default currency
              // instead of dropping the whole result.
              if (!cc.isEmpty()) try {
                nf.setCurrency(Currency.getInstance(cc));
              } catch (Exception ignore) {
              }
              break;
            default: nf = NumberFormat.getNumberInstance(L);
          }
          // Fraction-digit and grouping options are applied after the style instance is chosen, so
          // they override the style's defaults.
          if (O.has("minimumFractionDigits")) nf.setMinimumFractionDigits(
              O.optInt("minimumFractionDigits"));
          if (O.has("maximumFractionDigits")) nf.setMaximumFractionDigits(
              O.optInt("maximumFractionDigits"));
          if (O.has("useGrouping")) nf.setGroupingUsed(O.optBoolean("useGrouping"));
          return nf.format(dvalue);
        }
        case "list": {
          // ListFormatter needs API 26, so lists return "" on API 24 and 25 even though other
          // kinds work.
          if (Build.VERSION.SDK_INT < 26) return "";
          JSONArray a = d.optJSONArray("value");
          ArrayList<String> ls = new ArrayList<>();
          if (a != null) for (int i = 0; i < a.length(); i++)
            ls.add(String.valueOf(a.opt(i)));
          return ListFormatter.getInstance(L).format(ls);
        }
        case "lower": return d.optString("value").toLowerCase(L);
        case "upper": return d.optString("value").toUpperCase(L);
        case "compare": {
          Collator c = Collator.getInstance(L);
          // Collator results are reduced to "-1", "0" or "1" so callers see only the sign.
          return Integer.toString(Integer.signum(
              c.compare(d.optString("a"), d.optString("b"))));
        }
        case "relative": {
          String u = d.optString("unit", "second");
          // A trailing "s" is stripped so plural unit names match, e.g. "days" becomes "day"; an
          // unknown unit falls to seconds.
          if (u.endsWith("s")) u = u.substring(0, u.length() - 1);
          final RelativeDateTimeFormatter.RelativeUnit unit;
          switch (u) {
            case "year": unit = RelativeTimeUnits.yearsUnit(); break;
            case "month": unit = RelativeTimeUnits.monthsUnit(); break;
            case "week": unit = RelativeDateTimeFormatter.RelativeUnit.WEEKS; break;
            case "day": unit = RelativeTimeUnits.daysUnit(); break;
            case "hour": unit = RelativeTimeUnits.hoursUnit(); break;
            case "minute": unit = RelativeTimeUnits.minutesUnit(); break;
            default: unit = RelativeTimeUnits.secondsUnit();
          }
          RelativeDateTimeFormatter df = RelativeDateTimeFormatter.getInstance(L);
          // With numeric "auto", values -1, 0 and 1 for day, week, month and year become wording
          // such as "yesterday" or "next week", and 0 seconds becomes "now"; hours, minutes and
          // other values fall through to numeric output.
          if (O.optString("numeric").equals("auto")) {
            String s = null;
            if (dvalue == 0 && u.equals("second")) {
              s = df.format(RelativeDateTimeFormatter.Direction.PLAIN,
                  RelativeDateTimeFormatter.AbsoluteUnit.NOW);
            } else switch (u) {
              case "day":
                if (dvalue == -1) s = df.format(RelativeTimeUnits.lastDirection(), RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                else if (dvalue == 0) s = df.format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                else if (dvalue == 1) s = df.format(RelativeTimeUnits.nextDirection(), RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                break;
              case "week":
                if (dvalue == -1) s = df.format(RelativeTimeUnits.lastDirection(), RelativeDateTimeFormatter.AbsoluteUnit.WEEK);
                else if (dvalue == 0) s = df.format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.WEEK);
                else if (dvalue == 1) s = df.format(RelativeTimeUnits.nextDirection(), RelativeDateTimeFormatter.AbsoluteUnit.WEEK);
                break;
              case "month":
                if (dvalue == -1) s = df.format(RelativeTimeUnits.lastDirection(), RelativeDateTimeFormatter.AbsoluteUnit.MONTH);
                else if (dvalue == 0) s = df.format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.MONTH);
                else if (dvalue == 1) s = df.format(RelativeTimeUnits.nextDirection(), RelativeDateTimeFormatter.AbsoluteUnit.MONTH);
                break;
              case "year":
                if (dvalue == -1) s = df.format(RelativeTimeUnits.lastDirection(), RelativeDateTimeFormatter.AbsoluteUnit.YEAR);
                else if (dvalue == 0) s = df.format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.YEAR);
                else if (dvalue == 1) s = df.format(RelativeTimeUnits.nextDirection(), RelativeDateTimeFormatter.AbsoluteUnit.YEAR);
                break;
            }
            if (s != null) return s;
          }
          // Magnitude and direction are split because the formatter takes a non-negative amount:
          // -3 days gives abs 3 with lastDirection(), while 0 and positive values use
          // nextDirection().
          double abs = Math.abs(dvalue);
          RelativeDateTimeFormatter.Direction dir = dvalue < 0
              ? RelativeTimeUnits.lastDirection()
              : RelativeTimeUnits.nextDirection();
          return df.format(abs, dir, unit);
        }
      }
    } catch (Exception ignored) {
    }
    // Reached for unknown kinds and after any exception, including malformed JSON, so failures
    // give "" instead of throwing.
    return "";
  }

  /**
   * Wraps the bitmap as an adaptive icon so the launcher can mask and crop it into its own icon
   * shape.
   */
  public static Icon createAdaptiveIcon(Bitmap bitmap) {
    return Icon.createWithAdaptiveBitmap(bitmap);
  }

  public static void allowRemoteInputDataType(RemoteInput.Builder builder, String mime) {
    builder.setAllowDataType(mime, true);
  }

  public static WebViewClient getWebViewClient(WebView webView) {
    return webView.getWebViewClient();
  }

  public static PackageInfo getCurrentWebViewPackage() {
    return WebView.getCurrentWebViewPackage();
  }

  /**
   * Forwards to the platform call, which expects the started service to enter the foreground soon
   * after it starts.
   */
  public static void startForegroundServiceCompat(Context context, Intent intent) {
    context.startForegroundService(intent);
  }

  public static void setMenuItemTooltipText(MenuItem item, CharSequence tooltipText) {
    item.setTooltipText(tooltipText);
  }

  public static void setMenuItemContentDescription(MenuItem item, CharSequence contentDescription) {
    item.setContentDescription(contentDescription);
  }

  public static void setMenuItemIconTintList(MenuItem item, ColorStateList iconTintList) {
    item.setIconTintList(iconTintList);
  }

  public static void setMenuItemIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
    item.setIconTintMode(iconTintMode);
  }

  public static void setMenuItemNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
    item.setNumericShortcut(numericChar, numericModifiers);
  }

  public static void setMenuItemAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
    item.setAlphabeticShortcut(alphaChar, alphaModifiers);
  }

  /**
   * Cached result and the application context it was computed for; both are shared by every caller
   * and are only changed inside the synchronized method.
   */
  public static Boolean cachedInstantApp;
  public static Context cachedContext;

  /**
   * Returns the cached answer only when both fields are set and the same application context is
   * passed; any other context triggers a fresh check that replaces the cache.
   */
  public static synchronized boolean isInstantApp2(Context context) {
    Context applicationContext = context.getApplicationContext();
    if (cachedContext != null
        && cachedInstantApp != null
        && cachedContext == applicationContext) {
      return cachedInstantApp;
    }

    // Cleared first so a failed check cannot leave an old answer paired with the new context.
    cachedInstantApp = null;
    if (PlatformChecks.hasInstantAppApi()) {
      cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
    } else {
      try {
        // Without the platform API, finding this runtime class through the caller's class loader
        // counts as running as an instant app.
        context
            .getClassLoader()
            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedInstantApp = true;
      } catch (ClassNotFoundException e) {
        cachedInstantApp = false;
      }
    }
    cachedContext = applicationContext;
    return cachedInstantApp;
  }

  public static Intent registerReceiverCompat(Context context,
      BroadcastReceiver receiver, IntentFilter filter, int flags) {
    // Bit 4 selects registration with a broadcast permission from ReceiverPermissions; in that
    // branch no flags are passed on.
    if ((flags & 4) != 0) {
      return context.registerReceiver(
          receiver, filter, ReceiverPermissions.obtain(context), null /* scheduler */);
    } else {
      // Otherwise only bit 1 of flags is passed to the platform and every other bit is dropped, so
      // flags 3 registers with 1.
      return context.registerReceiver(
          receiver, filter, null /* broadcastPermission */, null /* scheduler */,
          flags & 1);
    }
  }
}
