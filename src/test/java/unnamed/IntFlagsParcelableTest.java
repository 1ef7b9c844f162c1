package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntFlagsParcelableTest {

    /** Each field goes out under its own id and CREATOR puts it back in the same field, though the constructor takes them in another order. */
    @Test
    public void roundTripsEveryFieldThroughItsCreator() {
        IntFlagsParcelable original = new IntFlagsParcelable(7, 40, -3, true, false);
        Parcel parcel = Parcel.obtain();
        try {
            original.writeToParcel(parcel, 0);
            parcel.writeInt(0x5eed);
            parcel.setDataPosition(0);
            IntFlagsParcelable copy = IntFlagsParcelable.CREATOR.createFromParcel(parcel);
            assertEquals(7, copy.valueA);
            assertTrue(copy.flagB);
            assertFalse(copy.flagC);
            assertEquals(40, copy.valueD);
            assertEquals(-3, copy.valueE);
            assertEquals("the object header must close after the last field", 0x5eed, parcel.readInt());
        } finally {
            parcel.recycle();
        }
    }
}
