/*
 * Checks how a user's display name is cleaned of invisible characters or replaced by the phone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    private static TLRPC.User user(String firstName, String lastName, String phone) {
        TLRPC.User user = new TLRPC.TL_user();
        user.first_name = firstName;
        user.last_name = lastName;
        user.phone = phone;
        return user;
    }

    @Test
    public void aNameIsShownWithoutItsInvisibleCharactersAndAnInvisibleNameGivesThePhone() {
        // The right-to-left mark and the no-break space are dropped before the first and last
        // names are joined.
        assertEquals("Ann Lee", UserUtils.getFullDisplayName(user("\u200fAnn", "Lee\u00a0", "12125551234")));
        // A name made only of a zero-width space counts as empty, so the phone is formatted with a
        // plus instead.
        assertEquals(PhoneFormatter.getInstance().format("+12125551234"),
                UserUtils.getFullDisplayName(user("\u200b", null, "12125551234")));
    }
}
