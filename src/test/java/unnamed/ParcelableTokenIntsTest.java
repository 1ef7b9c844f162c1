/*
 * Writes a ParcelableTokenInts made by create(2024, 4) with writeParcelable, reads it back with
 * readParcelable, and checks the year and month.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTokenIntsTest {

    /** A month written into a parcel reads back as the same month. */
    @Test
    public void monthReadsBackFromParcel() {
        Parcel parcel = Parcel.obtain();
        // writeParcelable stores the class name before the data, so the read needs a class loader
        // that can find ParcelableTokenInts.
        parcel.writeParcelable(ParcelableTokenInts.create(2024, 4), 0);
        parcel.setDataPosition(0);
        ParcelableTokenInts read = parcel.readParcelable(ParcelableTokenInts.class.getClassLoader());
        parcel.recycle();
        assertEquals(2024, read.year);
        assertEquals(4, read.month);
    }
}
