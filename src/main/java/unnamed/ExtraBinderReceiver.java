package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.media.session.IMediaSession;

import java.lang.ref.WeakReference;

/**
 * Receives the session's answer to the extra-binder request that a SessionTokenController sends
 * and puts the binder into the controller's token. The controller is held weakly, so a pending
 * answer does not keep it alive.
 */
public final class ExtraBinderReceiver extends ResultReceiver {
    private final WeakReference<SessionTokenController> controllerRef;

    public ExtraBinderReceiver(SessionTokenController controller) {
        super((Handler) null);
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        SessionTokenController controller = controllerRef.get();
        if (controller == null || resultData == null) {
            return;
        }
        synchronized (controller.lock) {
            controller.token.setExtraBinder(IMediaSession.Stub.asInterface(
                    resultData.getBinder("android.support.v4.media.session.EXTRA_BINDER")));
        }
    }
}
