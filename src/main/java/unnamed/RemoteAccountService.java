/*
 * Binder interface (it extends IInterface) with three getters, three boolean checks on a
 * RequestContext, a cancel by name, a session setup call and eight action calls. Every action call
 * takes a name, a data string, an AdRequestInternal, a callback and an ActionAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteAccountService extends IInterface {
    vvh getSessionInfo();
    AppVersion getSecondaryChannel();
    AppVersion getPrimaryChannel();
    boolean isActive(RequestContext context);
    /**
     * The only action call that takes a DataSink and no RequestContext.
     */
    void requestAction(String name, String data, AdRequestInternal request, DataSink sink, RequestCallback callback, ActionAdapter adapter);
    /**
     * Same parameter list as resumeActionWithResult, with a RequestPayload at the end.
     */
    void resumeAction(String name, String data, AdRequestInternal request, RequestContext context, RemoteCallback4 callback, ActionAdapter adapter, RequestPayload payload);
    void updateAction(String name, String data, AdRequestInternal request, RequestContext context, StatusCallback4 callback, ActionAdapter adapter);
    void dispatchAction(String name, String data, AdRequestInternal request, RequestContext context, DispatchCallback callback, ActionAdapter adapter);
    void cancelRequest(String name);
    boolean isRegistered(RequestContext context);
    boolean isBound(RequestContext context);
    /**
     * The only call that takes Bundles: two of them, along with a RequestPayload and a
     * NotificationService.
     */
    void prepareSession(RequestContext context, String name, Bundle extras, Bundle options, RequestPayload payload, NotificationService service);
    void startAction(String name, String data, AdRequestInternal request, RequestContext context, ServiceCallback callback, ActionAdapter adapter);
    /**
     * The only action call that also takes ParcelableSettings.
     */
    void startActionWithResult(String name, String data, AdRequestInternal request, RequestContext context, ResultCallback callback, ActionAdapter adapter, ParcelableSettings settings);
    void resumeActionWithResult(String name, String data, AdRequestInternal request, RequestContext context, RemoteCallback4 callback, ActionAdapter adapter, RequestPayload payload);
    void stopAction(String name, String data, AdRequestInternal request, RequestContext context, ServiceCallback callback, ActionAdapter adapter);
}
