/*
 * Checks how DictationLanguage sorts and maps locales while the default locale is the UK. Each
 * test restores the saved default afterwards. The model is built with a name, two locale arrays
 * and 0.
 */
package org.telegram.ui.Dictation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DictationLanguage;

@RunWith(RobolectricTestRunner.class)
public class DictationLanguageTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void aModelNamesEachLanguageByItsOwnLocaleTheDevicesFirst() {
        Locale.setDefault(Locale.UK);
        DictationLanguage model = new DictationLanguage("speech",
                new String[] {"en-US", "pt-BR"}, new String[] {"en-US", "en-GB", "pt-BR", "fil-PH"}, 0);

        // Only the two English locales match "en", and en-GB, the default locale's, comes first.
        assertArrayEquals(new String[] {"en-GB", "en-US"}, model.filterLocales("en"));
        // Finnish ("fi") is no locale of Filipino ("fil"), so it stays as asked.
        assertEquals("en-GB,pt-BR,de,fi", model.mapLanguages("en,pt-BR,de,fi"));
    }
}
