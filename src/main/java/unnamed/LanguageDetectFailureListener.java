/*
 * Failure handler for language detection. It logs the failure, sets the shared done flag to false,
 * and runs the Runnable held in the shared reference if there is one. The flag and the reference
 * come from the caller, so these changes are visible wherever else they are held.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LanguageDetectFailureListener implements OnFailureListener {

    public final byte mode;
    public final AtomicBoolean done;
    /**
     * Holds a Runnable or null; it is cast to Runnable only when non-null.
     */
    public final AtomicReference callback;

    public LanguageDetectFailureListener(AtomicBoolean done, AtomicReference ref, byte mode) {
        this.mode = mode;
        this.done = done;
        this.callback = ref;
    }

    @Override
    public final void onFailure(Exception e) {
        byte mode = this.mode;
        AtomicReference callback = this.callback;
        AtomicBoolean done = this.done;
        switch (mode) {
            case 0: {
                Logger2.log("mlkit: failed to detect language in message");
                done.set(false);
                // The reference is cleared after the run. A later failure that reaches the same
                // reference then finds null and does not run the Runnable again.
                if (callback.get() != null) {
                    ((Runnable) callback.get()).run();
                    callback.set(null);
                }
                return;
            }
            default:
                Logger2.log("mlkit: failed to detect language in message");
                done.set(false);
                if (callback.get() != null) {
                    ((Runnable) callback.get()).run();
                    callback.set(null);
                }
        }
    }
}
