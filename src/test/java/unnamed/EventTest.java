package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /** Its creator shares the tag of DocumentId's; it must still read back the event's name and value. */
    @Test
    public void nameAndValueComeBackFromTheParcel() {
        Parcel parcel = Parcel.obtain();
        new Event("opened", 71).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Event read = Event.CREATOR.createFromParcel(parcel);
        assertEquals("opened", read.name);
        assertEquals(71, read.value);
        parcel.recycle();
    }
}
