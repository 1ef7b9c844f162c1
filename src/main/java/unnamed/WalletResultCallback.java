/*
 * Delivers a result and error pair back to a SimpleFactoryStub, with type 0 handling a wallet
 * address lookup and any other type handling a transaction. Both branches do nothing once the
 * owner is destroyed.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

public final class WalletResultCallback implements BiConsumerCallback {
	public final byte type;
	public final SimpleFactoryStub owner;

	public WalletResultCallback(SimpleFactoryStub owner, byte type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void accept(Object result, Object error) {
		switch (type) {
			case 0:
				TL_wallet.walletUserAddress walletUserAddress = (TL_wallet.walletUserAddress) result;
				String error2 = (String) error;
				TLRPC.User userFull = owner.user;
				if (owner.isDestroyed) {
					return;
				}
				owner.isLoadingAddress = false;
				// This error only raises the unavailable flag; loading is still cleared and the
				// callback below still fires.
				if (TextUtils.equals(error2, "WALLET_USER_UNAVAILABLE")) {
					owner.isWalletUnavailable = true;
				}
				if (walletUserAddress != null) {
					// A reply for a different user is ignored, so onAddressLoaded receives
					// whatever address the owner already held, possibly null.
					if (walletUserAddress.user_id == userFull.id) {
						owner.walletAddress = walletUserAddress.address;
						owner.walletPublicKey = walletUserAddress.public_key;
					}
				}
				owner.addressCallback.onAddressLoaded(owner.walletAddress, userFull);
				owner.updateAddressRows();
				owner.updateState();
				return;
			default:
				TL_wallet.walletTransaction walletTransaction = (TL_wallet.walletTransaction) result;
				if (!owner.isDestroyed) {
					// A null transaction leaves the fee unchanged and skips updateFee.
					if (walletTransaction != null) {
						SimpleFactoryStub simpleFactoryStub = owner;
						simpleFactoryStub.fee = walletTransaction.fee;
						simpleFactoryStub.updateFee();
						return;
					}
					return;
				}
				return;
		}
	}
}
