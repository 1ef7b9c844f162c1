/*
 * Every method hands straight to AndroidUtilities, so the names overlap: post(Runnable) and run do
 * the same, as do post with a delay, postDelayed and runDelayed, and callers may use whichever
 * name reads best.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

/** Runs code on the main thread, now or after a delay, and cancels what is pending. */
public class UiThread {

    public static void post(Runnable runnable) {
        AndroidUtilities.runOnUIThread(runnable);
    }

    public static void post(Runnable runnable, long delay) {
        AndroidUtilities.runOnUIThread(runnable, delay);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        AndroidUtilities.runOnUIThread(runnable, delay);
    }

    public static void run(Runnable runnable) {
        AndroidUtilities.runOnUIThread(runnable);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        AndroidUtilities.runOnUIThread(runnable, delay);
    }

    /**
     * Takes the same Runnable object that was given to one of the delayed calls.
     */
    public static void cancel(Runnable runnable) {
        AndroidUtilities.cancelRunOnUIThread(runnable);
    }
}
