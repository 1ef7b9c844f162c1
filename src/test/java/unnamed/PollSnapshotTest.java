/*
 * Checks that PollSnapshot copies a poll's question, answers and solution, and that the copy
 * survives a write and read through SerializedData. It then compares the copy with polls carried
 * by a message. The helper builds polls with one-byte answer options, and the comparison runs
 * against a MessageObject wrapped around a plain message.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class PollSnapshotTest {

    private static TLRPC.TL_messageMediaPoll poll(String solution, String... answers) {
        TLRPC.TL_messageMediaPoll media = new TLRPC.TL_messageMediaPoll();
        media.poll = new TLRPC.TL_poll();
        media.poll.question = new TLRPC.TL_textWithEntities();
        media.poll.question.text = "Q?";
        for (String text : answers) {
            TLRPC.TL_pollAnswer answer = new TLRPC.TL_pollAnswer();
            answer.text = text;
            // Each option is the answer's index when it is added, so answers "a" and "b" get
            // options {0} and {1}.
            answer.option = new byte[] {(byte) media.poll.answers.size()};
            media.poll.answers.add(answer);
        }
        media.results = new TLRPC.PollResults();
        media.results.solution = solution;
        return media;
    }

    /** A snapshot keeps question, answers and a non-empty solution, survives the stream and matches only same-shaped polls. */
    @Test
    public void snapshotRoundTripsAndMatchesShape() {
        PollSnapshot snapshot = PollSnapshot.fromPoll(poll("because", "a", "b"));
        assertEquals("because", snapshot.solution.text);
        // An empty solution string leaves the snapshot with no solution object at all.
        assertNull(PollSnapshot.fromPoll(poll("", "a")).solution);

        SerializedData out = new SerializedData(snapshot.getObjectSize());
        snapshot.serializeToStream(out);
        SerializedData in = new SerializedData(out.toByteArray());
        // The stream opens with a fixed 32-bit value, which is read off here so that readParams
        // starts at the fields after it.
        assertEquals(613759672, in.readInt32(true));
        PollSnapshot read = new PollSnapshot();
        read.readParams(in, true);
        assertEquals("Q?", read.question.text);
        assertEquals(2, read.answers.size());
        assertEquals("b", read.answers.get(1).text);
        assertArrayEquals(new byte[] {1}, read.answers.get(1).option);
        assertEquals("because", read.solution.text);

        TLRPC.Message message = new TLRPC.TL_message();
        message.peer_id = new TLRPC.TL_peerUser();
        message.media = poll("because", "x", "y");
        MessageObject object = new MessageObject(0, message, false, false);
        // The answer texts "x" and "y" differ from the snapshot's "a" and "b", yet the polls still
        // match.
        assertTrue(PollSnapshot.matches(object, read));
        ((TLRPC.TL_messageMediaPoll) message.media).poll.answers.remove(0);
        assertFalse(PollSnapshot.matches(object, read));
        // A poll with the same answers but a null solution, checked against a snapshot that has
        // one, does not match.
        message.media = poll(null, "x", "y");
        assertFalse(PollSnapshot.matches(object, read));
    }
}
