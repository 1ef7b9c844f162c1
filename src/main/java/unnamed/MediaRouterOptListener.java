/*
 * Holds a non-null RouterCallback together with a TypedHandler of kind 5 bound to the main looper,
 * plus a shared tagged logger.
 */
package unnamed;

import android.os.Looper;

public final class MediaRouterOptListener {
    public static final TaggedLogger LOGGER = new TaggedLogger("MediaRouterOPTListener", null);
    public final RouterCallback router;
    public final TypedHandler handler;

    public MediaRouterOptListener(RouterCallback router) {
        Preconditions2.checkNotNull(router);
        this.router = router;
        this.handler = new TypedHandler(Looper.getMainLooper(), (byte) 5);
    }
}
