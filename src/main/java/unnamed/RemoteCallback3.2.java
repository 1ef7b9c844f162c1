package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Extends IInterface, so it is a Binder interface whose calls may come from another process.
 */
public interface RemoteCallback3 extends IInterface {
    void onStateChanged(RequestContext request, boolean state);

    void onSessionUpdate(SessionUpdate update);

    void onItemAdded(RequestContext request);

    Bundle getExtras();

    String getName();

    PnvService getSessionInfo();

    ErrorInfo2 getState();

    boolean isReady();

    void onRequestResult(StringPair result);

    void onConfigChanged(ConfigUpdate config);

    void onDataReceived(ServiceCallback2 data);

    void requestData(AdRequestInternal request, CallbackInterface callback);

    void onStatusUpdate(RemoteCallbackInterface2 status);

    void sendData(AdRequestInternal request, CallbackInterface callback);

    void setActive(boolean active);
}
