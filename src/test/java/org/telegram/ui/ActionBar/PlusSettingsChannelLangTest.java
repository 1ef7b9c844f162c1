package org.telegram.ui.ActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlusSettingsChannelLangTest {

    @Test
    public void theDefaultChannelLinkMeansEnglishSoAnEnglishPromoListMatches() {
        PlusSettings.officialChannelLang = null;
        assertEquals("en", PlusSettings.getOfficialChannelLang());

        PlusSettings.plusPromoDialogEnabledLangs = "es,en";
        assertTrue(PlusSettings.isPlusPromoDialogLangEnabled());
    }
}
