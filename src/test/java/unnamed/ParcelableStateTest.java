/*
 * Round-trips ParcelableState through a Parcel twice: once fully filled, once with the nested
 * origin and both int arrays null. This checks that each field comes back in place and that absent
 * values come back as null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableStateTest {

    /**
     * Writes, rewinds and reads in one step, and the finally block recycles the parcel on every
     * path.
     */
    private static ParcelableState roundTrip(ParcelableState state) {
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return ParcelableState.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void everyFieldComesBackUnderItsOwnId() {
        // The nested origin is checked through three of its values, 7, true and 9, which is enough
        // to show it was read back as an object.
        IntFlagsParcelable origin = new IntFlagsParcelable(7, 8, 9, true, false);
        ParcelableState read = roundTrip(
                new ParcelableState(origin, false, true, new int[] {1, 2}, 5, new int[] {30}));
        assertEquals(7, read.origin.valueA);
        assertTrue(read.origin.flagB);
        assertEquals(9, read.origin.valueE);
        assertFalse(read.enabled);
        assertTrue(read.visible);
        assertArrayEquals(new int[] {1, 2}, read.ids);
        assertEquals(5, read.count);
        assertArrayEquals(new int[] {30}, read.extraIds);

        // Missing arrays and origin are left out of the parcel and read back as null.
        read = roundTrip(new ParcelableState(null, true, false, null, -1, null));
        assertNull(read.origin);
        assertTrue(read.enabled);
        assertFalse(read.visible);
        assertNull(read.ids);
        // -1 checks that a negative count is kept as is.
        assertEquals(-1, read.count);
        assertNull(read.extraIds);
    }
}
