/*
 * Sends hand-built parcels to a BundleResultStub subclass that records each bundle passed to
 * onBundleReceived. request writes the interface token, a 0 or 1 presence marker, the bundle if
 * present and optionally a trailing int. It then rewinds the parcel so transact reads from the
 * start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleResultStubTest {

    private static final String DESCRIPTOR = "example.IResult";

    private static Parcel request(Bundle bundle, boolean trailing) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (bundle == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        }
        if (trailing) {
            // The extra int follows the bundle as data the stub does not consume; the test expects
            // that to be reported as an error.
            data.writeInt(7);
        }
        data.setDataPosition(0);
        return data;
    }

    /** Code 2 hands the sent bundle (or null) on; other codes are refused; leftover data is an error. */
    @Test
    public void deliversBundleOnCodeTwoOnly() throws Exception {
        List<Bundle> received = new ArrayList<>();
        BundleResultStub stub = new BundleResultStub(DESCRIPTOR) {
            @Override
            public void onBundleReceived(Bundle bundle) {
                received.add(bundle);
            }
        };
        Bundle sent = new Bundle();
        sent.putString("status", "ok");
        // Each call gets a fresh reply parcel, since the replies of successful calls are not
        // checked.
        assertTrue(stub.transact(2, request(sent, false), Parcel.obtain(), 0));
        assertEquals("ok", received.get(0).getString("status"));
        assertTrue(stub.transact(2, request(null, false), Parcel.obtain(), 0));
        assertNull(received.get(1));

        // Code 3 returns false, and the listener is not called.
        assertFalse(stub.transact(3, request(sent, false), Parcel.obtain(), 0));
        // The error reaches the caller through the reply.
        Parcel reply = Parcel.obtain();
        // transact does not throw here: the BadParcelableException is written into the reply and
        // rethrown by readException, and the count staying at 2 shows the bundle was not
        // delivered.
        stub.transact(2, request(sent, true), reply, 0);
        reply.setDataPosition(0);
        assertThrows(BadParcelableException.class, reply::readException);
        assertEquals(2, received.size());
    }
}
