/*
 * Adapts a PreloadCallback to a java.util.function.Consumer. The type byte picks which callback
 * method runs, and the accepted event is ignored.
 */
package unnamed;

import com.google.android.gms.ads.preload.PreloadCallback;

import java.util.function.Consumer;

public final class PreloadCallbackConsumer implements Consumer {
    public final byte type;
    public final PreloadCallback callback;

    public PreloadCallbackConsumer(PreloadCallback callback, byte type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object event) {
        // Type 0 calls a(); any other value, not just 1, calls b().
        switch (this.type) {
            case 0:
                callback.a();
                break;
            default:
                callback.b();
                break;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
