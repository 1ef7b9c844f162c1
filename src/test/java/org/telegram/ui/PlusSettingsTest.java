package org.telegram.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.telegram.ui.ActionBar.PlusSettings;

@RunWith(RobolectricTestRunner.class)
public class PlusSettingsTest {

    @Test
    public void aSavedSettingLoadsBackUnderItsStoredKey() {
        // the load asks whether the app manages all files, which needs an external storage folder
        ShadowEnvironment.addExternalDir("external");
        PlusSettings.setBoolean("hideSenderName", true);
        PlusSettings.loadPlusSettings();
        assertTrue(PlusSettings.plusHideSenderName);

        PlusSettings.setBoolean("hideSenderName", false);
        PlusSettings.loadPlusSettings();
        assertFalse(PlusSettings.plusHideSenderName);
    }
}
