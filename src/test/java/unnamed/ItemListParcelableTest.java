package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListParcelableTest {

    /** Lists compare as sets (order and repeats ignored), hash alike when equal, and survive a parcel. */
    @Test
    public void comparesAsSetAndRoundTrips() {
        ItemListParcelable items = new ItemListParcelable(new ArrayList<>(List.of("a", "a", "b")));
        ItemListParcelable reordered = new ItemListParcelable(new ArrayList<>(List.of("b", "a")));
        assertEquals(items, reordered);
        assertEquals(items.hashCode(), reordered.hashCode());
        assertNotEquals(items, new ItemListParcelable(new ArrayList<>(List.of("a"))));
        assertNotEquals(items, new ItemListParcelable(new ArrayList<>(List.of("a", "b", "c"))));

        Parcel parcel = Parcel.obtain();
        items.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ItemListParcelable read = ItemListParcelable.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(List.of("a", "a", "b"), read.items);

        try {
            new ItemListParcelable(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
