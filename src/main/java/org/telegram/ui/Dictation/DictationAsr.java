package org.telegram.ui.Dictation;

import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

/**
 * On-device dictation: the download state of its model files. Holds only the members the files
 * call.
 */
public final class DictationAsr {

    /** Each model file being fetched, by file name: {bytes so far, total bytes}. */
    public static final ConcurrentHashMap<String, long[]> downloadProgress = new ConcurrentHashMap<>();

    /** Lets the dictation screens redraw the download state, on the UI thread. */
    public static void notifyDownloadProgress() {
        AndroidUtilities.runOnUIThread(() -> {
            for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
                NotificationCenter.getInstance(i).postNotification(NotificationCenter.DICTATION_UPDATED);
            }
        });
    }
}
