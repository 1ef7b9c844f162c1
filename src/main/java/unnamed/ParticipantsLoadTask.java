/*
 * One completion step in a batch of total participant lookups that share their arrays with the
 * other tasks of the batch. Each run counts itself in counter[0], clears its own flags slot and
 * stores any participant from its response at its index. The run that brings the count to exactly
 * total closes the shared progress dialog and passes everything to
 * ChatSnackHelper.onParticipantsLoaded.
 */
package unnamed;

import android.util.SparseArray;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ParticipantsLoadTask implements Runnable
{
	/**
	 * One-element array shared by the whole batch, so each task's increment is seen by the others.
	 */
	public final int[] counter;
	public final int[] flags;
	public final int index;
	public final TLObject response;
	/**
	 * Filled slot by slot, one index per task; a slot stays as it was when its task had no
	 * response.
	 */
	public final TLRPC.ChannelParticipant[] participants;
	public final int total;
	/**
	 * One-element holder for the dialog the batch shares; it is set to null once the batch
	 * finishes.
	 */
	public final AlertDialog[] progressDialogs;
	public final BaseFragment actionBar;
	public final TLRPC.User user;
	public final TLRPC.Chat chat;
	public final TLRPC.EncryptedChat encryptedChat;
	public final TLRPC.ChatFull chatFull;
	public final long dialogId;
	public final MessageObject dataHelper;
	public final SparseArray[] sparseArrays;
	public final ItemsSource jbHelper;
	public final int mode;
	public final int subMode;
	public final Runnable onSuccess;
	public final Runnable onError;
	public final RenderHost rhdHelper;

	public ParticipantsLoadTask(
		int[] counter, int[] flags, int index, TLObject response,
		TLRPC.ChannelParticipant[] participants, int total, AlertDialog[] progressDialogs,
		BaseFragment actionBar, TLRPC.User user, TLRPC.Chat chat,
		TLRPC.EncryptedChat encryptedChat, TLRPC.ChatFull chatFull, long dialogId,
		MessageObject dataHelper, SparseArray[] sparseArrays, ItemsSource jbHelper,
		int mode, int subMode, Runnable onSuccess, Runnable onError,
		RenderHost rhdHelper)
	{
		this.counter = counter;
		this.flags = flags;
		this.index = index;
		this.response = response;
		this.participants = participants;
		this.total = total;
		this.progressDialogs = progressDialogs;
		this.actionBar = actionBar;
		this.user = user;
		this.chat = chat;
		this.encryptedChat = encryptedChat;
		this.chatFull = chatFull;
		this.dialogId = dialogId;
		this.dataHelper = dataHelper;
		this.sparseArrays = sparseArrays;
		this.jbHelper = jbHelper;
		this.mode = mode;
		this.subMode = subMode;
		this.onSuccess = onSuccess;
		this.onError = onError;
		this.rhdHelper = rhdHelper;
	}

	@Override
	public final void run()
	{
		// Read before the count check; a null here only matters in the last task, where the catch
		// below swallows the failure.
		AlertDialog progressDialog = this.progressDialogs[0];
		int count = this.counter[0] + 1;
		this.counter[0] = count;
		this.flags[this.index] = 0;
		if (this.response != null)
		{
			// The response must be a TL_channels_channelParticipant, otherwise the cast throws
			// before the completion check.
			this.participants[this.index] =
				((TLRPC.TL_channels_channelParticipant) this.response).participant;
		}
		// The test is for equality, so with total 3 only the third run fires; any later runs pass
		// it by.
		if (count == this.total)
		{
			// Any exception from dismissing, including one from a null dialog, is swallowed so the
			// result still reaches onParticipantsLoaded.
			try
			{
				progressDialog.dismiss();
			}
			catch (Throwable ignored)
			{
			}
			this.progressDialogs[0] = null;
			ChatSnackHelper.onParticipantsLoaded(
				this.actionBar, this.user, this.chat, this.encryptedChat,
				this.chatFull, this.dialogId, this.dataHelper, this.sparseArrays,
				this.jbHelper, this.mode, this.subMode, this.participants,
				this.onSuccess, this.onError, this.rhdHelper);
		}
	}
}
