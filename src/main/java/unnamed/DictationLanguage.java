/*
 * Holds one dictation language entry: its code, the tags it supports and its locale list. A cached
 * locale list takes precedence when present. Helpers map comma-separated language lists through
 * DictationAsr and test membership in supported. They also return the locales that share a base
 * language, with the preferred one first.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.ui.Dictation.DictationAsr;

public final class DictationLanguage {
    public final String code;
    public final String[] supported;
    /**
     * Volatile so that replacements made on other threads are seen; filterLocales falls back to
     * this list when cachedLanguages is null.
     */
    public volatile String[] languages;
    public volatile String[] cachedLanguages;
    public final ArrayList listeners = new ArrayList();
    public volatile float progress;
    public boolean loading, ready;
    public final ArrayList pending = new ArrayList();
    public volatile long timestamp, lastUpdate;
    public int pendingCount;

    public DictationLanguage(String str, String[] strArr, String[] strArr2, long j) {
        code = str;
        supported = strArr;
        languages = strArr2;
        timestamp = j;
    }

    /**
     * Splits on commas, maps each piece and rejoins them with commas; for example, "a,b" gives
     * map(a) + "," + map(b).
     */
    public String mapLanguages(String languageList) {
        StringBuilder sb = new StringBuilder();
        for (String language : languageList.split(",")) {
            // A comma goes before every mapped piece except the first.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(DictationAsr.mapLanguage(this, language));
        }
        return sb.toString();
    }

    public String describe() {
        return AlertPresenter.appendAll(new StringBuilder(), code, "");
    }

    /**
     * Linear, case-sensitive exact-match scan; returns false for an empty array.
     */
    public boolean supports(String language) {
        for (String entry : supported) {
            if (entry.equals(language)) {
                return true;
            }
        }
        return false;
    }

    // Locales of the given base language, the preferred one first.
    public String[] filterLocales(String baseLanguage) {
        String[] strArr = this.cachedLanguages;
        if (strArr == null) {
            strArr = languages;
        }
        ArrayList newArrayList = new ArrayList();
        for (String locale : strArr) {
            // A locale is kept only if its base language equals the requested one exactly.
            if (DictationAsr.baseLanguage(locale).equals(baseLanguage)) {
                newArrayList.add(locale);
            }
        }
        String preferred = DictationAsr.pickPreferred(newArrayList);
        // Moves the preferred locale to index 0 (remove drops its first occurrence); with no
        // preferred locale, the source order is kept.
        if (preferred != null) {
            newArrayList.remove(preferred);
            newArrayList.add(0, preferred);
        }
        return (String[]) newArrayList.toArray(new String[0]);
    }
}
