/*
 * Builds three configurations with distinct single locales and calls copyLocales with equal and
 * then with differing sources. The target's fr-FR value shows whether a copy happened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.os.LocaleList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

    /** The target takes the second configuration's locales only when they differ from the first's. */
    @Test
    public void copiesLocalesOnlyWhenTheyDiffer() {
        Configuration en = new Configuration();
        en.setLocales(LocaleList.forLanguageTags("en-US"));
        Configuration de = new Configuration();
        de.setLocales(LocaleList.forLanguageTags("de-DE"));
        Configuration result = new Configuration();
        // fr-FR marks the untouched state because it matches neither source.
        result.setLocales(LocaleList.forLanguageTags("fr-FR"));

        // Both sources hold equal lists, so the target keeps fr-FR.
        LocaleUtils.copyLocales(en, en, result);
        assertEquals("fr-FR", result.getLocales().toLanguageTags());
        // The lists differ, so the target takes de-DE from the second argument rather than en-US.
        LocaleUtils.copyLocales(en, de, result);
        assertEquals("de-DE", result.getLocales().toLanguageTags());
    }
}
