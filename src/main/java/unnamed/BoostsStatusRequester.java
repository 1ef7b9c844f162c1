/*
 * Sends boost-related requests for a dialog. requestBoostsStatus asks for a peer's boost status
 * and passes the reply to the acceptor through a tagged delegate. refreshMyBoosts loads the peer
 * and gathers its id and chat into a BoostSlotSelector. It then asks for the user's own boosts and
 * routes the reply through a delegate that holds two callbacks sharing that selector.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stories;

public final class BoostsStatusRequester
{
	public final MessagesController accounts;
	public final ConnectionsManager connections;

	public BoostsStatusRequester(int currentAccount)
	{
		this.accounts = MessagesController.getInstance(currentAccount);
		this.connections = ConnectionsManager.getInstance(currentAccount);
	}

	public void requestBoostsStatus(long dialogId, Acceptor acceptor)
	{
		var request = new TL_stories.TL_premium_getBoostsStatus();
		// The peer is resolved by the constructor's account.
		request.peer = this.accounts.getInputPeer(dialogId);

		var requestDelegate = new TaggedRequestDelegate(acceptor, (byte) 0);
		this.connections.sendRequest(request, requestDelegate);
	}

	public void refreshMyBoosts(long dialogId, TL_stories.TL_premium_boostsStatus boosts, Acceptor acceptor)
	{
		var info = new BoostSlotSelector();

		this.accounts.loadPeer(dialogId);

		info.dialogId = dialogId;
		// The chat is looked up by the negated dialog id.
		info.chat = this.accounts.getChat(-dialogId);

		BooleanCallback onAccepted = new BooleanCallback(info, boosts, acceptor, (byte) 6);
		var onRejected = new ResultCallback4(info, acceptor, (byte) 12);

		// These come from the selected account rather than the fields set in the constructor, so
		// they can differ when the constructor got another account.
		ConnectionsManager connections = ConnectionsManager.getInstance(UserConfig.selectedAccount);
		MessagesController accounts = MessagesController.getInstance(UserConfig.selectedAccount);
		var request = new TL_stories.TL_premium_getMyBoosts();
		connections.sendRequest(request, new ChainedRequestDelegate(onRejected, accounts, onAccepted, (byte) 3));
	}
}
