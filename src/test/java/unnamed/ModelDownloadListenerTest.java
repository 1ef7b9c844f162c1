/*
 * Drives ModelDownloadListener's didReceivedNotification by hand with load, progress and failure
 * events. It checks the shared arrays, the progress callback, the latch and the preferences that
 * the listener updates. It then runs once more through NotificationCenter itself.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;

@RunWith(RobolectricTestRunner.class)
public class ModelDownloadListenerTest {

    /** Only events for its key count: progress is passed on, a load hands over its file (or the fallback), a failure clears the checked flag; both release the waiter. */
    @Test
    public void reportsProgressAndReleasesTheWaiterOnLoadOrFailure() {
        // Single-element arrays act as out-parameters that the listener writes into: a stamp and
        // the resulting file.
        long[] stamp = {-1};
        List<long[]> progress = new ArrayList<>();
        File[] files = new File[1];
        File fallback = new File("fallback.bin");
        // The latch starts at three, so its count shows how many releases happened; each load or
        // failure for the key takes one.
        CountDownLatch latch = new CountDownLatch(3);
        ModelDownloadListener listener = new ModelDownloadListener("model.bin", stamp, (done, total) -> progress.add(new long[] {done, total}), files, fallback, latch);

        // A load event with no arguments beyond the account must be ignored without throwing.
        listener.didReceivedNotification(NotificationCenter.fileDidLoad, 0);
        listener.didReceivedNotification(NotificationCenter.fileDidLoad, 0, "other.bin", new File("x"));
        listener.didReceivedNotification(NotificationCenter.fileLoadProgressChanged, 0, "model.bin", 5L, 10L);
        // An unknown event id for the right key is also ignored.
        listener.didReceivedNotification(-12345, 0, "model.bin");
        assertEquals(3, latch.getCount());
        // The progress event is expected to move the stamp away from -1.
        assertNotEquals(-1, stamp[0]);
        assertArrayEquals(new long[] {5, 10}, progress.get(0));
        assertEquals(1, progress.size());

        File loaded = new File("model.bin");
        listener.didReceivedNotification(NotificationCenter.fileDidLoad, 0, "model.bin", loaded);
        assertSame(loaded, files[0]);
        // A path given as text instead of a File makes the listener store the fallback file.
        listener.didReceivedNotification(NotificationCenter.fileDidLoad, 0, "model.bin", "/path/as/text");
        assertSame(fallback, files[0]);
        // The two loads have each released the latch once.
        assertEquals(1, latch.getCount());

        SharedPreferences prefs = MessagesController.getGlobalPreferences();
        prefs.edit().putBoolean("speech_models_checked", true).commit();
        files[0] = null;
        // The failure is expected to leave files[0] null and to remove the checked preference
        // entirely.
        listener.didReceivedNotification(NotificationCenter.fileLoadFailed, 0, "model.bin", 2);
        assertEquals(0, latch.getCount());
        assertNull(files[0]);
        assertFalse(prefs.contains("speech_models_checked"));

        // A download posts its progress under 142 (StoreRangeTask, FileLoadEvent); the registered listener hears it.
        NotificationCenter.getInstance(0).addObserver(listener, NotificationCenter.fileLoadProgressChanged);
        NotificationCenter.getInstance(0).postNotificationName(142, "model.bin", 7L, 10L);
        // The check runs after the observer is removed, so it relies on the post reaching the
        // listener before postNotificationName returns.
        NotificationCenter.getInstance(0).removeObserver(listener, NotificationCenter.fileLoadProgressChanged);
        assertArrayEquals(new long[] {7, 10}, progress.get(progress.size() - 1));
    }
}
