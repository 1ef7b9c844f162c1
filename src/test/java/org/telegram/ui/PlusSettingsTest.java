/*
 * Robolectric tests of PlusSettings, whose state lives in static fields. Each test writes a value
 * or changes the environment, then checks what PlusSettings reads back. Several repeat the
 * program's start by clearing the flags that mark the app and SharedConfig as loaded, then
 * starting a LaunchActivity or calling ApplicationLoader.ensureInitialized. Tests that change
 * shared static fields set them back in finally blocks, because later tests in the same process
 * see them.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.PlusSettings;

@RunWith(RobolectricTestRunner.class)
public class PlusSettingsTest {

    @Test
    public void aSavedSettingLoadsBackUnderItsStoredKey() {
        // the load asks whether the app manages all files, which needs an external storage folder
        ShadowEnvironment.addExternalDir("external");
        // setBoolean stores under "hideSenderName" and loadPlusSettings reads it into
        // plusHideSenderName. Writing false and reloading shows the field follows the stored
        // value, not a default.
        PlusSettings.setBoolean("hideSenderName", true);
        PlusSettings.loadPlusSettings();
        assertTrue(PlusSettings.plusHideSenderName);

        PlusSettings.setBoolean("hideSenderName", false);
        PlusSettings.loadPlusSettings();
        assertFalse(PlusSettings.plusHideSenderName);
    }

    @Test
    public void pinnedTopicsAreStoredAndLoadBackInANewProcess() {
        // Three pins across two dialogs. Removing topic 10 of -100500 and topic 3 of -100600
        // leaves only topic 11 of -100500 pinned.
        PlusSettings.addToPinnedTopicsList(-100500L, 10, 111);
        PlusSettings.addToPinnedTopicsList(-100500L, 11, 222);
        PlusSettings.addToPinnedTopicsList(-100600L, 3, 333);
        PlusSettings.removeFromPinnedTopicsList(-100500L, 10);
        PlusSettings.removeFromPinnedTopicsList(-100600L, 3);

        // As after a restart: nothing in memory, so the stored list is read.
        PlusSettings.pinnedTopics = null;
        // Clearing both the list and its loaded flag makes topicIsPinned read the stored list
        // again instead of the list in memory.
        PlusSettings.pinnedTopicLoaded = false;
        assertTrue(PlusSettings.topicIsPinned(-100500L, 11));
        assertFalse(PlusSettings.topicIsPinned(-100500L, 10));
        assertFalse(PlusSettings.topicIsPinned(-100600L, 3));
    }

    @Test
    public void aStoredDialogTitleThatIsNoStringKeyShowsAsWritten() {
        // The stored title is not a string key, so getPlusDialogTitle(1) returns the text as
        // written.
        PlusSettings.setFoldersErrorDialog();
        assertEquals("Error with folders detected", PlusSettings.getPlusDialogTitle(1));
    }

    @Test
    public void theDefaultChannelLinkMeansEnglishSoAnEnglishPromoListMatches() {
        // With no channel language set, getOfficialChannelLang falls back to "en"; "es,en"
        // contains "en", so the promo language check passes.
        PlusSettings.officialChannelLang = null;
        assertEquals("en", PlusSettings.getOfficialChannelLang());

        PlusSettings.plusPromoDialogEnabledLangs = "es,en";
        assertTrue(PlusSettings.isPlusPromoDialogLangEnabled());
    }

    @Test
    public void aHiddenPasscodeKeptWithTheAccountTurnsHiddenDialogsOnByDefault() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        // The hash is written straight into the account's preferences file, named exactly as the
        // settings code names it.
        ApplicationLoader.applicationContext.getSharedPreferences("userconfing", 0).edit().putString("hiddenPasscodeHash", "5f4dcc3b").commit();
        // As at the program's start: nothing loaded yet, and the start loads the settings.
        java.lang.reflect.Field loaded = SharedConfig.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        // Clearing both flags makes the activity start reload SharedConfig and the settings from
        // preferences, as on a cold start.
        loaded.setBoolean(null, false);
        ApplicationLoader.applicationInited = false;
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            assertTrue(PlusSettings.enableHiddenDialogs);
        } finally {
            // Cleared so later tests do not inherit a hidden passcode.
            SharedConfig.hiddenPasscodeHash = "";
        }
    }

    @Test
    public void pausingMusicOnRecordingIsWhatTheMusicStopSettingDefaultsAgainst() {
        ShadowEnvironment.addExternalDir("external");
        PlusSettings.loadPlusSettings();
        // The value before the toggle. Toggling and reloading must flip disableMusicStop, and the
        // second toggle in finally switches pausing back.
        boolean before = PlusSettings.disableMusicStop;
        // the debug menu's switch for pausing music while recording
        SharedConfig.togglePauseMusic();
        try {
            PlusSettings.loadPlusSettings();
            assertNotEquals(before, PlusSettings.disableMusicStop);
        } finally {
            SharedConfig.togglePauseMusic();
        }
    }

    @Test
    public void wifiOnlyUpdatesFollowTheNetworkTheDeviceIsOnNow() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // As at the program's start, on mobile data.
        ApplicationLoader.applicationInited = false;
        // Initialized while the active network is mobile data.
        ApplicationLoader.ensureInitialized();
        // With method 1 and no forced update, isUpdateEnabled is false on mobile and true once
        // Wi-Fi is active. This shows the network is checked at each call, not only at start.
        PlusSettings.updateAppMethod = 1;
        PlusSettings.forceUpdateApp = false;
        try {
            assertFalse(PlusSettings.isUpdateEnabled());
            // The device then joins a Wi-Fi network.
            Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            assertTrue(PlusSettings.isUpdateEnabled());
            // On a device that question is refused (and the answer stays "not on Wi-Fi") unless the app asks for the network state.
            String[] requested = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(
                    ApplicationLoader.applicationContext.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            assertTrue(java.util.Arrays.asList(requested).contains(android.Manifest.permission.ACCESS_NETWORK_STATE));
        } finally {
            // Reset to null so later tests see no update method chosen.
            PlusSettings.updateAppMethod = null;
        }
    }

    @Test
    public void aDownloadInADialogAlreadyAmongTheTwentyKeepsTheOthersHistory() {
        // Twenty dialogs, ids 1 to 20, each with a one-item history holding its own id.
        java.util.HashMap<Long, java.util.ArrayList<Integer>> twenty = new java.util.HashMap<>();
        for (long did = 1; did <= 20; did++) {
            twenty.put(did, new java.util.ArrayList<>(java.util.List.of((int) did)));
        }
        PlusSettings.recentDownloads = twenty;
        try {
            // Dialog 7 is already among the twenty, so the map must still hold 20 entries
            // afterwards.
            PlusSettings.getRecentDownloads(7L);
            assertEquals(20, PlusSettings.recentDownloads.size());
        } finally {
            // A new empty map so later tests start with no recent downloads.
            PlusSettings.recentDownloads = new java.util.HashMap<>();
        }
    }
}
