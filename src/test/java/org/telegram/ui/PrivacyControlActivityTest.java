/*
 * Drives the privacy settings screen through the objects that handle server answers and
 * exception-list edits. The first test shares one AtomicInteger of outstanding saves across two
 * settings appliers and two control tasks. It checks that each applier copies its part of the
 * request into both the screen and the cached settings, and that the screen leaves the fragment
 * stack only after the final applier runs. The second test runs two rule listeners in turn and
 * checks that users picked for one list are taken out of the other.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

import unnamed.PrivacyControlTask;
import unnamed.PrivacyRuleListener;
import unnamed.PrivacySettingsApplier;

@RunWith(RobolectricTestRunner.class)
public class PrivacyControlActivityTest {

    /**
     * Pushes a blank fragment first, so that once the screen closes the stack still holds one
     * fragment and its size shows the close.
     */
    private static PrivacyControlActivity present(ActionBarLayout layout) {
        assertTrue(layout.presentFragment(new BaseFragment() { }));
        PrivacyControlActivity screen = new PrivacyControlActivity(11, false);
        assertTrue(layout.presentFragment(screen));
        return screen;
    }

    @Test
    public void theScreenClosesOnceTheLastSaveIsApplied() {
        ActionBarLayout layout = new ActionBarLayout(Robolectric.buildActivity(Activity.class).setup().get());
        PrivacyControlActivity screen = present(layout);
        TLRPC.GlobalPrivacySettings cached = new TLRPC.GlobalPrivacySettings();
        TL_account.setGlobalPrivacySettings request = new TL_account.setGlobalPrivacySettings();
        request.settings = new TLRPC.GlobalPrivacySettings();
        request.settings.hide_read_marks = true;
        request.settings.disallowed_stargifts = new TLRPC.DisallowedGiftsSettings();
        request.settings.disallowed_stargifts.disallow_limited_stargifts = true;
        AtomicInteger pending = new AtomicInteger(3);

        new PrivacySettingsApplier(screen, cached, request, pending, (byte) 0).run();
        assertTrue(screen.hideReadMarks);
        assertTrue(cached.hide_read_marks);
        // A failed save is not counted: the screen stays open.
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.text = "PRIVACY_TOO_LONG";
        new PrivacyControlTask(screen, error, null, pending, (byte) 0).run();
        assertEquals(2, pending.get());
        new PrivacyControlTask(screen, null, new TLRPC.TL_error(), pending, (byte) 1).run();
        assertSame(screen, layout.getLastFragment());

        new PrivacySettingsApplier(screen, cached, request, pending, (byte) 1).run();
        // The request disallows limited gifts, so the screen marks them not allowed while
        // unlimited ones stay allowed, and bit 64 of the cached flags is set.
        assertFalse(screen.limitedGiftsAllowed);
        assertTrue(screen.unlimitedGiftsAllowed);
        assertTrue(cached.disallowed_stargifts.disallow_limited_stargifts);
        assertEquals(64, cached.flags & 64);
        // Only the blank fragment is left, so this last applied save closed the screen.
        assertEquals(1, layout.getFragmentStack().size());
    }

    @Test
    public void chosenExceptionsLeaveTheOtherList() {
        PrivacyControlActivity screen = new PrivacyControlActivity(11, false);
        screen.excludeRulesType = 2;
        screen.currentType = 1;
        screen.includeList = new ArrayList<>(Arrays.asList(1L, 3L));

        // User 1 moves into this list, so it is removed from includeList, leaving 3; user 2 was
        // never there.
        new PrivacyRuleListener(screen, 2, true).onRulesChanged(new ArrayList<>(Arrays.asList(1L, 2L)), false, true);
        assertEquals(Arrays.asList(3L), screen.includeList);
        assertTrue(screen.listFlags[1]);

        // Choosing user 2 here removes it from excludeList, leaving only user 1 from the first
        // call.
        new PrivacyRuleListener(screen, 1, false).onRulesChanged(new ArrayList<>(Arrays.asList(2L)), true, true);
        assertEquals(Arrays.asList(1L), screen.excludeList);
        assertFalse(screen.listFlags[1]);
        assertTrue(screen.includeFlags[1]);
    }
}
