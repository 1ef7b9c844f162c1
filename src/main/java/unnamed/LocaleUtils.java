/*
 * Static helpers that move locale lists between Configuration objects, LocaleListCompat and the
 * process default. Every conversion goes through language-tag strings. In copyLocales, cfg1 is
 * only compared against cfg2. Result receives cfg2's locale list and its legacy locale field only
 * when the two lists differ.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public abstract class LocaleUtils {

   public static void copyLocales(Configuration cfg1, Configuration cfg2, Configuration result) {
      LocaleList local1 = cfg1.getLocales();
      LocaleList local2 = cfg2.getLocales();
      if (!local1.equals(local2)) {
         result.setLocales(local2);
         result.locale = cfg2.locale;
      }
   }

   public static LocaleListCompat getAppLocale(Configuration config) {
      return LocaleListCompat.forLanguageTags(config.getLocales().toLanguageTags());
   }

   public static void setDefaultLocale(LocaleListCompat locales) {
      LocaleList.setDefault(LocaleList.forLanguageTags(locales.toLanguageTags()));
   }

   public static void applyLocale(Configuration config, LocaleListCompat locales) {
      config.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
   }
}
