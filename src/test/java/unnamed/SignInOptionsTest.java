/*
 * Checks SignInOptions construction and parceling. The constructor keeps a sorted copy of the
 * authorized accounts and leaves the caller's list as it was. It turns an empty account list into
 * null and refuses two bad argument combinations. writeToParcel followed by CREATOR yields an
 * object equal to the original.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInOptionsTest {

    /** Options survive the parcel with the accounts sorted; an empty account list is dropped; the two exclusive flags and a token request without client id are refused. */
    @Test
    public void parcelRoundTripSortsAccountsAndConstructorRefusesBadCombinations() {
        ArrayList<String> accounts = new ArrayList<>(Arrays.asList("zed@x", "amy@x"));
        SignInOptions options = new SignInOptions(true, "client", "nonce", true, "x.org", accounts, false);
        assertEquals(Arrays.asList("amy@x", "zed@x"), options.authorizedAccounts);
        // The caller's list keeps its original order, so the sorting was done on a copy.
        assertEquals(Arrays.asList("zed@x", "amy@x"), accounts);

        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the first written byte; without this it would
        // start reading past the data.
        parcel.setDataPosition(0);
        SignInOptions back = SignInOptions.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(options, back);

        assertNull(new SignInOptions(false, null, null, false, null, new ArrayList(), true).authorizedAccounts);
        try {
            // The fourth and seventh arguments both true is the exclusive pair, and it throws
            // IllegalArgumentException.
            new SignInOptions(false, null, null, true, null, null, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A true first argument with a null client id throws NullPointerException.
            new SignInOptions(true, null, null, false, null, null, false);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
