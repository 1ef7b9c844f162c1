/*
 * An immutable pair of dialog id and message id with value equality, so it can serve as a hash key
 * for messages.
 */
package unnamed;

import java.util.Objects;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class MessageKey {
    public final int messageId;
    public final long dialogId;

    public MessageKey(final long id, final int message) {
        dialogId = id;
        messageId = message;
    }

    /**
     * The argument order differs: create takes the message id first, while the constructor takes
     * the dialog id first.
     */
    public static MessageKey create(final int id, final long dlgId) {
        return new MessageKey(dlgId, id);
    }

    public static MessageKey fromMessage(final MessageObject message) {
        if (message == null) return null;
        TLRPC.Message rawMessage = message.message;
        // For thread messages or thread replies that carry forward info, the key uses the current
        // dialog and fwd_from.saved_from_msg_id instead of the message's own dialog and id.
        if (rawMessage != null && (rawMessage.isThreadMessage || message
                .isThreadReply()) && rawMessage.fwd_from != null) {
            return new MessageKey(message.getDialogId(), rawMessage.fwd_from.saved_from_msg_id);
        }
        return new MessageKey(MessageObject.getDialogIdFromMessage(rawMessage), message.getMessageId());
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof MessageKey) {
            final MessageKey messageKey = (MessageKey) o;
            return messageKey.dialogId == dialogId && messageKey.messageId == messageId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys get equal hash codes.
        return Objects.hash(dialogId, messageId);
    }
}
