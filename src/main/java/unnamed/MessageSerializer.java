/*
 * Saves and restores extra local fields of a TLRPC.Message through the TL stream classes. The
 * constructor builds a bitmask from which optional fields are set. serializeToStream writes a
 * leading int 1, then the mask, then each field whose bit is set, with five fields always written
 * in fixed positions. readParams starts at the mask, so the caller must consume that leading value
 * first, and its reads must stay in exactly the same order as the writes.
 */
package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class MessageSerializer
extends TLObject {
    /**
     * Bit map: 1 voiceTranscription, 2 voiceTranscriptionForce, 4 originalLanguage, 8
     * translatedToLanguage, 16 translatedText, 32 translatedPoll, 64 and 128 the two price-star
     * errors, 256 translatedVoiceTranscription, 512 summarizedOpen, 1024 to 8192 the summary and
     * rich fields, 16384 comment_encrypted_preparing, 32768 voiceTranscriptionLocal, 65536
     * voiceTranscriptionWords.
     */
    public int flags;
    public final TLRPC.Message message;

    public MessageSerializer(TLRPC.Message message) {
        this.flags = 0;
        this.message = message;
        // Example: a message with only voiceTranscription and originalLanguage set gives 1 | 4 =
        // 5.
        this.flags = message.voiceTranscription != null ? 1 : 0;
        this.flags |= message.voiceTranscriptionForce ? 2 : 0;
        this.flags |= message.originalLanguage != null ? 4 : 0;
        this.flags |= message.translatedToLanguage != null ? 8 : 0;
        this.flags |= message.translatedText != null ? 16 : 0;
        this.flags |= message.translatedPoll != null ? 32 : 0;
        this.flags |= message.errorAllowedPriceStars != 0L ? 64 : 0;
        this.flags |= message.errorNewPriceStars != 0L ? 128 : 0;
        this.flags |= message.translatedVoiceTranscription != null ? 256 : 0;
        // Bit 512 is never set here; serializeToStream adds it from summarizedOpen.
        this.flags = TLObject.setFlag(this.flags, 1024, message.summaryText != null);
        this.flags = TLObject.setFlag(this.flags, 2048, message.translatedSummaryText != null);
        this.flags = TLObject.setFlag(this.flags, 4096, message.translatedSummaryLanguage != null);
        this.flags = TLObject.setFlag(this.flags, 8192, message.translatedRichMessage != null);
        TLRPC.MessageAction action = message.action;
        // Only a gram-transfer action can set bit 16384; any other action leaves it clear.
        boolean bl3 = action instanceof TLRPC.TL_messageActionGramTransfer && ((TLRPC.TL_messageActionGramTransfer)action).comment_encrypted_preparing;
        this.flags = TLObject.setFlag(this.flags, 16384, bl3);
        this.flags = TLObject.setFlag(this.flags, 32768, message.voiceTranscriptionLocal);
        this.flags = TLObject.setFlag(this.flags, 65536, message.voiceTranscriptionWords != null);
    }

    @Override
    public final void readParams(InputSerializedData inputSerializedData, boolean bl) {
        // The mask is always read with exceptions enabled, whatever bl says.
        this.flags = inputSerializedData.readInt32(true);
        Object object = this.message;
        TLRPC.MessageAction messageAction = ((TLRPC.Message)object).action;
        if (messageAction instanceof TLRPC.TL_messageActionGramTransfer) {
            TLRPC.TL_messageActionGramTransfer transfer = (TLRPC.TL_messageActionGramTransfer)messageAction;
            int n = this.flags;
            // The preparing state is restored only when the comment is not already encrypted, so
            // an encrypted comment always reads back as not preparing.
            boolean bl2 = !transfer.comment_encrypted && TLObject.hasFlag(n, 16384);
            transfer.comment_encrypted_preparing = bl2;
        }
        if ((this.flags & 1) != 0) {
            ((TLRPC.Message)object).voiceTranscription = inputSerializedData.readString(bl);
        }
        object = this.message;
        // Bits 2 and 512 carry booleans directly, with no payload in the stream.
        boolean bl3 = (this.flags & 2) != 0;
        ((TLRPC.Message)object).voiceTranscriptionForce = bl3;
        bl3 = (this.flags & 512) != 0;
        ((TLRPC.Message)object).summarizedOpen = bl3;
        ((TLRPC.Message)object).voiceTranscriptionOpen = inputSerializedData.readBool(bl);
        ((TLRPC.Message)object).voiceTranscriptionFinal = inputSerializedData.readBool(bl);
        ((TLRPC.Message)object).voiceTranscriptionRated = inputSerializedData.readBool(bl);
        ((TLRPC.Message)object).voiceTranscriptionId = inputSerializedData.readInt64(bl);
        ((TLRPC.Message)object).premiumEffectWasPlayed = inputSerializedData.readBool(bl);
        if ((this.flags & 4) != 0) {
            ((TLRPC.Message)object).originalLanguage = inputSerializedData.readString(bl);
        }
        if ((this.flags & 8) != 0) {
            ((TLRPC.Message)object).translatedToLanguage = inputSerializedData.readString(bl);
        }
        if ((this.flags & 16) != 0) {
            ((TLRPC.Message)object).translatedText = TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(bl), bl);
        }
        if ((this.flags & 32) != 0) {
            int n = inputSerializedData.readInt32(bl);
            // Only that constructor id produces a PollSnapshot; any other id passes null to
            // TLdeserialize.
            PollSnapshot pollSnapshot = 613759672 == n ? new PollSnapshot() : null;
            ((TLRPC.Message)object).translatedPoll = TLObject.TLdeserialize(PollSnapshot.class, pollSnapshot, inputSerializedData, n, bl);
        }
        if ((this.flags & 64) != 0) {
            ((TLRPC.Message)object).errorAllowedPriceStars = inputSerializedData.readInt64(bl);
        }
        if ((this.flags & 128) != 0) {
            ((TLRPC.Message)object).errorNewPriceStars = inputSerializedData.readInt64(bl);
        }
        if ((this.flags & 256) != 0) {
            ((TLRPC.Message)object).translatedVoiceTranscription = TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(bl), bl);
        }
        if (TLObject.hasFlag(this.flags, 1024)) {
            ((TLRPC.Message)object).summaryText = TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(bl), bl);
        }
        if (TLObject.hasFlag(this.flags, 2048)) {
            ((TLRPC.Message)object).translatedSummaryText = TLRPC.TL_textWithEntities.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(bl), bl);
        }
        if (TLObject.hasFlag(this.flags, 4096)) {
            ((TLRPC.Message)object).translatedSummaryLanguage = inputSerializedData.readString(bl);
        }
        if (TLObject.hasFlag(this.flags, 8192)) {
            ((TLRPC.Message)object).translatedRichMessage = TL_iv.RichMessage.TLdeserialize(inputSerializedData, inputSerializedData.readInt32(bl), bl);
        }
        ((TLRPC.Message)object).voiceTranscriptionLocal = TLObject.hasFlag(this.flags, 32768);
        // Words are stored as a count followed by that many ints; a count of 0 gives an empty
        // array, and a clear bit resets the field to null.
        if (TLObject.hasFlag(this.flags, 65536)) {
            int n = inputSerializedData.readInt32(bl);
            ((TLRPC.Message)object).voiceTranscriptionWords = new int[n];
            for (int i = 0; i < n; ++i) {
                ((TLRPC.Message)object).voiceTranscriptionWords[i] = inputSerializedData.readInt32(bl);
            }
        } else {
            ((TLRPC.Message)object).voiceTranscriptionWords = null;
        }
    }

    @Override
    public final void serializeToStream(OutputSerializedData outputSerializedData) {
        // The leading 1 is not read back by readParams.
        outputSerializedData.writeInt32(1);
        Object object = this.message;
        boolean bl = ((TLRPC.Message)object).voiceTranscriptionForce;
        int n = this.flags;
        // Only bits 2 and 512 are refreshed from the message here; every other bit keeps its value
        // from the constructor or the last readParams. 0xFFFFFFFD clears bit 2 and 0xFFFFFDFF
        // clears bit 512.
        n = bl ? (n |= 2) : (n &= 0xFFFFFFFD);
        this.flags = n;
        n = ((TLRPC.Message)object).summarizedOpen ? (n |= 0x200) : (n &= 0xFFFFFDFF);
        this.flags = n;
        outputSerializedData.writeInt32(n);
        if ((this.flags & 1) != 0) {
            outputSerializedData.writeString(((TLRPC.Message)object).voiceTranscription);
        }
        // Written without a flag check, matching the unconditional reads in readParams.
        outputSerializedData.writeBool(((TLRPC.Message)object).voiceTranscriptionOpen);
        outputSerializedData.writeBool(((TLRPC.Message)object).voiceTranscriptionFinal);
        outputSerializedData.writeBool(((TLRPC.Message)object).voiceTranscriptionRated);
        outputSerializedData.writeInt64(((TLRPC.Message)object).voiceTranscriptionId);
        outputSerializedData.writeBool(((TLRPC.Message)object).premiumEffectWasPlayed);
        if ((this.flags & 4) != 0) {
            outputSerializedData.writeString(((TLRPC.Message)object).originalLanguage);
        }
        if ((this.flags & 8) != 0) {
            outputSerializedData.writeString(((TLRPC.Message)object).translatedToLanguage);
        }
        if ((this.flags & 16) != 0) {
            ((TLRPC.Message)object).translatedText.serializeToStream(outputSerializedData);
        }
        if ((this.flags & 32) != 0) {
            ((TLRPC.Message)object).translatedPoll.serializeToStream(outputSerializedData);
        }
        if ((this.flags & 64) != 0) {
            outputSerializedData.writeInt64(((TLRPC.Message)object).errorAllowedPriceStars);
        }
        if ((this.flags & 128) != 0) {
            outputSerializedData.writeInt64(((TLRPC.Message)object).errorNewPriceStars);
        }
        if ((this.flags & 256) != 0) {
            ((TLRPC.Message)object).translatedVoiceTranscription.serializeToStream(outputSerializedData);
        }
        if (TLObject.hasFlag(this.flags, 1024)) {
            ((TLRPC.Message)object).summaryText.serializeToStream(outputSerializedData);
        }
        if (TLObject.hasFlag(this.flags, 2048)) {
            ((TLRPC.Message)object).translatedSummaryText.serializeToStream(outputSerializedData);
        }
        if (TLObject.hasFlag(this.flags, 4096)) {
            outputSerializedData.writeString(((TLRPC.Message)object).translatedSummaryLanguage);
        }
        if (TLObject.hasFlag(this.flags, 8192)) {
            ((TLRPC.Message)object).translatedRichMessage.serializeToStream(outputSerializedData);
        }
        // Count first, then each int, mirroring the loop in readParams.
        if (TLObject.hasFlag(this.flags, 65536)) {
            outputSerializedData.writeInt32(((TLRPC.Message)object).voiceTranscriptionWords.length);
            int[] nArray = ((TLRPC.Message)object).voiceTranscriptionWords;
            n = nArray.length;
            for (int i = 0; i < n; ++i) {
                outputSerializedData.writeInt32(nArray[i]);
            }
        }
    }
}
