/*
 * Fills all eight fields of ParcelableSyncState with distinct values, round-trips it through a
 * Parcel with CREATOR, and checks that each field reads back into itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableSyncStateTest {

    /** Each of the eight fields goes out under its own id and is read back into the same field. */
    @Test
    public void fieldsReadBackInPlace() {
        ParcelableSyncState state = new ParcelableSyncState();
        // The int values 1 to 6 are all distinct, so a swap of any two int fields would fail.
        state.type = 1;
        state.flags = 2;
        state.count = 3;
        state.size = 4;
        state.limit = 5;
        state.position = 6;
        state.enabled = true;
        state.label = "sync";
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableSyncState read = ParcelableSyncState.CREATOR.createFromParcel(parcel);
        // Checked before recycling: the read consumed the whole parcel and left no trailing bytes.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();

        assertEquals(1, read.type);
        assertEquals(2, read.flags);
        assertEquals(3, read.count);
        assertEquals(4, read.size);
        assertEquals(5, read.limit);
        assertEquals(6, read.position);
        // true and "sync" cover the boolean and the string field.
        assertTrue(read.enabled);
        assertEquals("sync", read.label);
    }
}
