package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.IAccountAccessor;

/** Client side of a remote account accessor: asks the other process for its account. */
public final class AccountAccessorProxy extends BinderProxy2 implements IAccountAccessor {

    public AccountAccessorProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    @Override
    public final Account zzb() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 2);
        Account account = (Account) ParcelUtils4.readTypedObject(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
