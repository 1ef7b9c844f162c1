package unnamed;

import org.telegram.messenger.AndroidUtilities;

/** Runs code on the main thread. */
public class UiTasks {

    public static void post(Runnable runnable) {
        AndroidUtilities.runOnUIThread(runnable);
    }
}
