/*
 * Pairs a callback with the executor it runs on, keeping the session only through a weak
 * reference, so this holder alone never keeps that session reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class CallbackHolder2 {

    public final SessionCallback callback;
    public final WeakReference callbackRef;
    public final Executor executor;

    public CallbackHolder2(SessionCallback callback, Session2 session, Executor executor) {

        this.callback = callback;
        this.callbackRef = new WeakReference(session);
        this.executor = executor;
    }
}
