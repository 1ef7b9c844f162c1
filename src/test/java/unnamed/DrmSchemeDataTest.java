/*
 * Checks DrmSchemeData's Parcelable round trip, its equals and hashCode agreement on the rebuilt
 * copy, and its scheme matching.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import androidx.media3.common.C;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrmSchemeDataTest {

    /** Scheme data survives a parcel round trip; it matches its own scheme and no other, and nil-scheme data matches any. */
    @Test
    public void roundTripsThroughParcelAndMatchesOwnScheme() {
        DrmSchemeData data = new DrmSchemeData(C.PLAYREADY_UUID, "https://lic", "video/mp4", new byte[] {1, 2, 3});
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds the parcel so the reading constructor starts where writing began.
        parcel.setDataPosition(0);
        DrmSchemeData read = new DrmSchemeData(parcel);
        parcel.recycle();
        assertEquals(data, read);
        // The copy is a separate object, so equal hashes here show the hash follows content, as
        // equals does.
        assertEquals(data.hashCode(), read.hashCode());
        assertTrue(data.matches(C.PLAYREADY_UUID));
        assertFalse(data.matches(C.CLEARKEY_UUID));
        // A different scheme fails to match even with null payload fields.
        assertFalse(new DrmSchemeData(C.WIDEVINE_UUID, null, "video/mp4", null).matches(C.PLAYREADY_UUID));
        assertTrue(new DrmSchemeData(C.UUID_NIL, null, "video/mp4", null).matches(C.PLAYREADY_UUID));
    }
}
