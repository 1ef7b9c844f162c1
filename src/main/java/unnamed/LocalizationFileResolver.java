/*
 * Maps a Locale to the name of a bundled localization file, or null when there is none. It first
 * tries the full language tag for five region-specific variants, then falls back to the bare
 * language code.
 */
package unnamed;

import java.util.Locale;

public abstract class LocalizationFileResolver {

    /**
     * A null locale returns null. For example, "en-US" misses the first switch and matches "en",
     * giving localization_en.bin. "pt-PT" and "zh-SG" match neither switch and return null.
     */
    public static String getLocalizationFileName(Locale locale) {
        if (locale == null) {
            return null;
        }

        // The full tag is checked first because Portuguese and Chinese only have region-specific
        // files. The bare codes "pt" and "zh" are not in the second switch.
        switch (locale.toLanguageTag()) {
            case "pt-BR":
                return "localization_pt_br.bin";
            case "zh-CN":
                return "localization_zh_cn.bin";
            case "zh-TW":
                return "localization_zh_tw.bin";
            case "zh-HK":
                return "localization_zh_hk.bin";
            case "zh-MO":
                return "localization_zh_mo.bin";
        }

        // Only the language part is compared here, so any region or script on these locales is
        // ignored.
        switch (locale.getLanguage()) {
            case "ar":
                return "localization_ar.bin";
            case "be":
                return "localization_be.bin";
            case "bg":
                return "localization_bg.bin";
            case "ca":
                return "localization_ca.bin";
            case "de":
                return "localization_de.bin";
            case "en":
                return "localization_en.bin";
            case "eo":
                return "localization_eo.bin";
            case "es":
                return "localization_es.bin";
            case "eu":
                return "localization_eu.bin";
            case "fa":
                return "localization_fa.bin";
            case "fr":
                return "localization_fr.bin";
            case "gl":
                return "localization_gl.bin";
            case "hi":
                return "localization_hi.bin";
            case "hr":
                return "localization_hr.bin";
            case "in":
                return "localization_in.bin";
            case "it":
                return "localization_it.bin";
            case "iw":
                return "localization_iw.bin";
            case "ja":
                return "localization_ja.bin";
            case "ko":
                return "localization_ko.bin";
            case "nl":
                return "localization_nl.bin";
            case "pl":
                return "localization_pl.bin";
            case "ru":
                return "localization_ru.bin";
            case "sr":
                return "localization_sr.bin";
            case "tr":
                return "localization_tr.bin";
            case "uk":
                return "localization_uk.bin";
            case "ur":
                return "localization_ur.bin";
            case "uz":
                return "localization_uz.bin";
            // Any language not listed yields null, leaving the fallback to the caller.
            default:
                return null;
        }
    }

}
