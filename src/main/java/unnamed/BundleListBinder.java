/*
 * Moves a list of Bundles across Binder in pages, with each page's size checked against
 * DefaultIds.maxIpcSize. onTransact writes bundles starting at a requested index. fetchBundles
 * repeats the transaction, advancing the index by the number of bundles received, until a reply
 * ends with status 0.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BundleListBinder extends Binder {
    public final ImmutableList bundles;

    public BundleListBinder(List list) {
        this.bundles = ImmutableList.copyOf(list);
    }

    /**
     * An in-process BundleListBinder hands back its list directly, without any parceling.
     */
    public static ImmutableList fetchBundles(IBinder binder) {
        if (binder instanceof BundleListBinder) {
            return ((BundleListBinder) binder).bundles;
        } else {
            ImmutableList.Builder builder = ImmutableList.builder();
            int index = 0;
            // 1 = a bundle follows, 2 = more bundles remain, 0 = done
            int status = 1;

            while (status != 0) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInt(index);

                    try {
                        binder.transact(1, data, reply, 0);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }

                    while (true) {
                        status = reply.readInt();
                        if (status != 1) {
                            break;
                        }

                        Bundle bundle = reply.readBundle();
                        // Throws NullPointerException if the reply held a null bundle.
                        bundle.getClass();
                        builder.add(bundle);
                        ++index;
                    }
                } finally {
                    // Both parcels are recycled even when transact fails and the RuntimeException
                    // propagates.
                    reply.recycle();
                    data.recycle();
                }
            }

            return builder.build();
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else if (reply == null) {
            return false;
        } else {
            int status = 0;
            ImmutableList bundles = this.bundles;
            int size = bundles.size();

            for (int index = data.readInt(); index < size; ++index) {
                // The check comes before each write, so a reply that starts under the limit
                // carries at least one bundle. Example: with five bundles and the limit hit after
                // three, the reply is 1,b0,1,b1,1,b2,2; the client then resends index 3 and gets
                // 1,b3,1,b4,0.
                if (reply.dataSize() >= DefaultIds.maxIpcSize) {
                    status = 2;
                    break;
                }

                reply.writeInt(1);
                reply.writeBundle((Bundle) bundles.get(index));
            }

            reply.writeInt(status);
            return true;
        }
    }
}
