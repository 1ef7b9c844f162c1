/*
 * A deferred call that asks the owner's messages controller to load the full chat, passing false
 * as the flag. Every kind makes the same call on the owner, an AccountHolder.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ChatRefreshTask implements Runnable {
	public final TLRPC.Chat chat;
	public final AccountHolder owner;
	public final byte kind;

	public ChatRefreshTask(AccountHolder owner, TLRPC.Chat chat, byte kind) {
		this.kind = kind;
		this.owner = owner;
		this.chat = chat;
	}

	@Override
	public final void run() {
		switch (kind) {
			default: {
				this.owner.getMessagesController().loadFullChat(chat, false);
				return;
			}
			case 0: {
				this.owner.getMessagesController().loadFullChat(chat, false);
			}
		}
	}
}
