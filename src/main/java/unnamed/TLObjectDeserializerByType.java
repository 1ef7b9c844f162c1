/*
 * Deserializer for TL vectors whose element type is fixed by a byte chosen at construction. Each
 * call forwards the stream, the constructor id and the exception flag to the static TLdeserialize
 * method of the matching TL class. One instance therefore decodes one element type, and a single
 * class serves wherever a Vector.TLDeserializer is expected, without a separate class for each
 * type.
 */
package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_iv;

public final class TLObjectDeserializerByType implements Vector.TLDeserializer {
    /**
     * Selector from 0 to 28; any other value, including negative ones, decodes payment form
     * methods.
     */
    public final byte type;

    public TLObjectDeserializerByType(byte type) {
        this.type = type;
    }

    /**
     * The constructor id and exception flag pass through unchanged, so each target class decides
     * how an unknown constructor is handled.
     */
    public final TLObject deserialize(InputSerializedData inputSerializedData, int constructor, boolean exception) {
        switch (this.type) {
            // Cases 0 to 2 cover dialog filters, forum topics and dialogs.
            case 0:
                return TLRPC.DialogFilter.TLdeserialize(inputSerializedData, constructor, exception);
            case 1:
                return TLRPC.ForumTopic.TLdeserialize(inputSerializedData, constructor, exception);
            case 2:
                return TLRPC.Dialog.TLdeserialize(inputSerializedData, constructor, exception);
            // Cases 3 to 8 cover emoji groups, exported chat invites, sticker packs, dialog peers,
            // emoji languages and participant read dates.
            case 3:
                return TLRPC.EmojiGroup.TLdeserialize(inputSerializedData, constructor, exception);
            case 4:
                return TLRPC.ExportedChatInvite.TLdeserialize(inputSerializedData, constructor, exception);
            case 5:
                return TLRPC.TL_stickerPack.TLdeserialize(inputSerializedData, constructor, exception);
            case 6:
                return TLRPC.DialogPeer.TLdeserialize(inputSerializedData, constructor, exception);
            case 7:
                return TLRPC.TL_emojiLanguage.TLdeserialize(inputSerializedData, constructor, exception);
            case 8:
                return TLRPC.TL_readParticipantDate.TLdeserialize(inputSerializedData, constructor, exception);
            case 9:
                return TLRPC.TL_messages_searchCounter.TLdeserialize(inputSerializedData, constructor, exception);
            // Case 9 covers search counters, 10 suggested dialog filters, 11 and 12 transcription
            // and voip models, 13 high scores, 14 missing invitees and 15 message views.
            case 10:
                return TLRPC.TL_dialogFilterSuggested.TLdeserialize(inputSerializedData, constructor, exception);
            case 11:
                return TLRPC.TL_transcriptionModel.TLdeserialize(inputSerializedData, constructor, exception);
            case 12:
                return TLRPC.TL_voipModel.TLdeserialize(inputSerializedData, constructor, exception);
            case 13:
                return TLRPC.TL_highScore.TLdeserialize(inputSerializedData, constructor, exception);
            case 14:
                return TLRPC.TL_missingInvitee.TLdeserialize(inputSerializedData, constructor, exception);
            case 15:
                return TLRPC.TL_messageViews.TLdeserialize(inputSerializedData, constructor, exception);
            // Cases 16 to 21 cover inline query peer types, quick replies, saved dialogs, saved
            // reaction tags, calendar periods and result positions.
            case 16:
                return TLRPC.InlineQueryPeerType.TLdeserialize(inputSerializedData, constructor, exception);
            case 17:
                return TLRPC.TL_quickReply.TLdeserialize(inputSerializedData, constructor, exception);
            case 18:
                return TLRPC.savedDialog.TLdeserialize(inputSerializedData, constructor, exception);
            case 19:
                return TLRPC.TL_savedReactionTag.TLdeserialize(inputSerializedData, constructor, exception);
            case 20:
                return TLRPC.TL_searchResultsCalendarPeriod.TLdeserialize(inputSerializedData, constructor, exception);
            case 21:
                return TLRPC.TL_searchResultPosition.TLdeserialize(inputSerializedData, constructor, exception);
            // Cases 22 to 28 cover sponsored messages, sticker keywords, text with entities, rich
            // messages, peer votes, bank card URLs and gift code options.
            case 22:
                return TLRPC.TL_sponsoredMessage.TLdeserialize(inputSerializedData, constructor, exception);
            case 23:
                return TLRPC.TL_stickerKeyword.TLdeserialize(inputSerializedData, constructor, exception);
            case 24:
                return TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, constructor, exception);
            case 25:
                return TL_iv.RichMessage.TLdeserialize(inputSerializedData, constructor, exception);
            case 26:
                return TLRPC.MessagePeerVote.TLdeserialize(inputSerializedData, constructor, exception);
            case 27:
                return TLRPC.TL_bankCardOpenUrl.TLdeserialize(inputSerializedData, constructor, exception);
            case 28:
                return TLRPC.TL_premiumGiftCodeOption.TLdeserialize(inputSerializedData, constructor, exception);
            default:
                return TLRPC.TL_paymentFormMethod.TLdeserialize(inputSerializedData, constructor, exception);
        }
    }
}
