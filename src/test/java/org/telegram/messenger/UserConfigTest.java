package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserConfigTest {

    @Test
    public void savedUserReadsBackFromPreferences() {
        UserConfig config = UserConfig.getInstance(1);
        config.clientUserId = 777L;
        config.saveConfig(false);
        long stored = ApplicationLoader.applicationContext
                .getSharedPreferences("userconfing1", Context.MODE_PRIVATE).getLong("clientUserId", 0);
        assertEquals(777L, stored);
        UserConfig reloaded = new UserConfig(1);
        reloaded.loadConfig();
        assertEquals(777L, reloaded.getClientUserId());
        assertTrue(reloaded.isClientActivated());
    }
}
