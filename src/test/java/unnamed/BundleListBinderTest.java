/*
 * Checks BundleListBinder.fetchBundles on the same binder in two ways. Passed directly, it returns
 * the held list itself. Wrapped in a plain Binder that forwards to onTransact, it has to page the
 * bundles through more than one transaction. Each bundle carries a third of DefaultIds.maxIpcSize
 * in padding, so the six together come to about twice that size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleListBinderTest {

    /** Across a process the list is fetched in transactions that stop near the IPC size and resume at the next index. */
    @Test
    public void fetchesAllBundlesInPagesThroughTransact() {
        List<Bundle> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Bundle b = new Bundle();
            b.putInt("i", i);
            b.putByteArray("pad", new byte[DefaultIds.maxIpcSize / 3]);
            list.add(b);
        }
        BundleListBinder local = new BundleListBinder(list);
        // A local BundleListBinder is recognised, and its bundles list is returned as the same
        // object without any transaction.
        assertSame(local.bundles, BundleListBinder.fetchBundles(local));

        int[] calls = {0};
        // The anonymous Binder is not a BundleListBinder, so fetchBundles has to go through
        // transact; counting onTransact calls shows how many pages were requested.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                calls[0]++;
                return local.onTransact(code, data, reply, flags);
            }
        };
        ImmutableList fetched = BundleListBinder.fetchBundles(remote);
        assertEquals(6, fetched.size());
        for (int i = 0; i < 6; i++) {
            // Indices come back in order across page borders.
            assertEquals(i, ((Bundle) fetched.get(i)).getInt("i"));
        }
        assertEquals(true, calls[0] > 1);
    }
}
