/*
 * Two-step runnable: type 0 reposts a type 1 copy with the same owner, list and set onto the UI
 * thread; type 1 passes list to owner.update and, when set holds ids, sends a custom-emoji
 * documents request for them on the owner's account, with a DocumentsResponseHandler receiving the
 * reply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class PeerUpdateTask implements Runnable {

    public final ArrayList list;
    public final HashSet set;
    public final PeerHost owner;

    public final byte type;

    public PeerUpdateTask(PeerHost owner, ArrayList list, HashSet set, byte type) {
        this.type = type;
        this.owner = owner;
        this.list = list;
        this.set = set;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final byte type = 1;
                AndroidUtilities.runOnUIThread(new PeerUpdateTask(owner, list, set, type));
                return;
            default:
                owner.update(list);
                if (!set.isEmpty()) {
                    // The set is copied into a list because document_id is assigned an ArrayList,
                    // and the same list is passed to the handler.
                    ArrayList arrayList = new ArrayList(set);
                    TLRPC.TL_messages_getCustomEmojiDocuments documents = new TLRPC.TL_messages_getCustomEmojiDocuments();
                    documents.document_id = arrayList;
                    ConnectionsManager.getInstance(owner.accountId).sendRequest(documents, new DocumentsResponseHandler(owner, arrayList, (byte) 0));
                    return;
                }
                return;
        }
    }
}
