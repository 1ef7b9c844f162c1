package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListParcelTest {

    /** The list and the two flags are written as fields 1 to 3 and read back into the same places. */
    @Test
    public void fieldsReadBackInPlace() {
        Parcel parcel = Parcel.obtain();
        new ItemListParcel(new ArrayList<>(List.of("x", "y")), false, true).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ItemListParcel read = ItemListParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(List.of("x", "y"), read.items);
        assertFalse(read.enabled);
        assertTrue(read.visible);
    }
}
