/*
 * Base for a backend whose tag field also holds the last text translated; subclasses supply log
 * and fetchTranslation. startTranslation picks a target language and a backend from PlusSettings,
 * then hands the text, language and callback to a StringFetchTask that it starts. translate picks
 * the language the same way and fetches synchronously on the calling instance. It returns null
 * when the text repeats the previous call or the fetch throws IOException.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;

import org.telegram.messenger.LocaleController;

public abstract class LogBackend {
    public String tag;

    public abstract void log(LogEntry record);

    public LogBackend(String tag) {
        this.tag = tag;
    }

    public static void startTranslation(String text, String language, TranslationCallback callback) {
        String lang;
        // An explicit language wins. Otherwise the configured translation language is used, then
        // the locale, with Chinese in CN or TW getting a region suffix such as zh-CN unless the
        // provider is 3.
        if (TextUtils.isEmpty(language)) {
            Locale locale = LocaleController.getInstance().currentLocale;
            if (!PlusSettings.translationLanguage.isEmpty()) {
                lang = PlusSettings.translationLanguage;
            } else if (PlusSettings.translationProvider != 3 && locale.getLanguage().equals("zh") && (locale.getCountry().toUpperCase().equals("CN") || locale.getCountry().toUpperCase().equals("TW"))) {
                lang = locale.getLanguage() + "-" + locale.getCountry().toUpperCase();
            } else {
                lang = locale.getLanguage();
            }
        } else {
            lang = language;
        }

        try {
            // A tag whose two parts match ignoring case collapses to the first part, so de-DE
            // becomes de while zh-CN stays. A value like en- has no second part, throws inside the
            // try and keeps lang unchanged.
            if (!TextUtils.isEmpty(lang) && (lang.contains("-") || lang.contains("_"))) {
                String[] arg = lang.split(lang.contains("-") ? "-" : "_");
                if (arg[0].toLowerCase().equals(arg[1].toLowerCase())) {
                    lang = arg[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Provider 1 selects the Google backend; any other value selects the fallback one.
        LogBackend log = PlusSettings.translationProvider == 1 ? GoogleBackendFactory.getInstance() : FallbackBackendFactory.getInstance();
        StringFetchTask task = new StringFetchTask(log);
        task.key = text;
        task.value = lang;
        task.callback = callback;
        task.exception = null;
        task.execute();
    }

    public abstract String fetchTranslation(String text, String language) throws IOException;

    public final String translate(String text) {
        String lang;
        if (!PlusSettings.translationLanguage.isEmpty()) {
            lang = PlusSettings.translationLanguage;
        } else {
            Locale locale = LocaleController.getInstance().currentLocale;
            if (PlusSettings.translationProvider != 3 && locale.getLanguage().equals("zh") && (locale.getCountry().toUpperCase().equals("CN") || locale.getCountry().toUpperCase().equals("TW"))) {
                lang = locale.getLanguage() + "-" + locale.getCountry().toUpperCase();
            } else {
                lang = locale.getLanguage();
            }
        }

        try {
            if (!TextUtils.isEmpty(lang) && (lang.contains("-") || lang.contains("_"))) {
                String[] arg = lang.split(lang.contains("-") ? "-" : "_");
                if (arg[0].toLowerCase().equals(arg[1].toLowerCase())) {
                    lang = arg[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The text is recorded before fetching, so an identical second call returns null
            // without fetching, even when the first fetch failed.
            if (tag == null || !tag.equals(text)) {
                tag = text;
                return fetchTranslation(text, lang);
            }
        } catch (IOException e) {
        }

        return null;
    }

    public boolean isLoggable(Level level) {
        return true;
    }

    public void logInternalError(RuntimeException exception, LogEntry record) {
        Log.e("AbstractAndroidBackend", "Internal logging error", exception);
    }

    public LogBackend() {
    }
}
