/*
 * A deferred call that asks the owner's messages controller to load the full chat, passing false
 * as the flag. Kind 0 uses the owner as a MessagesOwner. Every other kind casts it to
 * BaseAccountController, so the object passed in must be of that type.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ChatRefreshTask implements Runnable {
	public final TLRPC.Chat chat;
	public final MessagesOwner owner;
	public final byte kind;

	public ChatRefreshTask(MessagesOwner owner, TLRPC.Chat chat, byte kind) {
		this.kind = kind;
		this.owner = owner;
		this.chat = chat;
	}

	@Override
	public final void run() {
		switch (kind) {
			default: {
				final BaseAccountController owner = (BaseAccountController) this.owner;
				owner.getMessagesController().loadFullChat(chat, false);
				return;
			}
			case 0: {
				final MessagesOwner owner = (MessagesOwner) this.owner;
				owner.getMessagesController().loadFullChat(chat, false);
			}
		}
	}
}
