/*
 * Collects ephemeral messages in three places, all filled by addEphemeralMessage. One flat list
 * holds every added EphemeralMessage in insertion order. The two LongSparseArray maps are keyed by
 * dialog id: one holds a TL_messages_messages container per dialog, and the other a list of
 * MessageObject per dialog.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_ephemeral;

public class EphemeralMessageStore {
    public final ArrayList ephemeralMessages = new ArrayList();
    public final LongSparseArray messagesByKey = new LongSparseArray();
    public final LongSparseArray listenersByKey = new LongSparseArray();

    /**
     * Keeps three parallel records under the key from MessageObject.getDialogId. The per-key containers
     * are created on first use. A repeated add is appended again, not deduplicated.
     */
    public final void addEphemeralMessage(TL_ephemeral.EphemeralMessage ephemeralMessage, TLRPC.TL_message tL_message, MessageObject messageObject) {
        // The key comes only from tL_message, so the ephemeral message and MessageObject given
        // with it land under that message's dialog.
        long key = MessageObject.getDialogId(tL_message);
        this.ephemeralMessages.add(ephemeralMessage);

        LongSparseArray chatSelection = this.messagesByKey;
        TLRPC.messages_Messages messages = (TLRPC.TL_messages_messages) chatSelection.get(key);
        if (messages == null) {
            messages = new TLRPC.TL_messages_messages();
            chatSelection.put(key, messages);
        }
        messages.messages.add(tL_message);

        LongSparseArray chatSelection2 = this.listenersByKey;
        ArrayList listeners = (ArrayList) chatSelection2.get(key);
        if (listeners == null) {
            // When the key has no list yet, MathUtils.putNewList supplies the list the
            // MessageObject is appended to.
            listeners = MathUtils.putNewList(chatSelection2, key);
        }
        listeners.add(messageObject);
    }
}
