/*
 * Concrete subclass that passes a context and session token to the media session base class and
 * adds no behavior of its own.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class SessionControllerCompat extends android.support.v4.media.session.a {
    public SessionControllerCompat(Context context, MediaSessionCompat$Token sessionToken) {
        super(context, sessionToken);
    }
}
