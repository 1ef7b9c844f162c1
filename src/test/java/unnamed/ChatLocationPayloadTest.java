/*
 * Checks that a ChatLocationPayload written to a Parcel and read back through its CREATOR keeps
 * every field, including a nested ParcelableRecord, a Point array and a byte array. An int written
 * after the payload confirms that reading takes exactly the bytes the write produced.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatLocationPayloadTest {

    /** Its creator shares the tag of ParcelableConfig's; it must still give back a ChatLocationPayload with its fields. */
    @Test
    public void comesBackFromTheParcelAsItself() {
        ChatLocationPayload payload = new ChatLocationPayload();
        payload.kind = 2;
        payload.label = "here";
        payload.level = 15;
        payload.points = new Point[]{new Point(3, 4)};
        payload.origin = new ParcelableRecord(1, 2, 3, 40L, 50L, "origin", "tag", 6, 7);
        payload.payload = new byte[]{9, 8};
        payload.enabled = true;
        Parcel parcel = Parcel.obtain();
        payload.writeToParcel(parcel, 0);
        // The 99 is a sentinel: if createFromParcel reads too few or too many bytes, the final
        // readInt sees something other than 99.
        parcel.writeInt(99);
        // Writing leaves the position at the end, so it is rewound before the creator reads.
        parcel.setDataPosition(0);

        ChatLocationPayload read = ChatLocationPayload.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.kind);
        assertEquals("here", read.label);
        assertEquals(15, read.level);
        // Point compares by its x and y, so a fresh Point can stand for the one written.
        assertEquals(new Point(3, 4), read.points[0]);
        assertEquals("origin", read.origin.label);
        assertArrayEquals(new byte[]{9, 8}, read.payload);
        assertTrue(read.enabled);
        assertEquals(99, parcel.readInt());
        parcel.recycle();
    }
}
