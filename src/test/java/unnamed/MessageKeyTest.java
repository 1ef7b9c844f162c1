/*
 * Checks how MessageKey.fromMessage keys a message. It uses the message's id and dialog, unless
 * the message is a thread message that carries a saved-from id in its forward header.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class MessageKeyTest {

    /**
     * Builds a wrapped message in dialog -100 with the given id and thread flag. When savedFrom is
     * non-null, it also adds a forward header holding that saved-from id.
     */
    private static MessageObject message(int id, boolean thread, Integer savedFrom) {
        TLRPC.Message raw = new TLRPC.TL_message();
        raw.id = id;
        raw.dialog_id = -100L;
        raw.isThreadMessage = thread;
        if (savedFrom != null) {
            raw.fwd_from = new TLRPC.TL_messageFwdHeader();
            raw.fwd_from.saved_from_msg_id = savedFrom;
        }
        return new MessageObject(0, raw, false, false);
    }

    @Test
    public void threadCopiesAreKeyedByTheMessageTheyWereSavedFrom() {
        assertNull(MessageKey.fromMessage(null));
        assertEquals(MessageKey.create(5, -100L), MessageKey.fromMessage(message(5, false, null)));
        // A forward header alone does not change the key; only a thread message uses it.
        assertEquals(MessageKey.create(5, -100L), MessageKey.fromMessage(message(5, false, 77)));
        assertEquals(MessageKey.create(5, -100L), MessageKey.fromMessage(message(5, true, null)));

        // Both conditions hold here, so the id comes from the header (77) while the dialog stays
        // the message's own.
        MessageKey threadKey = MessageKey.fromMessage(message(5, true, 77));
        assertEquals(77, threadKey.messageId);
        assertEquals(-100L, threadKey.dialogId);
    }
}
