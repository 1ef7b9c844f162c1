/*
 * Holds a reward's type string and integer amount, either copied from a RewardItem or passed in
 * directly. It serves them to Binder callers under the descriptor given to BinderStub5 and also
 * through the ErrorInfo2 getters.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Binder stub exposing a rewarded item's type (transaction 1) and amount (transaction 2).
 */
public final class RewardItemStub extends BinderStub5 implements ErrorInfo2 {
    public final int amount;
    public final String type;

    public RewardItemStub(RewardItem reward) {
        // Copies type and amount from the reward at construction.
        this(reward.getType(), reward.getAmount());
    }

    public RewardItemStub(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Each known code writes the no-exception marker before its value; any other code returns
        // false, leaving the transaction unhandled here.
        switch (code) {
            case 1:
                reply.writeNoException();
                reply.writeString(type);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeInt(amount);
                return true;
            default:
                return false;
        }
    }

    /**
     * Both ErrorInfo2 getters reuse the reward fields: the code is the amount and the message is
     * the type.
     */
    @Override
    public final int getErrorCode() {
        return amount;
    }

    @Override
    public final String getErrorMessage() {
        return type;
    }
}
