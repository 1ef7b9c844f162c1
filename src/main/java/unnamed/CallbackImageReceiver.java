/*
 * Image receiver that calls back an AnimatedDrawable4 each time h0 receives a non-null drawable,
 * then hands the call to the superclass unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.ImageReceiver;

public final class CallbackImageReceiver extends ImageReceiver {
    public final AnimatedDrawable4 callback;

    public CallbackImageReceiver(AnimatedDrawable4 callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    public final boolean h0(Drawable drawable, String key, int type, boolean memCache, int animated) {
        // A null drawable skips the callback but is still forwarded, and the superclass result is
        // returned as is.
        if (drawable != null) {
            // we only care about successful loads

            callback.onImageLoaded();
        }
        return super.h0(drawable, key, type, memCache, animated);
    }
}
