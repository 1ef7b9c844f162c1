/*
 * Sign-in request sent to a bound service. execute fills a Parcel with a callback binder and the
 * client's GoogleSignInOptions, then sends it as a transaction. kind selects the transaction code
 * and the callback variant. Results arrive as a Status, which createResult returns as the result
 * itself, and setResult forwards results through deliver.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class SignInOperation extends ApiPendingResult {
    public final byte kind;

    public SignInOperation(ApiClient client, byte kind) {
        super(SignInApis.SIGN_IN_API, client);
        this.kind = kind;
    }

    @Override
    public final void setResult(PendingResultValue result) {
        deliver(result);
    }

    @Override
    public final PendingResultValue createResult(Status status) {
        byte kind = this.kind;
        // The status object itself is the result; kind does not change it.
        return status;
    }

    @Override
    public final void execute(yt5 client) {
        // kind 0 sends code 102 with callback variant 0, and any other kind sends 103 with variant
        // 1. Both branches write the same layout: the request token header, then the callback
        // binder, then the options.
        switch (kind) {
            case 0:
                gcf c = (gcf) client;
                BinderProxy2 client2 = (SignInServiceProxy) c.service();
                GoogleSignInCallbackStub p70 = new GoogleSignInCallbackStub(this, (byte) 0);
                GoogleSignInOptions options = c.signInOptions;
                Parcel obtain = client2.newRequestWithToken();
                int initFlag = ParcelCodec.initFlag;
                obtain.writeStrongBinder(p70);
                ParcelCodec.writeParcelable(obtain, options);
                client2.transactVoidRethrow(obtain, 102);
                return;
            default:
                gcf c2 = (gcf) client;
                BinderProxy2 client3 = (SignInServiceProxy) c2.service();
                GoogleSignInCallbackStub p71 = new GoogleSignInCallbackStub(this, (byte) 1);
                GoogleSignInOptions options2 = c2.signInOptions;
                Parcel obtain2 = client3.newRequestWithToken();
                int initFlag2 = ParcelCodec.initFlag;
                obtain2.writeStrongBinder(p71);
                ParcelCodec.writeParcelable(obtain2, options2);
                client3.transactVoidRethrow(obtain2, 103);
                return;
        }
    }
}
