/*
 * Round-trips a NamedIntParcelable through a Parcel and checks that id, name and count come back
 * in their own fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedIntParcelableTest {

    /** Id, name and count written as fields 1, 2 and 3 read back into the same places. */
    @Test
    public void writtenFieldsReadBackInPlace() {
        Parcel parcel = Parcel.obtain();
        // The constructor takes id, count, then name, which differs from the order the fields are
        // checked below.
        new NamedIntParcelable(7, 42, "name").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NamedIntParcelable read = NamedIntParcelable.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(7, read.id);
        assertEquals("name", read.name);
        assertEquals(42, read.count);
    }
}
