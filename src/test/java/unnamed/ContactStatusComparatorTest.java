/*
 * Registers six users with different status expiry values in a MessagesController, sorts contacts
 * that refer to them with ContactStatusComparator, and checks the resulting order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class ContactStatusComparatorTest {

    /**
     * The user is stored in the controller under its id so the comparator can look it up through
     * contact.user_id. A null expires leaves the user with no status at all.
     */
    private static TLRPC.TL_contact contact(MessagesController controller, long id, boolean self, Integer expires) {
        TLRPC.User user = new TLRPC.TL_user();
        user.id = id;
        user.self = self;
        if (expires != null) {
            user.status = new TLRPC.UserStatus();
            user.status.expires = expires;
        }
        controller.putUser(user, false);
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        contact.user_id = id;
        return contact;
    }

    @Test
    public void contactsSortSelfAndOnlineFirstThenRecentlySeenThenUnknown() {
        MessagesController controller = MessagesController.getInstance(3);
        TLRPC.TL_contact unknown = contact(controller, 301, false, null);
        TLRPC.TL_contact longAgo = contact(controller, 302, false, -100);
        TLRPC.TL_contact online = contact(controller, 303, false, 2000);
        TLRPC.TL_contact lately = contact(controller, 304, false, -5);
        TLRPC.TL_contact self = contact(controller, 305, true, 10);
        TLRPC.TL_contact soon = contact(controller, 306, false, 1000);
        List<TLRPC.TL_contact> contacts = new ArrayList<>(Arrays.asList(unknown, longAgo, online, lately, self, soon));

        // Expected order: the self user first, even though its expiry of 10 is the smallest
        // positive one. Then come positive expiries from largest to smallest (2000, 1000), then
        // negative ones nearest zero first (-5, -100), and last the user with no status.
        contacts.sort(new ContactStatusComparator(controller, 0, (byte) 0));
        assertEquals(Arrays.asList(self, online, soon, lately, longAgo, unknown), contacts);
    }
}
