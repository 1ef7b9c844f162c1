/*
 * Checks that ParcelableConfig's six fields survive writeToParcel and CREATOR with their values,
 * including a negative int, a false flag and a fraction, and that reading stops at the object's
 * end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableConfigTest {

    @Test
    public void eachFieldComesBackFromTheParcelUnderItsOwnId() {
        ParcelableConfig config = new ParcelableConfig();
        config.mode = 3;
        // -7 checks that a negative value reads back unchanged.
        config.count = -7;
        config.level = 42;
        // enabled false and visible true together show that the two booleans are not swapped.
        config.enabled = false;
        config.visible = true;
        config.scale = 1.5f;
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // A trailing value after the object shows the reader stops at the object's end.
        parcel.writeInt(99);
        parcel.setDataPosition(0);

        ParcelableConfig read = ParcelableConfig.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.mode);
        assertEquals(-7, read.count);
        assertEquals(42, read.level);
        assertFalse(read.enabled);
        assertTrue(read.visible);
        // A delta of 0 demands an exact match, and 1.5 is exact as a binary float.
        assertEquals(1.5f, read.scale, 0f);
        assertEquals(99, parcel.readInt());
        parcel.recycle();
    }
}
