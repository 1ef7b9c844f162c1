/*
 * Drives the recovery screen SafeModeActivity under Robolectric, pressing its buttons by position
 * under the title's parent and checking what each one does. The buttons send all logs or only the
 * newest as a zip through a share chooser, and clear the logs, cache, Plus settings or account
 * database. Others share the settings file, open the app or close the screen. A start flagged as a
 * crash loop must turn logging on and store that switch, and must offer the logs once, not again
 * after recreation. Static state carried between tests is reset before each one. The helpers write
 * log files and poll until the activity starts something, because the share can be started after
 * the click returns.
 */
package org.telegram.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SafeModeActivityTest {

    @Before
    public void forgetProviderRootsOfEarlierTests() throws Exception {
        // The file provider caches each authority's roots statically, and every test has its own data directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The static application context kept from an earlier test points at that test's folders.
        ApplicationLoader.applicationContext = RuntimeEnvironment.getApplication();
        // So is the settings folder, once asked for.
        unnamed.AppStorage.getInstance().configDirectory = null;
    }

    @Test
    public void showsTheRecoveryScreenTurnsLoggingOnAndSendsTheLogsAfterACrashLoop() throws Exception {
        // A log file exists before the screen opens, so Clear Logs later has something to delete.
        File log = writeLog("old_log.txt", "crash");
        Intent start = new Intent(ApplicationLoader.applicationContext, SafeModeActivity.class).putExtra("crash_loop", true);
        // Logging was off (an earlier test's screen turned it on in this process).
        BuildVars.LOGS_ENABLED = false;
        // setup() runs create, start and resume, so the crash-loop handling has already run by the
        // next assertion.
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class, start).setup().get();

        assertTrue(ApplicationLoader.safeMode);
        assertTrue(BuildVars.LOGS_ENABLED);
        // The switch is also stored as logsEnabled in systemConfig, and the restart check below
        // depends on that stored value.
        assertTrue(activity.getSharedPreferences("systemConfig", 0).getBoolean("logsEnabled", false));
        // The stored switch keeps logging on when the program starts again (in a new process).
        android.content.Context context = ApplicationLoader.applicationContext;
        // Logging is switched off again, so only the stored switch can turn it back on during
        // onCreate.
        BuildVars.LOGS_ENABLED = false;
        ApplicationLoader.applicationContext = null;
        try {
            ((ApplicationLoader) RuntimeEnvironment.getApplication()).onCreate();
        } finally {
            // The saved context is put back in finally, so later steps use it even if onCreate
            // throws.
            ApplicationLoader.applicationContext = context;
        }
        // onCreate turned logging back on from the stored switch.
        assertTrue(BuildVars.LOGS_ENABLED);
        assertTrue(activity.titleView.getText().toString().endsWith(" Safe Mode"));
        // Buttons are addressed by index under the title's parent: 1 Open Account, 2 Send All
        // Logs, 3 Send Last Logs, 4 Clear Logs, 5 Clear Plus Settings (a long press shares the
        // file), 6 Clear Cache, 7 Clear Database, 9 Close. A change in layout order breaks these
        // indices throughout the tests.
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        assertEquals("Send All Logs", ((Button) root.getChildAt(2)).getText().toString());
        // The bottom line names the device the logs come from.
        assertTrue(activity.infoView.getText().toString().contains(android.os.Build.MODEL));

        // After a crash loop the screen offers to send the logs; accepting packs them and offers the zip.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer is already showing after setup, without any idling of the looper.
        assertNotNull(offer);
        // Accepting starts the packing; waitForStartedActivity then polls until the chooser is
        // started.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = waitForStartedActivity(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://org.telegram.plus.provider/cache/logs.zip", zip.toString());
        // A nonempty zip in the cache folder shows that the packing wrote the log into it.
        assertTrue(new File(activity.getCacheDir(), "logs.zip").length() > 0);

        // "Clear Logs" deletes the old log files.
        root.getChildAt(4).performClick();
        assertFalse(log.exists());

        // A long press on "Clear Plus Settings" shares the settings file, also after "Clear Cache" emptied the cache folder.
        activity.getSharedPreferences("plusconfig", 0).edit().putBoolean("shared", true).commit();
        root.getChildAt(5).performLongClick();
        // The first share's intent is taken off the queue, so the next read sees only the share
        // made after Clear Cache.
        Shadows.shadowOf(activity).getNextStartedActivity();
        // Clear Cache removes logs.zip too, as the next assertion shows, so the second share has
        // to write its copy of the settings into an emptied cache.
        root.getChildAt(6).performClick();
        assertFalse(new File(activity.getCacheDir(), "logs.zip").exists());
        root.getChildAt(5).performLongClick();
        Intent shareSettings = Shadows.shadowOf(activity).getNextStartedActivity();
        Uri settings = ((Intent) shareSettings.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://org.telegram.plus.provider/cache/config/plusconfig.xml", settings.toString());
        // The copy is written under cache/config before it is shared, so a nonempty file shows it
        // was written again.
        assertTrue(new File(activity.getCacheDir(), "config/plusconfig.xml").length() > 0);
    }

    /**
     * The settings share grants its file to each app that queryIntentActivities lists; from Android 11 on a
     * device lists only the apps whose filters match an intent in the manifest's queries.
     */
    @Test
    public void theSettingsShareSeesTheAppsThatTakeItsFile() throws Exception {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        // With no settings saved yet there is no file, and nothing is shared.
        root.getChildAt(5).performLongClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        activity.getSharedPreferences("plusconfig", 0).edit().putBoolean("shared", true).commit();
        root.getChildAt(5).performLongClick();
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's action and
        // MIME type are what a receiving app must accept.
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // An app that takes what the share sends.
        IntentFilter taker = new IntentFilter(send.getAction());
        taker.addDataType(send.getType());
        // The app's manifest is read from the assets as parsed XML and walked element by element
        // until the end of the document.
        XmlResourceParser manifest = RuntimeEnvironment.getApplication().getAssets().openXmlResourceParser("AndroidManifest.xml");
        String android = "http://schemas.android.com/apk/res/android";
        // inQueries marks whether the parser is inside the queries element. action keeps the
        // latest action name seen there, to be paired with the data element that follows it.
        boolean inQueries = false;
        boolean seen = false;
        String action = null;
        for (int event = manifest.next(); event != XmlResourceParser.END_DOCUMENT; event = manifest.next()) {
            if ("queries".equals(manifest.getName())) {
                // The queries name is seen at both its start and end tags, so the flag is true
                // only between them.
                inQueries = event == XmlResourceParser.START_TAG;
            } else if (inQueries && event == XmlResourceParser.START_TAG && "action".equals(manifest.getName())) {
                action = manifest.getAttributeValue(android, "name");
            } else if (inQueries && event == XmlResourceParser.START_TAG && "data".equals(manifest.getName())) {
                // IntentFilter.match returns a negative code on no match, so any result of zero or
                // more means one query names this action and MIME type. One match is enough to set
                // seen.
                seen |= taker.match(action, manifest.getAttributeValue(android, "mimeType"), null, null, null, "queries") >= 0;
            }
        }
        manifest.close();
        assertTrue(seen);
    }

    @Test
    public void sharingSettingsThatWereNeverSavedSaysSoWithTheFilesPath() {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        // With no settings file yet, a long press starts no share and shows a toast naming the
        // missing file's path.
        root.getChildAt(5).performLongClick();
        // Idling lets the toast show before it is read.
        ShadowLooper.idleMainLooper();
        // The expected path is where the share would have written its copy.
        File expected = new File(activity.getCacheDir(), "config/plusconfig.xml");
        assertFalse(expected.exists());
        assertEquals("Config file not created\n" + expected.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartAfterNoCrashLoopOffersNoLogs() {
        // Without the crash_loop extra, no dialog is shown at all.
        Robolectric.buildActivity(SafeModeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void aRecreatedScreenDoesNotOfferTheCrashLogsAgain() {
        Intent start = new Intent(ApplicationLoader.applicationContext, SafeModeActivity.class).putExtra("crash_loop", true);
        // With the flag set, the first start shows exactly one offer.
        ActivityController<SafeModeActivity> controller = Robolectric.buildActivity(SafeModeActivity.class, start).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The recreated activity gets the same flagged intent, yet the shown count stays at one,
        // so the offer is not repeated for the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void openAccountLeavesTheRecoveryScreenForTheApp() {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        assertEquals("Open Account", ((Button) root.getChildAt(1)).getText().toString());
        // Open Account starts LaunchActivity and finishes the recovery screen.
        root.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendLastLogsPacksOnlyTheNewestLog() throws Exception {
        File old = writeLog("older_log.txt", "old");
        File newest = writeLog("newest_log.txt", "new");
        // Modification times an hour before and after now make the order plain whatever the write
        // order was, so newest_log.txt must be the only entry in the zip.
        old.setLastModified(System.currentTimeMillis() - 3_600_000L);
        newest.setLastModified(System.currentTimeMillis() + 3_600_000L);
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        assertEquals("Send Last Logs", ((Button) root.getChildAt(3)).getText().toString());
        root.getChildAt(3).performClick();
        // Waiting for the share means the zip is complete before it is opened.
        waitForStartedActivity(activity);
        try (ZipFile zip = new ZipFile(new File(activity.getCacheDir(), "logs.zip"))) {
            assertEquals(1, zip.size());
            assertNotNull(zip.getEntry("newest_log.txt"));
        }
    }

    @Test
    public void sendAllLogsPacksEveryLogAndClosesItsProgress() throws Exception {
        writeLog("first_log.txt", "one");
        writeLog("second_log.txt", "two");
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        root.getChildAt(2).performClick();
        // The progress dialog is read right after the click, while packing is under way, and it
        // must be closed by the time the share starts.
        AlertDialog progress = activity.progressDialog;
        assertTrue(progress.isShowing());
        waitForStartedActivity(activity);
        assertFalse(progress.isShowing());
        try (ZipFile zip = new ZipFile(new File(activity.getCacheDir(), "logs.zip"))) {
            assertNotNull(zip.getEntry("first_log.txt"));
            assertNotNull(zip.getEntry("second_log.txt"));
        }
    }

    @Test
    public void clearPlusSettingsAsksFirstThenDropsTheSettings() {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        // A stored key whose removal proves the reset.
        activity.getSharedPreferences("plusconfig", 0).edit().putBoolean("hideSenderName", true).commit();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        // A plain click on child 5, not a long press, opens a confirmation first.
        root.getChildAt(5).performClick();
        // Nothing is dropped until the confirmation's OK.
        assertTrue(activity.getSharedPreferences("plusconfig", 0).contains("hideSenderName"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // It asks about the settings, not about the database.
        assertEquals(LocaleController.getString(R.string.ResetPlusSettings, null), confirm.message.toString());
        // The OK that drops the settings is in the destructive colour.
        assertEquals(Theme.getColor(null, Theme.KEY_DESTRUCTIVE_TEXT, false),
                ((TextView) confirm.getButton(DialogInterface.BUTTON_POSITIVE)).getCurrentTextColor());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(activity.getSharedPreferences("plusconfig", 0).contains("hideSenderName"));
        // Pressing OK also closes the confirmation.
        assertFalse(confirm.isShowing());
    }

    /** The dialog draws its own title in its card; the window adds no empty title strip above the card. */
    @Test
    public void theConfirmationsCardStartsAtTheTopOfItsWindow() {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        root.getChildAt(5).performClick();
        ShadowLooper.idleMainLooper();
        // The decor view is the dialog window's top view; the content view sits at y 0 in it only
        // if no title area is placed above.
        android.view.View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] location = new int[2];
        // getLocationInWindow fills in x then y, and only y is checked.
        decor.findViewById(android.R.id.content).getLocationInWindow(location);
        assertEquals(0, location[1]);
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        // A file inside a subfolder checks that clearing removes nested content while the cache
        // folder itself stays.
        File nested = new File(activity.getCacheDir(), "media/part.bin");
        nested.getParentFile().mkdirs();
        nested.createNewFile();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        assertEquals("Clear Cache", ((Button) root.getChildAt(6)).getText().toString());
        root.getChildAt(6).performClick();
        assertTrue(activity.getCacheDir().exists());
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void clearDatabaseAsksFirstThenDeletesTheAccountsDatabase() throws Exception {
        // The selected account's database file is created empty, so its deletion can be seen.
        File db = MessagesStorage.getInstance(UserConfig.selectedAccount).getDatabaseFile();
        db.getParentFile().mkdirs();
        db.createNewFile();
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        assertEquals("Clear Database", ((Button) root.getChildAt(7)).getText().toString());
        root.getChildAt(7).performClick();
        // The click alone leaves the file; only the confirmation's OK deletes it.
        assertTrue(db.exists());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(db.exists());
    }

    @Test
    public void closeEndsTheRecoveryScreen() {
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.titleView.getParent();
        assertEquals("Close", ((Button) root.getChildAt(9)).getText().toString());
        // Close finishes the screen without starting anything else, unlike Open Account.
        root.getChildAt(9).performClick();
        assertTrue(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Writes UTF-8 text into a file in the app's logs folder and returns it, so tests can age it
     * or check it was deleted.
     */
    private static File writeLog(String name, String text) throws Exception {
        File log = new File(FileLog.getLogsDir(), name);
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write(text.getBytes("UTF-8"));
        }
        return log;
    }

    /**
     * Makes up to 1000 rounds, each advancing the main looper 10 ms and sleeping 20 ms so
     * background work can post back, which gives about 20 seconds of real waiting at most. Returns
     * the first started intent, or fails if none appears.
     */
    private static Intent waitForStartedActivity(SafeModeActivity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing was started");
    }
}
