/*
 * Writes a ParcelableRecord with nine distinct values into a Parcel and reads it back through
 * CREATOR, checking each field against its own value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableRecordTest {

    /** Every field written as a numbered safe-parcel field comes back through CREATOR in its place. */
    @Test
    public void roundTripsThroughParcel() {
        // Every argument differs from the others, so a field read into the wrong slot would fail
        // its assertion.
        ParcelableRecord record = new ParcelableRecord(1, 2, 3, 1700000000000L, 42L, "label", "tag", 8, 9);
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableRecord copy = (ParcelableRecord) ParcelableRecord.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1, copy.major);
        assertEquals(2, copy.minor);
        assertEquals(3, copy.patch);
        // 1700000000000 is above the int range, so this checks that the timestamp goes through as
        // a full 64-bit value.
        assertEquals(1700000000000L, copy.timestampMillis);
        assertEquals(42L, copy.durationMillis);
        assertEquals("label", copy.label);
        assertEquals("tag", copy.tag);
        assertEquals(8, copy.flags);
        assertEquals(9, copy.priority);
    }
}
