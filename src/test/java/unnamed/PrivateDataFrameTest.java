/*
 * Writes a PrivateDataFrame into a Parcel and rebuilds it through CREATOR. It then checks the
 * fields, equality, hash and text form, including frames whose owner and data are both null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateDataFrameTest {

    /** Owner and data survive a parcel; frames compare and hash by owner and data contents. */
    @Test
    public void roundTripsAndComparesByContent() {
        PrivateDataFrame frame = new PrivateDataFrame("owner", new byte[] {1, 2, 3});
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        // Rewinds the parcel to position 0, so the creator reads back what was just written.
        parcel.setDataPosition(0);
        PrivateDataFrame read = PrivateDataFrame.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The label comes back as "PRIV", although the constructor was never given one.
        assertEquals("PRIV", read.label);
        assertEquals("owner", read.owner);
        assertArrayEquals(new byte[] {1, 2, 3}, read.data);
        assertEquals(frame, read);
        assertEquals(frame.hashCode(), read.hashCode());
        assertEquals("PRIV: owner=owner", read.toString());

        assertNotEquals(frame, new PrivateDataFrame("owner", new byte[] {1, 2, 4}));
        assertNotEquals(frame, new PrivateDataFrame("other", new byte[] {1, 2, 3}));
        assertEquals(new PrivateDataFrame(null, null), new PrivateDataFrame(null, null));
        // A frame with null owner and data hashes to the fixed value 16337 without throwing.
        assertEquals(16337, new PrivateDataFrame(null, null).hashCode());
    }
}
