package unnamed;

import android.os.IInterface;

/**
 * Binder interface that takes a paid reaction's payload (sent as transaction 1 by
 * PaidReactionProxy, the caller's side of the binder).
 */
public interface PaidReactionService extends IInterface {

    void submitPaidReaction(CallbackPayload payload);
}
