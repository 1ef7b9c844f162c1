/*
 * Maps a Locale to a bundled file name of the form localization_ plus a lowercase,
 * underscore-joined tag plus .bin, or to null when no file applies.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class LocalizationFileResolverTest {

    /** A full region tag wins over its language; other regions fall back to the language or to none. */
    @Test
    public void regionTagsWinThenLanguageThenNone() {
        assertEquals("localization_pt_br.bin", LocalizationFileResolver.getLocalizationFileName(Locale.forLanguageTag("pt-BR")));
        // pt has only a Brazil-specific file here, so Portugal gets none rather than the Brazil
        // one.
        assertNull(LocalizationFileResolver.getLocalizationFileName(Locale.forLanguageTag("pt-PT")));
        assertEquals("localization_zh_tw.bin", LocalizationFileResolver.getLocalizationFileName(Locale.forLanguageTag("zh-TW")));
        // zh likewise shows only a Taiwan mapping, so Singapore gets null.
        assertNull(LocalizationFileResolver.getLocalizationFileName(Locale.forLanguageTag("zh-SG")));
        // de has a language-level file, so Austria falls back to it.
        assertEquals("localization_de.bin", LocalizationFileResolver.getLocalizationFileName(Locale.forLanguageTag("de-AT")));
        assertEquals("localization_en.bin", LocalizationFileResolver.getLocalizationFileName(Locale.ENGLISH));
        // Swedish has no file at any level.
        assertNull(LocalizationFileResolver.getLocalizationFileName(Locale.forLanguageTag("sv-SE")));
        // A null locale gives null rather than throwing.
        assertNull(LocalizationFileResolver.getLocalizationFileName(null));
    }
}
