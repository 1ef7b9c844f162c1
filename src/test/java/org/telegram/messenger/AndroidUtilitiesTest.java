package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilitiesTest {

    @Test
    public void luminanceAndInputLanguages() {
        assertEquals(1.0, AndroidUtilities.getLuminance(Color.WHITE), 1e-6);
        assertEquals(0.0, AndroidUtilities.getLuminance(Color.BLACK), 1e-6);
        assertTrue(AndroidUtilities.getLuminance(Color.YELLOW) > 0.721);
        String[] languages = AndroidUtilities.getInputLanguages();
        assertTrue(Arrays.asList(languages).contains(Locale.getDefault().toLanguageTag()));
    }
}
