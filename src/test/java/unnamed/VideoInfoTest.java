/*
 * Writes a VideoInfo into an Android Parcel under Robolectric, rewinds the parcel and reads it
 * back through CREATOR, then checks each field, equality and hash code against the original.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoTest {

    @Test
    public void crossesAParcelWithEachDimensionInItsOwnField() {
        VideoInfo info = new VideoInfo(1280, 720, 95000);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoInfo read = VideoInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1280, read.width);
        assertEquals(720, read.height);
        assertEquals(95000, read.duration);
        assertEquals(info, read);
        assertEquals(info.hashCode(), read.hashCode());
        // Swapping width and height must give a different value, so equality tells the two
        // dimensions apart.
        assertNotEquals(info, new VideoInfo(720, 1280, 95000));
    }
}
