/*
 * Checks AttributionInfo as both a data holder and a local binder. Constructor arguments set the
 * colour and text size fields, AttributionInfoProxy reads the name and images back through the
 * binder, and asInterface chooses between the local object and a proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributionInfoTest {

    /** A proxy over the binder reads the name (code 2) and image list (code 3); other codes go unhandled. */
    @Test
    public void servesNameAndImagesThroughBinder() throws Exception {
        NativeAdImage image = new NativeAdImage(null, null, 1.0, 4, 4);
        AttributionInfo info = new AttributionInfo("Sponsored", Arrays.asList(image), null, 7, null, 10, 20);
        assertEquals(-3355444, info.backgroundColor);
        assertEquals(7, info.textColor);
        assertEquals(12, info.textSize);

        AttributionInfoProxy proxy = new AttributionInfoProxy(info);
        assertEquals("Sponsored", proxy.getName());
        List served = proxy.getAttributions();
        assertEquals(1, served.size());
        // The image comes back as the very same object, not as a rebuilt copy.
        assertSame(image, served.get(0));

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The descriptor token is written first so that the call gets as far as the code check;
        // code 4 is not handled, so transact returns false.
        data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        assertFalse(info.transact(4, data, reply, 0));
        // Parcels taken with obtain are handed back with recycle once used.
        data.recycle();
        reply.recycle();

        // The local binder is used as is; a foreign one is wrapped in a proxy.
        assertSame(info, AttributionInfo.asInterface(info));
        // A plain Binder is not the local object, so asInterface wraps it in a proxy.
        assertTrue(AttributionInfo.asInterface(new Binder()) instanceof AttributionInfoProxy);
        assertNull(AttributionInfo.asInterface(null));
    }
}
