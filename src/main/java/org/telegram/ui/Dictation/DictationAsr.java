package org.telegram.ui.Dictation;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import unnamed.DictationLanguage;

/**
 * On-device dictation: its speech models with the languages each one knows, and the download state
 * of their files. Holds only the members the files call.
 */
public final class DictationAsr {

    /** The on-device speech models known, each with its languages; none until models are listed. */
    public static volatile DictationLanguage[] languages = new DictationLanguage[0];

    /** Each model file being fetched, by file name: {bytes so far, total bytes}. */
    public static final ConcurrentHashMap<String, long[]> downloadProgress = new ConcurrentHashMap<>();

    /** Lets the dictation screens redraw the download state, on the UI thread. */
    public static void notifyDownloadProgress() {
        AndroidUtilities.runOnUIThread(() -> {
            for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
                NotificationCenter.getInstance(i).postNotification(NotificationCenter.DICTATION_UPDATED);
            }
        });
    }

    /** The language of a locale tag without its region: "pt-BR" and "pt_BR" give "pt". */
    public static String baseLanguage(String locale) {
        int end = 0;
        while (end < locale.length() && locale.charAt(end) != '-' && locale.charAt(end) != '_') {
            end++;
        }
        return locale.substring(0, end).toLowerCase(Locale.ROOT);
    }

    /** Of the locales of one language, the one this device is set to; null when it is none of them. */
    public static String pickPreferred(ArrayList<String> locales) {
        Locale device = Locale.getDefault();
        for (String locale : locales) {
            if (locale.replace('_', '-').equalsIgnoreCase(device.toLanguageTag())) {
                return locale;
            }
        }
        return null;
    }

    /**
     * The model's own code for a language: the language itself when the model knows it, else the
     * model's preferred locale of that language, else the language as given.
     */
    public static String mapLanguage(DictationLanguage model, String language) {
        if (model.supports(language)) {
            return language;
        }
        String[] locales = model.filterLocales(baseLanguage(language));
        return locales.length > 0 ? locales[0] : language;
    }
}
