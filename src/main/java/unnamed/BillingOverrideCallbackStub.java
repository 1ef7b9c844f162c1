/*
 * Takes a binder call that carries one int result and passes it to the wrapped callback. The super
 * constructor gets an interface descriptor string and a byte tag. transactTertiary handles only
 * code 1; any other code returns false, so the call counts as not handled.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class BillingOverrideCallbackStub extends CallbackStub {
    public final OverrideResultCallback callback;

    public BillingOverrideCallbackStub(OverrideResultCallback callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", (byte) 3);
        this.callback = callback;
    }

    @Override
    public final boolean transactTertiary(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            int resultCode = data.readInt();
            int readCheckIndex = ObjectBase.readCheckIndex;
            // Bytes left over after the single int mean the call carried more than this one
            // expects. The call then fails with BadParcelableException, and the callback does not
            // run.
            if (data.dataAvail() > 0) {
                throw new BadParcelableException(StringFormat.format(data.dataAvail(), "Parcel data not fully consumed, unread size: "));
            }
            callback.onOverrideResult(resultCode);
            return true;
        }
        return false;
    }
}
