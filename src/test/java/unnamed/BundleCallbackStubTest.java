/*
 * Drives a BundleCallbackStub by calling transact directly with a hand-built Parcel. It then reads
 * the delivered bundle through waitForResult and castBundleValue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleCallbackStubTest {

    /** A bundle sent as call 1 is kept, so a later wait returns at once; its "r" value comes out in the asked type. */
    @Test(timeout = 20000)
    public void transactedBundleReachesTheWaiter() throws Exception {
        BundleCallbackStub stub = new BundleCallbackStub();
        // With nothing delivered yet, a short wait returns null.
        assertNull(stub.waitForResult(10));
        Bundle sent = new Bundle();
        sent.putString("r", "app-id");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The parcel holds the interface token, 1 to mark that a bundle follows, and then the
        // bundle; the position is rewound before each transact so the stub reads from the start.
        data.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        data.writeInt(1);
        sent.writeToParcel(data, 0);
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, reply, 0));
        data.setDataPosition(0);
        // Code 2 is refused with false.
        assertFalse(stub.transact(2, data, reply, 0));
        Bundle got = stub.waitForResult(0);
        assertEquals("app-id", BundleCallbackStub.castBundleValue(got, String.class));
        // A null bundle or a missing key gives null, while a value of another type throws
        // ClassCastException instead of being converted.
        assertNull(BundleCallbackStub.castBundleValue(null, String.class));
        assertNull(BundleCallbackStub.castBundleValue(new Bundle(), String.class));
        try {
            BundleCallbackStub.castBundleValue(got, Long.class);
            fail("wrong type");
        } catch (ClassCastException expected) {
        }
    }
}
