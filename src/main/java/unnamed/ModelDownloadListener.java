/*
 * Listens to NotificationCenter file-load events for one file name and reports the outcome through
 * shared single-slot arrays and a latch. Events whose first argument doesn't equal the key are
 * ignored. Each matching event stamps timestamps[0] with the elapsed-realtime clock, recording the
 * last activity for the waiting side. Progress events go to the ProgressCallback. A completed load
 * stores the file in files[0], and a failure logs and removes the speech_models_checked
 * preference. Only a completed load or a failure counts the latch down.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;

public final class ModelDownloadListener implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Compared with equals against args[0], so a null or differently typed first argument never
     * matches.
     */
    public final String key;
    /**
     * Shared with the creator as an out-parameter; only index 0 is written.
     */
    public final long[] timestamps;
    public final ProgressCallback progress;
    /**
     * Only index 0 is written, and only on fileDidLoad.
     */
    public final File[] files;
    public final File fallbackFile;
    public final CountDownLatch latch;

    public ModelDownloadListener(String key, long[] timestamps, ProgressCallback progress, File[] files, File fallbackFile, CountDownLatch latch) {
        this.key = key;
        this.timestamps = timestamps;
        this.progress = progress;
        this.files = files;
        this.fallbackFile = fallbackFile;
        this.latch = latch;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (args.length != 0) {
            Object name = args[0];
            String word = this.key;
            if (word.equals(name)) {
                this.timestamps[0] = SystemClock.elapsedRealtime();
                if (id == NotificationCenter.fileLoadProgressChanged) {
                    // Both values are unboxed as Long, so a progress event must carry non-null
                    // Long values in args[1] and args[2] or this throws.
                    long loaded = (Long) args[1];
                    long total = (Long) args[2];
                    progress.onProgress(loaded, total);
                    return;

                } else if (id == NotificationCenter.fileDidLoad) {
                    Object loadedFile = null;
                    if (args.length > 1) {
                        loadedFile = args[1];
                    }

                    File[] results = this.files;
                    File f;
                    // A missing or non-File second argument stores fallbackFile instead.
                    if (loadedFile instanceof File) {
                        f = (File) loadedFile;
                    } else {
                        f = this.fallbackFile;
                    }

                    results[0] = f;
                } else {
                    // Ids other than the three handled ones return here without counting the latch
                    // down.
                    if (id != NotificationCenter.fileLoadFailed) {
                        return;
                    }

                    StringBuilder message = new StringBuilder("speech models: ");
                    message.append(word);
                    message.append(" download failed (");
                    Object reason = args.length > 1 ? args[1] : "";
                    message.append(reason);
                    message.append(")");
                    Log.d("Dictation", message.toString());
                    MessagesController.getGlobalPreferences().edit().remove("speech_models_checked").apply();
                }

                // Reached only after a completed load or a failure, because progress events and
                // unrelated ids return earlier.
                this.latch.countDown();
            }
        }
    }
}
