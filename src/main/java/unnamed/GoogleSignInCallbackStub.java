/*
 * Binder stub for the sign-in callbacks interface that decodes incoming transactions and passes
 * their Status to a pending result. The mode byte fixed at construction decides which reply code
 * is accepted: mode 0 takes code 102 and mode 1 takes code 103. The other of those two codes
 * throws UnsupportedOperationException. Codes it does not handle make transactSecondary return
 * false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class GoogleSignInCallbackStub extends h7f implements IInterface {
    public final byte mode;
    public final mcf callback;

    public GoogleSignInCallbackStub(mcf callback, byte mode) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", (byte) 2);
        this.mode  = mode;
        this.callback = callback;
    }

    @Override
    public final boolean transactSecondary(int code, Parcel in, Parcel out) {
        BasePendingResult callback1 = this.callback;
        byte mode1 = this.mode;
        Status status;
        switch (code) {
            case 101:
                // Code 101 reads an account and then a Status, calls y2c.l() and returns false
                // without passing anything to the callback.
                GoogleSignInAccount account = (GoogleSignInAccount) dcf.a(in, GoogleSignInAccount.CREATOR);
                status = (Status) dcf.a(in, Status.CREATOR);
                dcf.b(in);

                y2c.l();
                return false;
            case 102:
                status = (Status)dcf.a(in, Status.CREATOR);
                dcf.b(in);
                switch (mode1) {
                    case 0:
                        callback1.h(status);
                        out.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            case 103:
                status = (Status)dcf.a(in, Status.CREATOR);
                dcf.b(in);
                switch (mode1) {
                    case 1:
                        callback1.h(status);
                        out.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            // Any other code, such as 104, returns false, which leaves the transaction unhandled
            // here.
            default:
                return false;
        }
    }
}
