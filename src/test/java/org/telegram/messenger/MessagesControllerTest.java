package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class MessagesControllerTest {

    @Test
    public void inputUserCarriesTheKnownAccessHashAndSelfIsSelf() {
        UserConfig.getInstance(2).clientUserId = 10L;
        MessagesController controller = MessagesController.getInstance(2);
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 42L;
        user.access_hash = 99L;
        controller.putUser(user, false);
        TLRPC.InputUser input = controller.getInputUser(42L);
        assertEquals(42L, input.user_id);
        assertEquals(99L, input.access_hash);
        assertTrue(controller.getInputUser(10L) instanceof TLRPC.TL_inputUserSelf);
    }
}
