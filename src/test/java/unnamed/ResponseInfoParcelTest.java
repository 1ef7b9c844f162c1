/*
 * Builds a three-level chain of error parcels, writes the outer one to an Android Parcel, reads it
 * back through CREATOR and checks both conversions of the copy. The steps must run in order:
 * write, rewind, read, then convert. The copy keeps the outer error's own fields and its direct
 * cause, but not the level below that.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseInfoParcelTest {

    /** An error parcel read back through CREATOR gives an error with its fields and one level of cause. */
    @Test
    public void roundTripKeepsErrorAndOneCauseLevel() {
        ResponseInfoParcel root = new ResponseInfoParcel(1, "root", "domain.root", null, null);
        ResponseInfoParcel cause = new ResponseInfoParcel(2, "cause", "domain.cause", root, null);
        ResponseInfoParcel error = new ResponseInfoParcel(3, "No fill.", "domain.ads", cause, null);
        Parcel parcel = Parcel.obtain();
        error.writeToParcel(parcel, 0);
        // Rewinds to the start, since createFromParcel reads from the current position, which
        // after writing sits at the end of the data.
        parcel.setDataPosition(0);
        ResponseInfoParcel copy = ResponseInfoParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Event2 loadError = copy.toResponseInfo();
        assertEquals(3, loadError.code);
        assertEquals("No fill.", loadError.message);
        assertEquals("domain.ads", loadError.domain);
        assertNull(loadError.responseInfo);
        assertEquals(2, loadError.cause.code);
        assertEquals("cause", loadError.cause.message);
        assertEquals("domain.cause", loadError.cause.domain);
        // The root given to cause is not carried through, so even toAdapterInfo's cause has no
        // cause of its own.
        assertNull(copy.toAdapterInfo().cause.cause);
    }
}
