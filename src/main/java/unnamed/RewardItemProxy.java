/*
 * A Binder client for the rewarded-item interface named in the constructor. Each getter builds a
 * new request, transacts with a fixed code and reads one value from the checked reply. Code 2
 * returns an int and code 1 returns a string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardItemProxy extends BinderProxy2 implements ErrorInfo2 {
    public RewardItemProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem", (byte) 11);
    }

    @Override
    public final int getErrorCode() {
        Parcel transactAndRead = transactCheckedReply(newRequestForKind(), 2);
        int readInt = transactAndRead.readInt();
        // The reply is recycled only after its value has been read out, so the parcel must not be
        // used after this.
        transactAndRead.recycle();
        return readInt;
    }

    @Override
    public final String getErrorMessage() {
        Parcel transactAndRead = transactCheckedReply(newRequestForKind(), 1);
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }
}
