/*
 * Per-account helper that reads the newest unblocked message of a dialog from the local database,
 * picks display text for a message, and resends a list of messages to another chat. getInstance
 * keeps one instance per account number in a shared SparseArray. sendMessages walks the list in
 * order and rebuilds each item's formatting entities. It then sends each item as text, media, a
 * contact or a forward, depending on its media. Grouped items get fresh group ids so they still go
 * out together.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

/**
 * Helper class designed to handle
 * messages for the particular account.
 */
public final class AccountMessageHelper extends BaseAccountController {
	/** Instances per account. */
	public static final SparseArray instances = new SparseArray();

	/**
	 * Returns a holder's instance.
	 *
	 * @param account - An account number.
	 *
	 * @return The holder reference.
	 */
	public static AccountMessageHelper getInstance(int account) {
		// Reads without locking first, and only a miss takes the class lock. The lookup is
		// repeated inside the lock, so two callers that both missed still construct only one
		// instance for the account.
		SparseArray a = instances;
		Object o = a.get(account);
		AccountMessageHelper instance = (AccountMessageHelper) o;

		if (instance == null) {
			synchronized (AccountMessageHelper.class) {
				instance = (AccountMessageHelper) a.get(account);

				if (instance == null) {
					a.put(account,
							instance = new AccountMessageHelper(account)
					);
				}
			}
		}

		return instance;
	}


	public AccountMessageHelper(int account) { super(account); }


	/**
	 * Fetches the latest message from the database whose sender
	 * is not blocked, and loads the sender into the controller when missing.
	 *
	 * @param dialog_id - Dialog the message belongs to.
	 *
	 * @return The found message wrapper, or {@code null}.
	 */
	public final MessageObject findLatestMessage(long dialog_id) {
		MessageObject item = null;
		SQLiteCursor cursor = null;

		try {
			SQLiteDatabase db = getMessagesStorage().database;
			// Loads at most the ten newest rows, newest first. If all ten are empty or come from
			// blocked senders, the result is null even when older rows exist.
			String sql = "SELECT data,send_state,mid,date FROM messages WHERE uid = " +
					dialog_id + " ORDER BY date DESC LIMIT 0,10";

			cursor = db.queryFinalized(sql);

			while (cursor.next()) {
				NativeByteBuffer buffer = cursor.byteBufferValue(0);
				// Rows with no data blob are skipped.
				if (buffer == null) continue;

				TLRPC.Message message = TLRPC.Message.TLdeserialize(
						buffer, buffer.readInt32(false), false
				);

				buffer.reuse();

				// Skips messages whose sender's user id is a key in the controller's blocked
				// users.
				if (getMessagesController().
						blockedUsers.indexOfKey(message.from_id.user_id) >= 0) continue;

				item = new MessageObject(
						currentAccount, message, true, true
				);

				// send_state, id and date are read from the row's own columns and overwrite the
				// deserialized values, and the dialog id is taken from the argument.
				message.send_state = cursor.intValue(1);
				message.id = cursor.intValue(2);
				message.date = cursor.intValue(3);
				message.dialog_id = dialog_id;

				// A sender missing from the controller is loaded from storage and put into the
				// controller; a sender absent from storage as well stays missing.
				if (getMessagesController().getUser(item.getSenderId()) == null) {
					TLRPC.User user = getMessagesStorage().
							getUser(item.getSenderId());

					if (user != null) {
						getMessagesController().
								putUser(user, true, false);
					}
				}

				// Stops at the first accepted row, so the newest unblocked message wins.
				break;
			}

			cursor.dispose();
		} catch (SQLiteException ignored) {
			if (cursor != null) cursor.dispose();
			// Any SQLite failure makes the method return null.
			return null;
		}

		return item;
	}

	/**
	 * Retrieves the message's restriction reason,
	 * or its caption if there is none.
	 *
	 * @param wrapper - Message wrapper instance.
	 *
	 * @return The restriction reason, the caption, or {@code null}.
	 */
	public final CharSequence getTitleText(MessageObject wrapper) {
		TLRPC.Message message = wrapper.data;

		// A non-empty restriction reason takes priority over the caption, which may itself be
		// null.
		CharSequence text = getMessagesController().getRestrictionReason(message.restriction_reason);

		if (TextUtils.isEmpty(text)) {
			if ((text = wrapper.caption) == null) {
				text = null;
			}
		}

		return text;
	}

