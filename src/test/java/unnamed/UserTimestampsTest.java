/*
 * Round-trips a pair of sign-in and creation timestamps through an Android Parcel with the class's
 * CREATOR.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTimestampsTest {

    /** Its creator shares the tag of ParcelFileHolder's; both timestamps must come back from the parcel. */
    @Test
    public void timestampsComeBackFromTheParcel() {
        Parcel parcel = Parcel.obtain();
        new UserTimestamps(1700000000123L, 1600000000456L).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before reading. The two
        // values differ, so a swapped order would fail.
        parcel.setDataPosition(0);

        UserTimestamps read = UserTimestamps.CREATOR.createFromParcel(parcel);
        assertEquals(1700000000123L, read.lastSignInTimestamp);
        assertEquals(1600000000456L, read.creationTimestamp);
        parcel.recycle();
    }
}
