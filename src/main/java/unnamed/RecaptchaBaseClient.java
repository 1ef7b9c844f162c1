/*
 * Supplies fixed answers to the yt5 hooks for one remote service binding: the service interface
 * descriptor, the start action, a constant int, false and true flags, and the array pph.c.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class RecaptchaBaseClient extends yt5 {
    @Override
    public final boolean D() {
        return false;
    }

    @Override
    public final boolean u() {
        return true;
    }

    @Override
    public final jx4[] h() {
        return pph.c;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.recaptchabase.service.START";
    }

    @Override
    public final int m() {
        return 17895000;
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        // The descriptor must equal the one q returns. An in-process binder already typed p8i is
        // reused, and anything else is wrapped in a new p8i.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
        if (queryLocalInterface instanceof p8i) {
            return (p8i) queryLocalInterface;
        }
        return new p8i(iBinder);
    }

    public RecaptchaBaseClient(int id, eu5 callbacks, fu5 failedListener, bud settings, Context context, Looper looper) {
        super(id, callbacks, failedListener, settings, context, looper);
    }
}
