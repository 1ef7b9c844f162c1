/*
 * Runs under Robolectric, so the test has a context for shared preferences and ShadowToast can
 * capture toasts. It checks that Hook.hook sets the flag, stores it under mainconfig and shows a
 * toast, and that unhook reverses all three.
 */
package org.telegram.abhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class HookTest {

    @Test
    public void hookTurnsMessageDeletingOnAndStoresItAndUnhookTurnsItOff() {
        Hook.hook();
        assertTrue(Hook.candelMessages);
        // The default is false, so only a stored true passes.
        assertTrue(ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
                .getBoolean("candelMessages", false));
        assertEquals("Turned on", ShadowToast.getTextOfLatestToast());

        Hook.unhook();
        assertFalse(Hook.candelMessages);
        // The default is true here, so a missing key fails and only a stored false passes.
        assertFalse(ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
                .getBoolean("candelMessages", true));
        assertEquals("Turned off", ShadowToast.getTextOfLatestToast());
    }
}
