/*
 * Client-side binder proxy: each method packs its arguments into a request parcel in a fixed order
 * and sends it under its own transaction code. Void calls go through transactVoidReply. Calls that
 * return a value go through transactCheckedReply, read one value from the reply, and recycle the
 * reply. The order of writes is the wire contract with the receiving side, so reordering or
 * dropping a write breaks decoding there.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class RemoteAccountServiceProxy
        extends BinderProxy
        implements RemoteAccountService {

    /**
     * Passes the binder, the interface descriptor and the disconnect byte to BinderProxy, which
     * owns the transaction helpers used below.
     */
    public RemoteAccountServiceProxy(
            IBinder wrapped, String interfaceDescriptor, byte disconnectOnException) {
        super(wrapped, interfaceDescriptor, disconnectOnException);
    }

    /**
     * Transaction 20: two strings, the payload parcelable, then the activity, handler and
     * app-state interfaces as strong binders.
     */
    @Override
    public void startAction(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            ServiceCallback actionHandler,
            AppStateCallback appState) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, actionHandler);
        ParcelUtils2.writeStrongInterface(request, appState);

        transactVoidReply(request, 20);
    }

    /**
     * Transaction 22 uses the same six leading arguments as startAction and appends the
     * advertisingId parcelable last.
     */
    @Override
    public void startActionWithResult(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            BillingCallbacks billingCallbacks,
            AppStateCallback appState,
            ParcelableSettings advertisingId) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, billingCallbacks);
        ParcelUtils2.writeStrongInterface(request, appState);
        ParcelUtils2.writeParcelable(request, advertisingId);

        transactVoidReply(request, 22);
    }

    /**
     * Transaction 14 has the same layout as startAction, with the action resolver in the fifth
     * slot.
     */
    @Override
    public void dispatchAction(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            ActionResolver actionResolver,
            AppStateCallback appState) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, actionResolver);
        ParcelUtils2.writeStrongInterface(request, appState);

        transactVoidReply(request, 14);
    }

    /**
     * Transaction 15. The reply holds one int, and any nonzero value means true. The reply parcel
     * is recycled only after that read.
     */
    @Override
    public boolean isBound(AdsContext activity) {

        var request = newRequestForKind();
        ParcelUtils2.writeStrongInterface(request, activity);

        var response = transactCheckedReply(request, 15);

        var reply = response.readInt() != 0;
        response.recycle();
        return reply;
    }

    /**
     * Transaction 5 sends a request with no arguments. The strong binder in the reply is wrapped
     * through VideoControllerStub.asInterface.
     */
    @Override
    public VideoController getSessionInfo() {

        var response = transactCheckedReply(newRequestForKind(), 5);

        var reply = VideoControllerStub.asInterface(response.readStrongBinder());
        response.recycle();
        return reply;
    }

    /**
     * Transaction 16 uses the same argument layout as startAction, under a different code.
     */
    @Override
    public void stopAction(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            ServiceCallback actionHandler,
            AppStateCallback appState) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, actionHandler);
        ParcelUtils2.writeStrongInterface(request, appState);

        transactVoidReply(request, 16);
    }

    /**
     * Transaction 2 sends no arguments. The reply is decoded with AppVersion.CREATOR before it is
     * recycled.
     */
    @Override
    public AppVersion getPrimaryChannel() {

        var response = transactCheckedReply(newRequestForKind(), 2);

        var reply = (AppVersion) ParcelUtils2.createParcelable(
                response, AppVersion.CREATOR);
        response.recycle();
        return reply;
    }

    /**
     * Transaction 19 carries a single string.
     */
    @Override
    public void cancelRequest(String collectionName) {

        var request = newRequestForKind();
        request.writeString(collectionName);

        transactVoidReply(request, 19);
    }

    /**
     * Transaction 17 works like isBound: one interface argument, and a nonzero int in the reply
     * means true.
     */
    @Override
    public boolean isRegistered(AdsContext activity) {

        var request = newRequestForKind();
        ParcelUtils2.writeStrongInterface(request, activity);

        var response = transactCheckedReply(request, 17);

        var reply = response.readInt() != 0;
        response.recycle();
        return reply;
    }

    /**
     * Transaction 1 has its own order: the activity interface first, then the anchor string, two
     * Bundles, the owner parcelable and the event-bus interface.
     */
    @Override
    public void prepareSession(
            AdsContext activity,
            String anchorId,
            Bundle extras,
            Bundle configuration,
            RequestPayload owner,
            NotificationService eventBus) {

        var request = newRequestForKind();
        ParcelUtils2.writeStrongInterface(request, activity);
        request.writeString(anchorId);
        ParcelUtils2.writeParcelable(request, extras);
        ParcelUtils2.writeParcelable(request, configuration);
        ParcelUtils2.writeParcelable(request, owner);
        ParcelUtils2.writeStrongInterface(request, eventBus);

        transactVoidReply(request, 1);
    }

    /**
     * Transaction 21: the startAction layout with the billing client in the fifth slot and the
     * consentOwner parcelable appended last.
     */
    @Override
    public void resumeAction(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            BillingClientCallback billingClient,
            AppStateCallback appState,
            RequestPayload consentOwner) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, billingClient);
        ParcelUtils2.writeStrongInterface(request, appState);
        ParcelUtils2.writeParcelable(request, consentOwner);

        transactVoidReply(request, 21);
    }

    /**
     * Transaction 3 mirrors getPrimaryChannel but uses a different code, returning a second
     * AppVersion.
     */
    @Override
    public AppVersion getSecondaryChannel() {

        var response = transactCheckedReply(newRequestForKind(), 3);

        var reply = (AppVersion) ParcelUtils2.createParcelable(
                response, AppVersion.CREATOR);
        response.recycle();
        return reply;
    }

    /**
     * Transaction 23 uses the startAction layout, with the action-state callback in the fifth
     * slot.
     */
    @Override
    public void updateAction(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            ActionStateCallback actionState,
            AppStateCallback appState) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, actionState);
        ParcelUtils2.writeStrongInterface(request, appState);

        transactVoidReply(request, 23);
    }

    /**
     * Transaction 24 reads a nonzero int from the reply as true.
     */
    @Override
    public boolean isActive(AdsContext activity) {

        var request = newRequestForKind();
        ParcelUtils2.writeStrongInterface(request, activity);

        var response = transactCheckedReply(request, 24);

        var reply = response.readInt() != 0;
        response.recycle();
        return reply;
    }

    /**
     * Writes exactly what resumeAction writes. Only the transaction code, 13 instead of 21, tells
     * the two calls apart.
     */
    @Override
    public void resumeActionWithResult(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            AdsContext activity,
            BillingClientCallback billingClient,
            AppStateCallback appState,
            RequestPayload consentOwner) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, activity);
        ParcelUtils2.writeStrongInterface(request, billingClient);
        ParcelUtils2.writeStrongInterface(request, appState);
        ParcelUtils2.writeParcelable(request, consentOwner);

        transactVoidReply(request, 13);
    }

    /**
     * Transaction 18: the fourth argument written is an ObjectWrapper interface instead of an
     * AdsContext. The other slots follow the startAction layout.
     */
    @Override
    public void requestAction(
            String accountName,
            String actionName,
            CallbackPayload callbackData,
            ObjectWrapper contextHolder,
            UpdateHandler updateHandler,
            AppStateCallback appState) {

        var request = newRequestForKind();
        request.writeString(accountName);
        request.writeString(actionName);
        ParcelUtils2.writeParcelable(request, callbackData);
        ParcelUtils2.writeStrongInterface(request, contextHolder);
        ParcelUtils2.writeStrongInterface(request, updateHandler);
        ParcelUtils2.writeStrongInterface(request, appState);

        transactVoidReply(request, 18);
    }
}
