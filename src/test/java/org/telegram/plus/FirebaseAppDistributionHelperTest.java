/*
 * Checks the update-postpone rules of the Firebase App Distribution helper. A choice in its bottom
 * sheet stores a postpone start time, and canUpdateNow refuses updates until the chosen span has
 * passed, unless forceUpdate is set. A stored start time in the future is dropped. The tests also
 * check that the download recorder and the "ignore this version" choice work when no release was
 * checked. Each test builds a fresh activity and passes it to init before using the helper.
 */
package org.telegram.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import com.google.firebase.appdistribution.UpdateProgress;
import com.google.firebase.appdistribution.UpdateStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.BottomSheet;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAppDistributionHelperTest {

    @Test
    public void postponingAnUpdateHoldsItBackForTheChosenHoursUnlessForced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init binds the helper to this test's activity before any dialog is shown.
        FirebaseAppDistributionHelper helper = FirebaseAppDistributionHelper.getInstance();
        helper.init(activity);
        // With nothing postponed, an update is allowed.
        assertTrue(helper.canUpdateNow());

        helper.showIgnoredDialog();
        // Idling the main looper lets the sheet show before it is fetched as the latest dialog.
        ShadowLooper.idleMainLooper();
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        // children: the title, then "1 hour", "6 hours", "1 day", "Ignore this version"
        sheet.containerView.getChildAt(2).performClick();
        // Child 2 is "6 hours". Advancing the main looper by one second runs the work the click
        // left queued, including tasks delayed up to a second, so the postpone is stored before
        // the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(helper.canUpdateNow());
        // forceUpdate bypasses the postpone, and it is reset so the later checks depend on the
        // stored time alone.
        helper.forceUpdate = true;
        assertTrue(helper.canUpdateNow());
        helper.forceUpdate = false;

        // As if the postpone had started six hours (less a minute, then more) ago.
        long started = FirebaseAppDistributionHelper.preferences.getLong("postpone_time", 0);
        // Moving the start back by six hours less a minute leaves one minute of the 21,600,000 ms
        // wait, so updates stay blocked. Moving it back a full six hours makes the elapsed time
        // equal the wait, which already allows them.
        FirebaseAppDistributionHelper.preferences.edit().putLong("postpone_time", started - 6 * 3600_000L + 60_000).commit();
        assertFalse(helper.canUpdateNow());
        FirebaseAppDistributionHelper.preferences.edit().putLong("postpone_time", started - 6 * 3600_000L).commit();
        assertTrue(helper.canUpdateNow());
    }

    @Test
    public void aPostponeThatStartsInTheFutureIsDroppedAsAClockChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseAppDistributionHelper helper = FirebaseAppDistributionHelper.getInstance();
        helper.init(activity);
        // A start one hour ahead of now cannot come from a real postpone. canUpdateNow treats it
        // as a clock change, allows the update and removes the stored start time.
        FirebaseAppDistributionHelper.preferences.edit()
                .putLong("postpone_time", System.currentTimeMillis() + 3600_000L)
                .putLong("postpone_time_threshold", 6 * 3600_000L)
                .commit();
        assertTrue(helper.canUpdateNow());
        assertFalse(FirebaseAppDistributionHelper.preferences.contains("postpone_time"));
    }

    @Test
    public void aDownloadWithNoReleaseCheckedIsStillRecorded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseAppDistributionHelper helper = FirebaseAppDistributionHelper.getInstance();
        helper.init(activity);
        // A forced check with no tester signed in goes straight to the update flow, so no release was checked.
        helper.currentRelease = null;
        // The stub reports a finished download of 1000 bytes, and that count must still be stored
        // under firebase_app_total_bytes even with no release known.
        helper.savePreferences(new UpdateProgress() {
            @Override
            public long getApkFileTotalBytes() {
                return 1000;
            }

            @Override
            public UpdateStatus getUpdateStatus() {
                return UpdateStatus.DOWNLOADED;
            }
        });
        assertEquals(1000, FirebaseAppDistributionHelper.preferences.getLong("firebase_app_total_bytes", 0));
    }

    @Test
    public void ignoringAVersionWithNoReleaseCheckedMarksItDownloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseAppDistributionHelper helper = FirebaseAppDistributionHelper.getInstance();
        helper.init(activity);
        helper.currentRelease = null;

        helper.showIgnoredDialog();
        ShadowLooper.idleMainLooper();
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        // Child 4 is "Ignore this version". With no release known, the helper still records the
        // update as already downloaded once the looper has run the click.
        sheet.containerView.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(FirebaseAppDistributionHelper.preferences.getBoolean("firebase_already_downloaded", false));
    }
}
