/*
 * Parses pipe-separated language pack lines, serializes one and parses it back, and checks the key
 * and cache file derived from the fourth field. An unofficial pack, a remote one, a path-based one
 * and a line that is too short are covered. Robolectric supplies the application files directory
 * that cache paths are built against.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class LanguagePackTest {

    @Test
    public void aStoredLanguageReadsBackWithItsKeyAndCacheFile() {
        // Ten fields. After the round trip the test expects pt_br as the language code and pt_BR
        // as the base code, so codes come back in that form.
        LanguagePack pack = LanguagePack.parse("pt-br-raw|Português|PT_BR|unofficial|3|pt-BR||1|2|5");
        LanguagePack read = LanguagePack.parse(pack.serialize());
        assertEquals("pt_br", read.langCode);
        assertEquals("pt_BR", read.baseCode);
        assertEquals(3, read.version);
        assertTrue(read.isDefault);
        assertEquals(5, read.priority);
        // An unofficial pack's key joins the fourth field and the language code with an
        // underscore, and its cache file is that key plus .xml.
        assertEquals("unofficial_pt_br", read.getKey());
        assertTrue(read.hasBaseCode());
        assertEquals(new File(ApplicationLoader.getFilesDirectory(), "unofficial_pt_br.xml"), read.getCacheFile());

        // A short line from an older version: the fallback is the language and it sorts last.
        LanguagePack remote = LanguagePack.parse("de|Deutsch|DE|remote");
        assertEquals("de", remote.fallbackCode);
        assertEquals(Integer.MAX_VALUE, remote.priority);
        // A remote pack's key is the bare code, yet its cache file still carries the remote_
        // prefix.
        assertEquals("de", remote.getKey());
        assertEquals(new File(ApplicationLoader.getFilesDirectory(), "remote_de.xml"), remote.getCacheFile());
        // When the fourth field is a file path, the key gets the local_ prefix.
        assertEquals("local_fr", LanguagePack.parse("fr|Français|fr|/sdcard/fr.xml").getKey());
        // Three fields are too few, so parse returns null instead of throwing.
        assertNull(LanguagePack.parse("de|Deutsch|DE"));
    }
}
