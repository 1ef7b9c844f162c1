/*
 * Wraps a SessionToken in a platform MediaController and, when the token has no extra binder yet,
 * asks the session for it.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.HashMap;

public class SessionTokenController
{
    public final MediaSessionCompat.Token token;
    public final ArrayList callbacks;
    public final HashMap callbackMap;
    public final Object lock;
    public final MediaController controller;

    public SessionTokenController(Context context, MediaSessionCompat.Token sessionToken)
    {
        // The lock and the empty callback list and map are assigned before sendCommand, so they
        // are already set when this instance is handed to ExtraBinderReceiver.
        this.lock = new Object();
        this.callbacks = new ArrayList();
        this.callbackMap = new HashMap();
        this.token = sessionToken;
        this.controller = new MediaController(context, (MediaSession.Token) sessionToken.getToken());
        if (sessionToken.getExtraBinder() == null)
        {
            controller.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null, new ExtraBinderReceiver(this));
        }
    }
}
