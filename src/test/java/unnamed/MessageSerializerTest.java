/*
 * Tests MessageSerializer, which writes and reads a message's locally kept fields (transcription,
 * translation, translated poll and similar) as a separate record. The record starts with a leading
 * int32 that the caller reads off before calling readParams. The cases cover a field-by-field
 * round trip, a second pass through a full message, and a truncated record.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

public class MessageSerializerTest {

    @Test
    public void aMessagesLocalFieldsReadBackIntoAnotherMessage() {
        TLRPC.Message source = new TLRPC.TL_message();
        source.voiceTranscription = "hello";
        source.voiceTranscriptionOpen = true;
        source.voiceTranscriptionId = 99L;
        source.translatedToLanguage = "de";
        source.errorNewPriceStars = 5L;
        source.voiceTranscriptionWords = new int[] {3, 4};
        source.summarizedOpen = true;
        MessageSerializer writer = new MessageSerializer(source);
        SerializedData out = new SerializedData(writer.getObjectSize());
        writer.serializeToStream(out);

        TLRPC.Message target = new TLRPC.TL_message();
        SerializedData in = new SerializedData(out.toByteArray());
        // The first int32 of the record is expected to be 1. It is consumed here because
        // readParams starts at the field data.
        assertEquals(1, in.readInt32(true));
        new MessageSerializer(target).readParams(in, true);
        assertEquals("hello", target.voiceTranscription);
        assertTrue(target.voiceTranscriptionOpen);
        assertEquals(99L, target.voiceTranscriptionId);
        assertEquals("de", target.translatedToLanguage);
        // originalLanguage was never set on the source, so it must come back null rather than
        // empty.
        assertNull(target.originalLanguage);
        assertEquals(5L, target.errorNewPriceStars);
        assertArrayEquals(new int[] {3, 4}, target.voiceTranscriptionWords);
        assertTrue(target.summarizedOpen);
    }

    @Test
    public void aMessageKeepsTheTranslatedPollItsRecordGaveWhenWrittenAndReadAgain() {
        TLRPC.Message source = new TLRPC.TL_message();
        // A PollSnapshot is stored in translatedPoll, so the cast at the end relies on that same
        // type surviving both trips.
        PollSnapshot poll = new PollSnapshot();
        poll.question = new TLRPC.TL_textWithEntities();
        poll.question.text = "which?";
        source.translatedPoll = poll;
        source.translatedToLanguage = "de";
        SerializedData record = new SerializedData();
        new MessageSerializer(source).serializeToStream(record);
        TLRPC.Message target = new TLRPC.TL_message();
        SerializedData in = new SerializedData(record.toByteArray());
        // Skips the record's leading int32 before handing the stream to readParams.
        in.readInt32(true);
        new MessageSerializer(target).readParams(in, true);

        // The target, now holding the record's fields, is written as a full message. It is read
        // back through TLdeserialize, with the first int32 passed as its second argument.
        SerializedData out = new SerializedData();
        target.serializeToStream(out);
        SerializedData data = new SerializedData(out.toByteArray());
        TLRPC.Message read = TLRPC.Message.TLdeserialize(data, data.readInt32(true), true);
        assertEquals("which?", ((PollSnapshot) read.translatedPoll).question.text);
        assertEquals("de", read.translatedToLanguage);
    }

    @Test
    public void aCutOffRecordReadWithoutExceptionsGivesAnEmptyTextInsteadOfThrowing() {
        // flag 1 (a voice transcription follows), then only the long-length mark of its text
        SerializedData in = new SerializedData(new byte[] {1, 0, 0, 0, (byte) 254});
        TLRPC.Message target = new TLRPC.TL_message();
        // With false as the second argument, readParams is expected not to throw on the cut-off
        // data and to leave the transcription as an empty string.
        new MessageSerializer(target).readParams(in, false);
        assertEquals("", target.voiceTranscription);
    }
}
