/*
 * Checks that new status colours are applied again to a user who is shown as online.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class UserCell2Test {

    /** New status colours keep an online user's status line in the online colour. */
    @Test
    public void newStatusColorsKeepOnlineColour() {
        UserCell2 cell = new UserCell2(RuntimeEnvironment.getApplication(), 0, 0, false, null);
        TLRPC.User user = new TLRPC.TL_user();
        user.status = new TLRPC.UserStatus();
        // An expiry one hour ahead, in seconds, marks the status as online.
        user.status.expires = (int) (System.currentTimeMillis() / 1000) + 3600;
        cell.setData(user, "Ann", "online", false);

        // The second colour is the one an online status line must show.
        cell.setStatusColors(0xff111111, 0xff22aa22);
        assertEquals(0xff22aa22, cell.statusTextView.getCurrentTextColor());
    }
}
