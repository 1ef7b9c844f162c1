/*
 * ChatActionCallback tied to one poll answer shown in a MessageCell. Most callbacks do nothing or
 * return fixed values: stickers can be shown and sent, and search, editing, GIFs and emoji report
 * false. The live paths read state from the host's chat fragment: the dialog id, schedule mode and
 * the send helper. onVote and onVoteRetracted send through that helper and then mark the cell as
 * voting. onOpenStickerSet opens a sticker set dialog on the same fragment.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;

public final class PollAnswerCallback implements ChatActionCallback 
{
	public final TLRPC.PollAnswer answer;

	public final ChatHost3 host;
	
	public final TLRPC.TL_messageMediaPoll poll;
	
	public final MessageCell cell;

	public PollAnswerCallback(ChatHost3 host, TLRPC.TL_messageMediaPoll poll, TLRPC.PollAnswer answer, MessageCell cell) 
	{
		this.host = host;
		this.poll = poll;
		this.answer = answer;
		this.cell = cell;
	}

	@Override
	public final boolean isExpanded() 
	{
		return true;
	}

	@Override
	public final void onStickerSelected(TLRPC.Document doc, String query, Object parent, boolean gif, int width, int height) 
	{}

	@Override
	public final void onSearchConfirmed(String confirmedSearch) 
	{}

	@Override
	public final void onStickerRemoved(TLRPC.Document doc) 
	{}

	@Override
	public final void onStickerSetToggled(TLRPC.StickerSet toggle, String query) 
	{}

	@Override
	public final boolean canSendStickers() 
	{
		return true;
	}

	@Override
	public final void onEmojiTextSelected(CharSequence text, String namespace, ResultCallback30 callback) 
	{}

	@Override
	public final void onStickerLongPress(TLRPC.Document doc) 
	{}

	@Override
	public final boolean isSearchOpened() 
	{
		return false;
	}

	@Override
	public final boolean isStickerFavorite(TLRPC.Document doc) 
	{
		return false;
	}

	@Override
	public final void onStickerFavorited(TLRPC.Document doc) 
	{}

	@Override
	public final String getQuery(boolean returnSticker) 
	{
		return null;
	}

	@Override
	public final void onStickerPreview(TLRPC.Document doc) 
	{}

	@Override
	public final ItemOptions createAnimationView(ViewGroup animationRow) 
	{
		return null;
	}

	@Override
	public final boolean isEditing() 
	{
		return false;
	}

	@Override
	public final boolean isRecentSticker(TLRPC.Document document) 
	{
		return false;
	}

	@Override
	public final Boolean isPremiumSticker(TLRPC.Document doc) 
	{
		return null;
	}

	@Override
	public final long getDialogId() 
	{
		// Read live from the fragment on each call, not cached here.
		return this.host.fragment.dialogId;
	}

	@Override
	public final boolean isGroupChat() 
	{
		return false;
	}

	@Override
	public final boolean isScheduleMode() 
	{
		// True only when the fragment's chatMode equals 1.
		return this.host.fragment.chatMode == 1;
	}

	@Override
	public final boolean isStickerHidden(TLRPC.Document doc) 
	{
		return false;
	}

	@Override
	public final boolean canSendGifs() 
	{
		return false;
	}

	@Override
	public final boolean canSendEmoji() 
	{
		return false;
	}

	@Override
	public final boolean isEmojiLimitReached(int emojiCount) 
	{
		return false;
	}

	@Override
	public final boolean isChannel() 
	{
		return false;
	}

	@Override
	public final void onStickerAdded(TLRPC.Document doc) 
	{}

	@Override
	public final void onVoteRetracted() 
	{
		MessageCell cellM = this.cell;
		// Passes null where onVote passes its answer list, then flags the cell as voting, the same
		// order onVote uses.
		this.host.fragment.getSendMessagesHelper().sendVote(cellM.getMessageObject(), null, null);
		cellM.setVoting(true);
	}

	@Override
	public final void onBackspace() 
	{}

	@Override
	public final void onStickerSent(TLRPC.Document doc) 
	{}

	@Override
	public final void onGifSelected(Object result, Object query, boolean retryOnTimeout, int count, int maxId) 
	{}

	@Override
	public final void onHashChanged(String dataHash) 
	{}

	@Override
	public final MessageObject getMessageObject() 
	{
		return this.cell.getMessageObject();
	}

	@Override
	public final boolean isPreviewOpen() 
	{
		return false;
	}

	@Override
	public final boolean isKeyboardVisible() 
	{
		return false;
	}

	@Override
	public final void setSearchCallback(SearchCallback resultCallback) 
	{}

	@Override
	public final void onItemsChanged(Object layers, Object width) 
	{}

	@Override
	public final void onVote() 
	{
		// Sends a one-element list holding just this callback's answer, e.g. a tap on one answer
		// votes for that answer alone.
		ArrayList<TLRPC.PollAnswer> answers = new ArrayList<>(1);
		answers.add(this.answer);
		this.host.fragment.getSendMessagesHelper().sendVote(this.cell.getMessageObject(), answers, null);
		this.cell.setVoting(true);
	}

	@Override
	public final void onClosed() 
	{}

	@Override
	public final void onOpenStickerSet(TLRPC.InputStickerSet set, boolean returnStickers) 
	{
		ChatFragment3 ch = this.host.fragment;

		// A null set, or a fragment with no parent activity, leaves the call doing nothing.
		if ((set != null) && (ch.getParentActivity() != null)) 
		{
			// Only id and access_hash are copied into a fresh TL_inputStickerSetID that identifies
			// the set.
			TLRPC.TL_inputStickerSetID id = new TLRPC.TL_inputStickerSetID();
			id.access_hash = set.access_hash;
			id.id = set.id;
			
			HeaderHost l = new HeaderHost(ch.getParentActivity(), ch, id, null, ch.sheetDelegate, ch.resourcesProvider);
			// Both schedule-mode fields take the fragment's current mode, so the dialog opens in
			// the same mode as the chat.
			l.scheduleMode = l.initialScheduleMode = ch.isInScheduleMode();
			l.returnStickers = returnStickers;
			ch.showDialog(l);
		}
	}

	@Override
	public final void onEmojiSelected(String s) 
	{}

	@Override
	public final boolean canShowStickers() 
	{
		return true;
	}

	@Override
	public final TLRPC.TL_messageMediaPoll getPoll() 
	{
		return this.poll;
	}

	@Override
	public final TLRPC.PollAnswer getAnswer() 
	{
		return this.answer;
	}
}
