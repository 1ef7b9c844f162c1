package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class MessagesStorageTest {

    @Test
    public void savedUserLoadsBack() {
        MessagesStorage storage = MessagesStorage.getInstance(2);
        TLRPC.User user = new TLRPC.User();
        user.id = 4242;
        user.first_name = "Grace";
        user.username = "grace";
        ArrayList<TLRPC.User> users = new ArrayList<>();
        users.add(user);
        storage.putUsersAndChats(users, null, true, false);
        TLRPC.User loaded = storage.loadUser(4242);
        assertEquals("Grace", loaded.first_name);
        assertEquals("grace", loaded.username);
        assertNull(storage.loadUser(1));
    }
}
