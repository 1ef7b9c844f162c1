/*
 * Collects thin wrappers over Android platform calls plus a few self-contained routines: CSS-style
 * cursor names mapped to pointer icons, code-point case checks and conversions with a fallback
 * below API 24, UTC date formatting, relative time formatting and a LIKE-to-regex translator. It
 * also builds a process-wide cache of flag overrides read from a text file in device-protected
 * storage. That cache lives in overrideSource; getHermeticFileOverrides fills it under a class
 * lock, and once filled every later call returns the same object without locking.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.icu.lang.UCharacter;
import android.icu.text.DateFormat;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.Log;
import android.view.PointerIcon;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.stream.IntStream;

/**
 * Static helpers around platform APIs, character handling and hermetic flag overrides.
 */
public abstract class PlatformUtils {
  public static boolean isNotificationEnabled(NotificationManager manager) {
    return manager.areNotificationsEnabled();
  }
  public static IntStream codePointsOf(CharSequence str) {
    return MultiTaskAdapter.codePointStream(str);
  }
  public static IntStream codePoints(CharSequence str) {
    return MultiTaskAdapter.charStream(str);
  }
  /**
   * Returns a context backed by device-protected storage, which can be read before the user
   * unlocks the device.
   */
  public static Context deviceProtectedContext(Context context) {
    return context.createDeviceProtectedStorageContext();
  }
  public static File deviceProtectedCodeCacheDir(Context context) {
    return deviceProtectedContext(context).getCodeCacheDir();
  }
  public static PointerIcon defaultPointerIcon(Context context) {
    return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
  }
  public static LocaleList localeListOf(Locale... locales) {
    return new LocaleList(locales);
  }
  /**
   * Maps CSS cursor keywords to system pointer icons, with synonyms sharing one icon, for example
   * e-resize and col-resize both give the horizontal double arrow. Any other name passes null to
   * setPointerIcon, and a null name throws NullPointerException from the string switch.
   */
  public static void setCursorStyle(View view, String cursor) {
    switch (cursor) {
      case "alias": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_ALIAS)); break;
      case "cell": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_CELL)); break;
      case "col-resize":
      case "ew-resize":
      case "e-resize":
      case "w-resize": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)); break;
      case "context-menu": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_CONTEXT_MENU)); break;
      case "copy": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_COPY)); break;
      case "crosshair": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_CROSSHAIR)); break;
      case "no-drop":
      case "not-allowed": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_NO_DROP)); break;
      case "ne-resize":
      case "sw-resize":
      case "nesw-resize": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)); break;
      case "se-resize":
      case "nw-resize":
      case "nwse-resize": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)); break;
      case "n-resize":
      case "s-resize":
      case "row-resize":
      case "ns-resize": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)); break;
      case "grab": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_GRAB)); break;
      case "grabbing": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_GRABBING)); break;
      case "all-scroll":
      case "move": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_ALL_SCROLL)); break;
      case "help": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HELP)); break;
      case "pointer": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HAND)); break;
      case "progress":
      case "wait": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_WAIT)); break;
      case "none": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_NULL)); break;
      case "text": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_TEXT)); break;
      case "vertical-text": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_VERTICAL_TEXT)); break;
      case "zoom-in": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_ZOOM_IN)); break;
      case "zoom-out": view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_ZOOM_OUT)); break;
      default: view.setPointerIcon(null); break;
    }
  }
  public static boolean isUserUnlocked2(Context context) {
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
  public static void clearRemoteInputHistory(Notification.Builder builder) {
    builder.setRemoteInputHistory((CharSequence[]) null);
  }
  public static void setAllowGeneratedReplies(Notification.Action.Builder builder,
                                              boolean allowGeneratedReplies) {
    builder.setAllowGeneratedReplies(allowGeneratedReplies);
  }

  /**
   * Fixed ByteKey constants, each wrapping its own byte value.
   */
  public static final ByteKey tag18 = new ByteKey((byte)18);
  public static final ByteKey tag9 = new ByteKey((byte)9);
  public static final ByteKey tag10 = new ByteKey((byte)10);
  public static final ByteKey tag11 = new ByteKey((byte)11);
  public static final ByteKey tag12 = new ByteKey((byte)12);
  public static final ByteKey tag13 = new ByteKey((byte)13);
  public static final ByteKey tag14 = new ByteKey((byte)14);
  public static final ByteKey tag15 = new ByteKey((byte)15);
  public static final ByteKey tag16 = new ByteKey((byte)16);
  public static final ByteKey tag17 = new ByteKey((byte)17);
  public static final ByteKey tag4 = new ByteKey((byte)4);
  public static final ByteKey tag5 = new ByteKey((byte)5);
  public static final ByteKey tag6 = new ByteKey((byte)6);
  public static final ByteKey tag7 = new ByteKey((byte)7);
  public static final ByteKey tag8 = new ByteKey((byte)8);

  /**
   * Cached result of getHermeticFileOverrides; volatile so the unlocked read on the fast path sees
   * a value fully published by another thread. Null until a call finishes without an exception.
   */
  public static volatile Optional overrideSource;

  /**
   * Returns NoOverrides when the build is not an eng or userdebug build with dev or test keys,
   * when no data directory can be obtained, or when the file is absent; otherwise it returns a
   * PresentOptional wrapping ParsedOverrides. An IOException while reading is rethrown unchecked
   * and leaves the cache null, so a later call tries again.
   */
  public static Optional getHermeticFileOverrides(Context context) {
    Optional result = overrideSource;
    if (result != null) {
      return result;
    }
    synchronized (PlatformUtils.class) {
      // Double-checked locking.
      result = overrideSource;
      if (result != null) {
        return result;
      }

      // A release build, for example type user with release-keys, caches NoOverrides here without
      // touching the disk.
      String type = Build.TYPE;
      String tags = Build.TAGS;
      // Reading this field makes sure PhenotypeUris is initialized.
      HashMapStore uriCache = PhenotypeUris.uriCache;
      // Only continue if the build is eng or userdebug and has dev-keys or test-keys.
      if (!(type.equals("eng") || type.equals("userdebug"))
          || !(tags.contains("dev-keys") || tags.contains("test-keys"))) {
        result = NoOverrides.instance;
        overrideSource = result;
        return result;
      }

      // Reading this field makes sure UserManagerHolder is initialized.
      UserManager userManager = UserManagerHolder.userManager;
      // Below API 24, or when the context is already device-protected, the given context is used
      // as is; otherwise the file is read from device-protected storage.
      Context hermeticContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
          && !context.isDeviceProtectedStorage()
              ? deviceProtectedContext(context)
              : context;

      // Lifts StrictMode's disk read and write checks for the directory creation and file read
      // below; the finally block restores the previous policy on every exit, including the early
      // returns.
      StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
      try {
        StrictMode.allowThreadDiskWrites();
        File dir;
        try {
          // getDir creates the private directory if needed; a failure here is treated as having no
          // data directory.
          dir =
              new File(hermeticContext.getDir("phenotype_hermetic", Context.MODE_PRIVATE),
                  "overrides.txt");
        } catch (RuntimeException e) {
          // No data directory is available.
          Log.e("HermeticFileOverrides", "no data dir", e);
          overrideSource = NoOverrides.instance;
          return NoOverrides.instance;
        }
        Optional overrideFile;
        if (dir.exists()) {
          overrideFile = new PresentOptional(dir);
        } else {
          overrideFile = NoOverrides.instance;
        }

        if (!overrideFile.isPresent()) {
          result = NoOverrides.instance;
          overrideSource = result;
          return result;
        }

        File file = (File) overrideFile.get();
        // Each line must hold app, name and value separated by spaces; the split limit of 3 keeps
        // any further spaces inside the value, so com.app my%20flag a b gives app com.app, name my
        // flag and value a b. Lines with fewer than three parts are logged and skipped.
        try (BufferedReader reader = new BufferedReader(
            new InputStreamReader(new FileInputStream(file)))) {
          IndexedMapView overrides = new IndexedMapView(0);
          HashMap<String, String> interned = new HashMap<>();
          String line;
          while ((line = reader.readLine())  != null) {
            String[] split = line.split(" ", 3);
            if (split.length != 3) {
              Log.e("HermeticFileOverrides", new StringBuilder(9 + line.length())
                  .append("Invalid: ")
                  .append(line)
                  .toString());
              continue;
            }
            String app = new String(split[0]);
            String name = Uri.decode(new String(split[1]));
            // Decoded values are cached by their raw text so repeated values share one String; the
            // identity test value == larval checks whether decode returned its own input object.
            String value = interned.get(split[2]);
            if (value == null) {
              // Simple "interning" of decoded values; large strings are skipped unless
              // decoding left them unchanged.
              String larval = new String(split[2]);
              value = Uri.decode(larval);
              if (value.length() < 1024 || value == larval) {
                interned.put(larval, value);
              }
            }
            // Overrides are grouped in a nested map per app, created on the first line seen for
            // that app.
            IndexedMapView pkgMap = (IndexedMapView) overrides.get(app);
            if (pkgMap == null) {
              pkgMap = new IndexedMapView(0);
              overrides.put(app, pkgMap);
            }
            pkgMap.put(name, value);
          }
          String fileName = file.toString();
          String packageName = hermeticContext.getPackageName();
          Log.w("HermeticFileOverrides",
              new StringBuilder(28 + fileName.length() + String.valueOf(packageName).length())
              .append("Parsed ")
              .append(fileName)
              .append(" for Android package ")
              .append(packageName)
              .toString());
          result = new PresentOptional(new ParsedOverrides(overrides));
          overrideSource = result;
          return result;
        } catch (IOException e) {
          // Wrapped unchecked; the finally block still restores the StrictMode policy.
          throw new RuntimeException(e);
        }
      } finally {
        StrictMode.setThreadPolicy(oldPolicy);
      }
    }
  }
  /**
   * From API 24 ICU handles any code point; older releases use java.lang.Character on a single
   * UTF-16 unit, so a code outside 0 to 0xFFFF, such as 0x10000 or a negative value, is reported
   * and answered with false.
   */
  public static final boolean isUpperCaseChar(int code) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return UCharacter.isUpperCase(code);
    } else {
      if (code >= 0 && code <= 0xFFFF) {
        return Character.isUpperCase((char) code);
      } else {
        Logger5.reportError(StringFormat.prefixedInt(code, "Invalid Char code: "));
        return false;
      }
    }
  }
  public static final boolean isLowerCaseChar(int code) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return UCharacter.isLowerCase(code);
    } else {
      if (code >= 0 && code <= 0xFFFF) {
        return Character.isLowerCase((char) code);
      } else {
        Logger5.reportError(StringFormat.prefixedInt(code, "Invalid Char code: "));
        return false;
      }
    }
  }
  /**
   * Same split as the case checks above; on the old path an out-of-range code is reported and
   * mapped to 0 rather than returned unchanged.
   */
  public static final int toUpperChar(int code) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return UCharacter.toUpperCase(code);
    } else {
      if (code >= 0 && code <= 0xFFFF) {
        return Character.toUpperCase((char) code);
      } else {
        Logger5.reportError(StringFormat.prefixedInt(code, "Invalid Char code: "));
        return 0;
      }
    }
  }
  public static final int toLowerChar(int code) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return UCharacter.toLowerCase(code);
    } else {
      if (code >= 0 && code <= 0xFFFF) {
        return Character.toLowerCase((char) code);
      } else {
        Logger5.reportError(StringFormat.prefixedInt(code, "Invalid Char code: "));
        return 0;
      }
    }
  }

  /**
   * Both paths format in UTC, so the result is the UTC calendar day of the millisecond timestamp;
   * API 24 and above use the ICU skeleton yMMMEd, older releases the locale's FULL date style.
   */
  public static String formatDateWithYear(long date) {
    Locale locale = Locale.getDefault();
    String format;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      DateFormat dateFormat = DateFormat.getInstanceForSkeleton("yMMMEd", locale);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      format = dateFormat.format(new Date(date));
      return format;
    } else {
      java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
      dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
      format = dateFormat.format(new Date(date));
      return format;
    }
  }

  public static LocaleList configurationLocales(Configuration config) {
    return config.getLocales();
  }

  public static DecimalFormatSymbols decimalFormatSymbols(Locale locale) {
    return DecimalFormatSymbols.getInstance(locale);
  }

  /**
   * Converts a signed millisecond duration into one localized phrase, choosing the largest unit
   * whose threshold the magnitude reaches, with 30-day months and 365-day years.
   */
  public static String formatRelativeTime(long duration, Locale locale) {
    RelativeDateTimeFormatter formatter = RelativeDateTimeFormatter.getInstance(locale);
    boolean past;
    if (duration > 0) {
      past = true;
    } else {
      past = false;
    }
    // Rounds the magnitude to whole seconds but never below 1: -90000 ms gives 90 s, which is at
    // least 60 and under 3600, so minutes with round(1.5) = 2; 400 ms rounds to 0 and is lifted to
    // 1 second.
    duration = Math.max(1, Math.round(Math.abs(duration) / 1000.0));
    RelativeDateTimeFormatter.RelativeUnit unit;
    if (duration < 60) {
      unit = MultiTaskHandler.secondsUnit();
    } else {
      if (duration < 3600) {
        unit = MultiTaskHandler.minutesUnit();
        duration = Math.round(duration / 60.0);
      } else {
        if (duration < 86400) {
          unit = MultiTaskHandler.hoursUnit();
          duration = Math.round(duration / 3600.0);
        } else {
          if (duration < 2592000) {
            unit = MultiTaskHandler.daysUnit();
            duration = Math.round(duration / 86400.0);
          } else {
            if (duration < 31536000) {
              unit = MultiTaskHandler.monthsUnit();
              duration = Math.round(duration / 2.592E+6);
            } else {
              unit = MultiTaskHandler.yearsUnit();
              duration = Math.round(duration / 3.1536E+7);
            }
          }
        }
      }
    }
    RelativeDateTimeFormatter.Direction dir;
    // Positive durations take the direction from nextDirection, zero and negative ones from
    // lastDirection.
    if (past) {
      dir = MultiTaskHandler.nextDirection();
    } else {
      dir = MultiTaskHandler.lastDirection();
    }
    return formatter.format(duration, dir, unit);
  }
  /**
   * Differs from formatDateWithYear only in the API 24 and above skeleton, which has no year; the
   * older path uses the same FULL style.
   */
  public static String formatDateMedium(long date) {
    Locale locale = Locale.getDefault();
    String format;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      DateFormat dateFormat = DateFormat.getInstanceForSkeleton("MMMEd", locale);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      format = dateFormat.format(new Date(date));
      return format;
    } else {
      java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
      dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
      format = dateFormat.format(new Date(date));
      return format;
    }
  }

  /**
   * Translates a SQL LIKE pattern into a Java regex: % becomes .*, _ becomes a single dot, and the
   * listed metacharacters are escaped so they match literally. For example a%b_c. gives a.*b.c\.
   * and 50\% gives 50%.
   */
  public static final String likeToRegex(String lit) throws Exception {
    StringBuilder builder = new StringBuilder();
    boolean blip = false;
    int litLen = lit.length();
    for (int i = 0; i < litLen; i ++) {
      char c = lit.charAt(i);
      // A backslash copies the next character without escaping it, so "\%" and "\_" become a
      // literal % and _; only a second backslash is escaped, so it matches a literal backslash.
      if (blip) {
        if (c == '\\') {
          builder.append("\\\\");
        } else {
          builder.append(c);
        }
        blip = false;
      } else {
        switch (c) {
          case '\\':
            blip = true;
            break;
          case '%':
            builder.append(".*");
            break;
          case '_':
            builder.append('.');
            break;
          case '{':
            builder.append("\\{");
            break;
          case '}':
            builder.append("\\}");
            break;
          case '[':
            builder.append("\\[");
            break;
          case ']':
            builder.append("\\]");
            break;
          case '(':
            builder.append("\\(");
            break;
          case ')':
            builder.append("\\)");
            break;
          case '^':
            builder.append("\\^");
            break;
          case '$':
            builder.append("\\$");
            break;
          case '?':
            builder.append("\\?");
            break;
          case '*':
            builder.append("\\*");
            break;
          case '+':
            builder.append("\\+");
            break;
          case '|':
            builder.append("\\|");
            break;
          case '.':
            builder.append("\\.");
            break;
          default:
            builder.append(c);
            break;
        }
      }
    }
    // A trailing backslash has nothing to escape, so the pattern is rejected.
    if (blip) {
      throw new Exception("LIKE pattern ends in backslash");
    }
    return builder.toString();
  }

}
