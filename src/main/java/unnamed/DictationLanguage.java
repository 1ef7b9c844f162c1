package unnamed;

import java.util.ArrayList;

import org.telegram.ui.Dictation.DictationAsr;

public final class DictationLanguage {
    public final String code;
    public final String[] supported;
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

    public String mapLanguages(String str) {
        StringBuilder sb = new StringBuilder();
        for (String str2 : str.split(",")) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(DictationAsr.mapLanguage(this, str2));
        }
        return sb.toString();
    }

    public String describe() {
        return AlertPresenter.appendAll(new StringBuilder(), code, "");
    }

    public boolean supports(String str) {
        for (String str2 : supported) {
            if (str2.equals(str)) {
                return true;
            }
        }
        return false;
    }

    // Locales of the given base language, the preferred one first.
    public String[] filterLocales(String str) {
        String[] strArr = this.cachedLanguages;
        if (strArr == null) {
            strArr = languages;
        }
        ArrayList newArrayList = new ArrayList();
        for (String str2 : strArr) {
            if (DictationAsr.baseLanguage(str2).equals(str)) {
                newArrayList.add(str2);
            }
        }
        String preferred = DictationAsr.pickPreferred(newArrayList);
        if (preferred != null) {
            newArrayList.remove(preferred);
            newArrayList.add(0, preferred);
        }
        return (String[]) newArrayList.toArray(new String[0]);
    }
}
