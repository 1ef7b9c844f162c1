package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleControllerTest {

    @Test
    public void returnsResourceStringByNumericIdAndKey() {
        assertEquals("Messenger", LocaleController.getString(2131689472, null));
        assertEquals("Messenger", LocaleController.getString("AppName"));
        assertEquals("5 days", LocaleController.formatPluralString("Days", 5));
    }
}
