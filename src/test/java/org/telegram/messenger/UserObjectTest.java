package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;

public class UserObjectTest {

    @Test
    public void nameJoinsPartsAndUsernameFallsBackToActiveCollectible() {
        TLRPC.User user = new TLRPC.User();
        user.first_name = " Ada ";
        user.last_name = "Lovelace";
        assertEquals("Ada Lovelace", UserObject.getUserName(user));
        assertEquals("Ada", ContactsController.formatName(3, user.first_name, user.last_name));

        TLRPC.TL_username inactive = new TLRPC.TL_username();
        inactive.username = "old";
        TLRPC.TL_username active = new TLRPC.TL_username();
        active.username = "ada";
        active.active = true;
        user.usernames.add(inactive);
        user.usernames.add(active);
        assertEquals("ada", UserObject.getPublicUsername(user));
    }
}
