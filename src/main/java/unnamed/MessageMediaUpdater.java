/*
 * Applies a to-do media update to a stored message. It loads the serialized message for uid and
 * message id from messages_v2. If its media is a to-do list, it runs updateTodoMedia with the
 * captured arguments and writes the reserialized message back to that row. When dialog flag 5 is
 * set for uid, the same read-modify-write runs on the messages_topics copy. Each pass has its own
 * try/finally, so a failure in the first is logged and the second still runs.
 */
package unnamed;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class MessageMediaUpdater
implements Runnable
{
	public final long dialogId;
	public final boolean mergeDialog;
	public final int messageId;
	public final MessagesStorage owner;
	public final long secretChatId;
	public final int threadMessageId;
	public final long uid;
	public final int updateFlags;

	public MessageMediaUpdater(MessagesStorage owner, long uid, int messageId, long dialogId, long secretChatId, int threadMessageId, boolean mergeDialog, int updateFlags)
	{
		this.owner = owner;
		this.uid = uid;
		this.messageId = messageId;
		this.dialogId = dialogId;
		this.secretChatId = secretChatId;
		this.threadMessageId = threadMessageId;
		this.mergeDialog = mergeDialog;
		this.updateFlags = updateFlags;
	}

	@Override
	public final void run()
	{
		MessagesStorage owner = this.owner;
		long uid = this.uid;
		int messageId = this.messageId;
		long dialogId = this.dialogId;
		long secretChatId = this.secretChatId;
		int threadMessageId = this.threadMessageId;
		boolean mergeDialog = this.mergeDialog;
		int updateFlags = this.updateFlags;
		SQLiteCursor cursor = null;
		SQLitePreparedStatement statement = null;
		try
		{
			// Both ids are numbers concatenated into the query, and only the first matching row is
			// read.
			cursor = owner.database.queryFinalized("SELECT data FROM messages_v2 WHERE uid = " + uid + " AND mid = " + messageId);
			if (cursor.next())
			{
				NativeByteBuffer byteBufferValue = cursor.byteBufferValue(0);
				if (byteBufferValue != null)
				{
					// The leading int32 from the buffer is passed as the type selector for
					// deserialization.
					TLRPC.Message message = TLRPC.Message.TLdeserialize(byteBufferValue, byteBufferValue.readInt32(false), true);
					// readAttachPath reads more data from the same buffer, so it has to run before
					// reuse() releases it.
					message.readAttachPath(byteBufferValue, dialogId);
					byteBufferValue.reuse();
					// The cursor is closed and nulled here so the finally block doesn't dispose it
					// twice.
					cursor.dispose();
					cursor = null;
					TLRPC.MessageMedia media = message.media;
					if (media instanceof TLRPC.TL_messageMediaToDo)
					{
						// The media object is changed in place, so serializing message afterwards
						// stores the update.
						MessageObject.updateTodoMedia(owner.currentAccount, secretChatId, (TLRPC.TL_messageMediaToDo)media, threadMessageId, mergeDialog, updateFlags);
						statement = owner.database.executeFast("UPDATE messages_v2 SET data = ? WHERE mid = ? AND uid = ?");
						// requery resets the prepared statement before its parameters are bound.
						statement.requery();
						NativeByteBuffer byteBuffer = new NativeByteBuffer(message.getObjectSize());
						MessageObject.prepareForStorage(message);
						message.serializeToStream(byteBuffer);
						statement.bindByteBuffer(1, byteBuffer);
						// Bind order follows the placeholders: data, then mid, then uid.
						statement.bindInteger(2, messageId);
						statement.bindLong(3, uid);
						statement.step();
						statement.dispose();
						statement = null;
						byteBuffer.reuse();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure is logged here and the topics pass still gets its chance.
			ErrorLogger.log(e);
		}
		finally
		{
			if (cursor != null)
				cursor.dispose();
			if (statement != null)
				statement.dispose();
		}
		// Reset so the second finally only sees handles opened by the topics pass.
		cursor = null;
		statement = null;
		// The copy of the message kept for topics is updated the same way
		if (owner.isDialogFlagSet(5, uid))
			try
			{
				cursor = owner.database.queryFinalized("SELECT data FROM messages_topics WHERE uid = " + uid + " AND mid = " + messageId);
				if (cursor.next())
				{
					NativeByteBuffer byteBufferValue = cursor.byteBufferValue(0);
					if (byteBufferValue != null)
					{
						TLRPC.Message message = TLRPC.Message.TLdeserialize(byteBufferValue, byteBufferValue.readInt32(false), false);
						message.readAttachPath(byteBufferValue, dialogId);
						byteBufferValue.reuse();
						TLRPC.MessageMedia media = message.media;
						if (media instanceof TLRPC.TL_messageMediaToDo)
						{
							MessageObject.updateTodoMedia(owner.currentAccount, secretChatId, (TLRPC.TL_messageMediaToDo)media, threadMessageId, mergeDialog, updateFlags);
							// Here the cursor is closed only once the media is known to be a
							// to-do; otherwise the finally block closes it.
							cursor.dispose();
							cursor = null;
							statement = owner.database.executeFast("UPDATE messages_topics SET data = ? WHERE mid = ? AND uid = ?");
							statement.requery();
							NativeByteBuffer byteBuffer = new NativeByteBuffer(message.getObjectSize());
							message.serializeToStream(byteBuffer);
							statement.bindByteBuffer(1, byteBuffer);
							statement.bindInteger(2, messageId);
							statement.bindLong(3, uid);
							statement.step();
							statement.dispose();
							statement = null;
							byteBuffer.reuse();
						}
					}
				}
			}
			catch (Exception e)
			{
				ErrorLogger.log(e);
			}
			finally
			{
				if (cursor != null)
					cursor.dispose();
				if (statement != null)
					statement.dispose();
			}
	}
}
