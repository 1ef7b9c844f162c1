/*
 * Round-trips KeyedBytesParcel through an Android Parcel under Robolectric and checks equals and
 * hashCode on the results. One value has a label, a true flag and three bytes; the other has nulls
 * and false.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyedBytesParcelTest {

    /**
     * Writes the value, then rewinds the parcel to 0 so that CREATOR reads from the start. Reads
     * the value back and recycles the parcel.
     */
    private static KeyedBytesParcel roundTrip(KeyedBytesParcel value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        KeyedBytesParcel back = KeyedBytesParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    /** Flag, bytes and label come back under their field ids; equality compares array contents. */
    @Test
    public void writtenFieldsReadBackEqual() {
        KeyedBytesParcel strict = new KeyedBytesParcel("key-1", true, new byte[] {1, 2, 3});
        KeyedBytesParcel back = roundTrip(strict);
        assertEquals(strict, back);
        assertEquals(strict.hashCode(), back.hashCode());
        // The array read back holds the same bytes, checked element by element rather than only
        // through equals.
        assertArrayEquals(new byte[] {1, 2, 3}, back.data);

        // Null label and null data come back as null rather than as empty values.
        KeyedBytesParcel loose = roundTrip(new KeyedBytesParcel(null, false, null));
        assertEquals(false, loose.strict);
        assertNull(loose.label);
        assertNull(loose.data);
        // Changing only the last byte, or only the flag, breaks equality, so both take part in it.
        assertNotEquals(strict, new KeyedBytesParcel("key-1", true, new byte[] {1, 2, 4}));
        assertNotEquals(strict, new KeyedBytesParcel("key-1", false, new byte[] {1, 2, 3}));
    }
}
