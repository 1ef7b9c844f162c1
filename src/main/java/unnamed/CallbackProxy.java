/*
 * Client-side binder proxy that turns each RequestCallbacks call into one outgoing transaction.
 * Each method gets a fresh Parcel from the inherited newRequestForKind and writes the
 * RequestContext as an interface. Some methods then append a payload: an int for reportValue, a
 * typed ResultHolder2 for sendResult. The request then goes to transactVoidReply with a fixed
 * numeric code. The receiving side tells calls apart only by that code and reads fields in the
 * order written, so codes and write order must stay in step with it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BinderProxy2 implements RequestCallbacks {

    /**
     * All three values go unchanged to BinderProxy2, which supplies newRequestForKind and
     * transactVoidReply.
     */
    public CallbackProxy(IBinder remote, String descriptor, byte kLimit) {
        super(remote, descriptor, kLimit);
    }

    @Override
    public final void reportValue(RequestContext argBox1, int argInt2) {
        Parcel request = newRequestForKind();
        // The context goes first and the int second; swapping these writes would make the receiver
        // read the int as the interface.
        ParcelUtils4.writeInterface(request, argBox1);
        request.writeInt(argInt2);
        // Code 9 is this call's identity on the other side. In this class, codes 1 and 3 through 9
        // and 11 are each used by exactly one method.
        transactVoidReply(request, 9);
    }

    @Override
    public final void cancelRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 5);
    }

    @Override
    public final void stopRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 4);
    }

    @Override
    public final void startRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 1);
    }

    @Override
    public final void pauseRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 6);
    }

    @Override
    public final void sendResult(RequestContext cookie, ResultHolder2 typedHolder) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        // The typed holder follows the cookie, so the receiver must read the interface before the
        // object.
        ParcelUtils4.writeTypedObject(request, typedHolder);
        transactVoidReply(request, 7);
    }

    @Override
    public final void resumeRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 3);
    }

    @Override
    public final void flushRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 11);
    }

    @Override
    public final void clearRequest(RequestContext cookie) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeInterface(request, cookie);
        transactVoidReply(request, 8);
    }
}
