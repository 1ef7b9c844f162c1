/*
 * Pairs a Handler with a HandlerTracker in mutable fields.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public HandlerTracker tracker;
    public Handler handler;
}
