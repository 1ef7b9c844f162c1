/*
 * A client-side binder stub: submitPaidReaction writes the payload into a request parcel and sends
 * it as transaction 1 through transactVoidReply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class PaidReactionProxy extends BinderProxy2 implements PaidReactionService {
    @Override
    public final void submitPaidReaction(CallbackPayload payload) {
        Parcel parcel = this.newRequestForKind();
        ParcelUtils4.writeParcelable(parcel, payload);
        this.transactVoidReply(parcel, 1);
    }

    public PaidReactionProxy(IBinder binder, String descriptor, byte flag) {
        super(binder, descriptor, flag);
    }
}