	/**
	 * Retrieves the message's text.
	 *
	 * @param item - A message wrapper instance.
	 *
	 * @return Message's text.
	 */
	public final String getMessageText(MessageObject item) {
		TLRPC.Message message = item.data;

		String reason = getMessagesController().getRestrictionReason(message.restriction_reason);

		if (TextUtils.isEmpty(reason)) {
			// With no restriction reason, pending items, items with sendStatus 0 and items with
			// media use the raw message text when it is not null; all others use fallbackText.
			// String.valueOf turns a null choice into the text "null".
			if ((item.sendStatus == 0 || item.isPending()) &&
					message.message != null) reason = item.data.message;
			else if (message.media != null && message.message != null) {
				reason = item.data.message;
			} else {
				reason = item.fallbackText;
			}
		}

		return String.valueOf(reason);
	}

	/**
	 * Strips some messages and
	 * sends them to the chat.
	 *
	 * @param messages - The messages that the action is for.
	 * @param id - Chat's id that will accept the messages.
	 * @param notify - Should the receiver be notified?
	 * @param scheduleDate - The date when the messages will go.
	 * @param replyingTo - The message to which the action is replied.
	 */
	public final void sendMessages(ArrayList<MessageObject> messages,
								   long id, boolean notify, int scheduleDate,
								   MessageObject replyingTo) {
		// Maps each original grouped_id to a new random id for the whole call, so items sharing a
		// grouped_id get the same new id even if they are not adjacent.
		HashMap<Long, Long> groupsMap = new HashMap<>();

		for (int i = 0; i < messages.size(); i++) {
			MessageObject item = messages.get(i);
			ArrayList<TLRPC.MessageEntity> entities = null;

			ArrayList<TLRPC.MessageEntity> entityList = item.data.entities;
			// Keeps only formatting entities and mention-by-id entities. entities stays null when
			// the message has no entities, and becomes an empty list when none of them qualify.
			if (entityList != null && !entityList.isEmpty()) {
				entities = new ArrayList<>();

				for (int j = 0; j < item.data.entities.size(); j++) {
					TLRPC.MessageEntity entity = item.data.entities.get(j);

					if (entity instanceof TLRPC.TL_messageEntityBold || entity instanceof
							TLRPC.TL_messageEntityItalic || entity instanceof TLRPC.TL_messageEntityPre ||
							entity instanceof TLRPC.TL_messageEntityCode || entity instanceof
							TLRPC.TL_messageEntityTextUrl || entity instanceof TLRPC.TL_messageEntityStrike ||
							entity instanceof TLRPC.TL_messageEntityUnderline) {
						entities.add(entity);
					}

					if (entity instanceof TLRPC.TL_messageEntityMentionName) {
						// Mentions are rebuilt as input entities with the same offset and length,
						// with the user id resolved into an input user through the controller.
						TLRPC.TL_inputMessageEntityMentionName inputEntity = new TLRPC.TL_inputMessageEntityMentionName();
						inputEntity.length = entity.length;
						inputEntity.offset = entity.offset;
						inputEntity.user_id = getMessagesController().
								getInputUser(((TLRPC.TL_messageEntityMentionName) entity).user_id);

						entities.add(inputEntity);
					}
				}
			}


			TLRPC.Message message = item.data;
			TLRPC.MessageMedia media = message.media;
			// An item with no media, empty media, a web page, a game or an invoice is sent as
			// plain text, with the web page attached as a preview when there is one.
			if (media == null || media instanceof TLRPC.TL_messageMediaEmpty ||
					media instanceof TLRPC.TL_messageMediaWebPage || media instanceof TLRPC.TL_messageMediaGame ||
					media instanceof TLRPC.TL_messageMediaInvoice) {
				if (message.message != null) {
					getSendMessagesHelper().sendText(
							item.data.message, id, replyingTo, replyingTo,
							media instanceof TLRPC.TL_messageMediaWebPage ? media.webpage : null,
							(media instanceof TLRPC.TL_messageMediaWebPage ? media.webpage : null) != null,
							entities, notify, scheduleDate
					);
				} else {
					// Without text, the item's group is forwarded instead, but only when the low
					// 32 bits of id are nonzero.
					if ((int) id != 0) {
						ArrayList<MessageObject> chain = StringFormat.collectGroup(item);

						getSendMessagesHelper().forwardMessages(
								chain, id, true, false,
								notify, scheduleDate, 0, replyingTo, -1,
								0, 0, null
						);
					}
				}
			} else {
				// With hideCaptions set, the caption of a photo or document is cleared on the
				// item's own message and caption fields.
				if (PreferencesHolder.hideCaptions && !TextUtils.isEmpty(message.message) &&
						(media.photo != null || media.document != null)) {
					message.message = "";
					if (item.caption != null) item.caption = "";
				}

				HashMap<String, String> params = null;
				int intId = (int) id;

				// When the low 32 bits of id are zero, photos and documents carry a parentObject
				// param built from the source channel id and the source id.
				if (intId == 0 && item.data.peer_id != null) {
					TLRPC.MessageMedia value = item.data.media;

					if (value.photo instanceof TLRPC.TL_photo ||
							value.document instanceof TLRPC.TL_document) {
						params = new HashMap<>();
						params.put("parentObject", "sent_" +
								item.data.peer_id.channel_id + "_" + item.getSourceId());
					}
				}

				long groupedId = item.data.grouped_id;
				if (groupedId != 0L) {
					if (params == null) params = new HashMap<>();

					Long groupId;
					if (groupsMap.containsKey(groupedId)) {
						groupId = groupsMap.get(groupedId);
					} else {
						groupId = Utilities.random.nextLong();
						groupsMap.put(groupedId, groupId);
					}

					params.put("groupId", String.valueOf(groupId));

					// The last item of each run of equal grouped_id gets final=true. For grouped
					// ids 7, 7, 9, the first two items share one random id, and the second and
					// third items are marked final.
					if (i == messages.size() - 1) {
						params.put("final", "true");
					} else if (messages.get(i + 1).data.grouped_id != groupedId) {
						params.put("final", "true");
					}
				}

				// The checks run in order: photo, document, venue or geo, contact, then
				// forwarding. The first match decides how the item is sent.
				if (media.photo instanceof TLRPC.TL_photo) {
					getSendMessagesHelper().sendMedia(
							null, item.data.message, null,
							(TLRPC.TL_photo) item.data.media.photo, null, null,
							id, null, replyingTo, replyingTo, null,
							true, entities, params, notify, scheduleDate,
							0, item
					);
				} else if (media.document instanceof TLRPC.TL_document) {
					getSendMessagesHelper().sendMedia(
							null, item.data.message, null, null,
							null, (TLRPC.TL_document) item.data.media.document,
							id, item.data.attachPath, replyingTo, replyingTo,
							null, true, entities, params, notify,
							scheduleDate, 0, item
					);
				} else if (media instanceof TLRPC.TL_messageMediaVenue ||
						media instanceof TLRPC.TL_messageMediaGeo) {
					// Locations are sent as the media object itself, without caption, entities or
					// params.
					getSendMessagesHelper().sendMedia(
							null, null, item.data.media,
							null, null, null, id, null, replyingTo, replyingTo,
							null, true, null, null, notify, scheduleDate,
							0, null
					);
				} else if (media.phone_number != null) {
					// The contact is rebuilt from the media's phone number, names and user id.
					TLRPC.TL_userContact_old2 contact = new TLRPC.TL_userContact_old2();
					contact.phone = item.data.media.phone_number;
					contact.first_name = item.data.media.first_name;
					contact.last_name = item.data.media.last_name;
					contact.id = item.data.media.user_id;

					getSendMessagesHelper().sendContact(
							contact, id, replyingTo, replyingTo, notify, scheduleDate
					);
				} else if (intId != 0) {
					// Any other media is forwarded with its group when the low 32 bits of id are
					// nonzero, and nothing is sent otherwise.
					ArrayList<MessageObject> mediaList = StringFormat.collectGroup(item);

					getSendMessagesHelper().forwardMessages(
							mediaList, id, false, false,
							notify, scheduleDate, 0, replyingTo, -1,
							0, 0, null
					);
				}
			}
		}
	}
}
