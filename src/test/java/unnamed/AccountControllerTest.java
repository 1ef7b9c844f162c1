package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountControllerTest {

    @Test
    public void storedPeersTurnIntoDialogIdsAndInputPeers() {
        AccountController controller = AccountController.getInstance(2);
        TLRPC.User user = new TLRPC.User();
        user.id = 42;
        user.first_name = "Ada";
        user.last_name = "Lovelace";
        TLRPC.Chat channel = new TLRPC.Chat();
        channel.id = 1001;
        channel.title = "News";
        channel.username = "news";
        ArrayList<TLRPC.User> users = new ArrayList<>();
        users.add(user);
        controller.putUsers(users, false);
        controller.putChat(channel, false);

        assertEquals("Ada Lovelace", AddressFormatter.getPeerName(2, 42));
        assertEquals("News", AddressFormatter.getPeerName(2, -1001));
        assertTrue(controller.getInputPeer(-1001) instanceof TLRPC.TL_inputPeerChannel);
        assertTrue(controller.getInputPeer(42) instanceof TLRPC.TL_inputPeerUser);
        assertEquals(-1001, AddressFormatter.getPeerId(controller.getPeer(-1001)));

        long secret = AddressFormatter.makeEncryptedDialogId(7);
        assertTrue(AddressFormatter.isEncryptedDialog(secret));
        assertFalse(AddressFormatter.isUserDialog(secret));
        assertTrue(AddressFormatter.isUserDialog(42));
        assertTrue(AddressFormatter.isChatDialog(-1001));
    }
}
