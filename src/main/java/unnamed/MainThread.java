package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, and a check that code runs on the main thread. */
public class MainThread {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static final Handler handler = HANDLER;

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
