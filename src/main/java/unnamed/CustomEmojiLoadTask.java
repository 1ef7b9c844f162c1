/*
 * Task whose kind picks what it does. Kind 0 only posts a copy of itself as kind 1 to the UI
 * thread. Any other kind handles a custom emoji documents response. For a Vector response it posts
 * the objects to the storage queue, hands them to owner.processDocuments, and works out which
 * requested ids got no TLRPC.Document back. It then asks for those ids again with
 * getCustomEmojiDocuments, and EmojiDocumentsRequestDelegate handles the reply. Any other response
 * stops before storing or requesting anything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

public final class CustomEmojiLoadTask implements Runnable {
	public final ArrayList ids;
	public final TLObject response;
	public final CustomEmojiLoader owner;
	public final byte kind;
	public CustomEmojiLoadTask(CustomEmojiLoader owner, ArrayList ids, TLObject response, byte kind) {
		this.kind = kind;
		this.owner = owner;
		this.ids = ids;
		this.response = response;
	}

	@Override
	public final void run() {
		final byte kind = this.kind;
		final TLObject response = this.response;
		final ArrayList ids = this.ids;
		final CustomEmojiLoader owner = this.owner;
		switch (kind) {
			case 0: {
				AndroidUtilities.runOnUIThread(new CustomEmojiLoadTask(owner, ids, response, (byte) 1));
				return;
			}
			default: {
				final int currentAccount = owner.currentAccount;
				// Starts with every requested id, with duplicates merged, and shrinks as documents
				// match.
				final HashSet missingIds = new HashSet<>(ids);
				if (!(response instanceof Vector)) {
					return;
				}
				final ArrayList objects = ((Vector) response).objects;
				MessagesStorage.getInstance(currentAccount).storageQueue.post(new EmojiDocumentsTask(owner, objects, (byte) 1));
				owner.processDocuments(objects);
				int l = 0;
				while (l < objects.size()) {
					if (objects.get(l) instanceof TLRPC.Document) {
						// The long id is boxed to Long, so an entry is removed only if ids holds
						// equal Long values.
						missingIds.remove(((TLRPC.Document) objects.get(l)).id);
					}
					l ++;
				}
				if (missingIds.isEmpty()) {
					return;
				}
				// Request the documents the response did not contain
				final ArrayList docIds = new ArrayList<>(missingIds);
				final TLRPC.TL_messages_getCustomEmojiDocuments req = new TLRPC.TL_messages_getCustomEmojiDocuments();
				req.document_id = docIds;
				ConnectionsManager.getInstance(currentAccount).sendRequest(req, new EmojiDocumentsRequestDelegate(owner, docIds, (byte) 0));
			}
		}
	}
}
