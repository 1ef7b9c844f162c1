/*
 * Checks that GroupCallEngine.getName and isReference default to the reference engine. A debug
 * override changes that until it is cleared, and clearing removes the key from the account
 * preferences. Only the exact lowercase "custom" leaves the reference engine.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountController;

@RunWith(RobolectricTestRunner.class)
public class GroupCallEngineTest {

    @Test
    public void debugOverrideWinsUntilClearedAndOnlyExactCustomLeavesTheReferenceEngine() {
        assertEquals("reference", GroupCallEngine.getName(0));
        assertTrue(GroupCallEngine.isReference(0));

        GroupCallEngine.setDebugOverride("custom");
        assertEquals("custom", GroupCallEngine.getDebugOverride());
        assertEquals("custom", GroupCallEngine.getName(0));
        assertFalse(GroupCallEngine.isReference(0));

        // The comparison is case-sensitive: "Custom" is not the custom engine, so isReference
        // answers true again.
        GroupCallEngine.setDebugOverride("Custom");
        assertTrue(GroupCallEngine.isReference(0));

        // Clearing removes the key rather than storing an empty override.
        GroupCallEngine.setDebugOverride("");
        assertFalse(AccountController.getPreferences().contains(GroupCallEngine.DEBUG_OVERRIDE_KEY));
        assertEquals("reference", GroupCallEngine.getName(0));
    }
}
