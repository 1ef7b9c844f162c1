/*
 * Captures a poll's question, answer texts and quiz solution so a later check can tell whether a
 * message's poll still has the same shape, and stores that capture in TL wire form. fromPoll
 * builds a snapshot from poll media, and matches compares it against a message's current media.
 * serializeToStream and readParams move it through a stream behind a flags word.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/**
 * Snapshot of poll content (question, answer texts and quiz solution).
 */
public final class PollSnapshot extends TLObject {

    public TLRPC.TL_textWithEntities question;
    public ArrayList<TLRPC.PollAnswer> answers = new ArrayList<>();

    /**
     * Each answer is copied into a new TL_pollAnswer holding only text and option, while the
     * question and solution entities are shared by reference with the source poll.
     */
    public static PollSnapshot fromPoll(TLRPC.TL_messageMediaPoll m) {
        TLRPC.Poll p = m.poll;
        PollSnapshot s = new PollSnapshot();
        s.question = p.question;
        for (int i = 0; i < p.answers.size(); i++) {
            TLRPC.PollAnswer orig = p.answers.get(i);
            TLRPC.PollAnswer copy = new TLRPC.TL_pollAnswer();
            copy.text = orig.text;
            copy.option = orig.option;
            s.answers.add(copy);
        }
        // A solution is kept only when results exist and its text is non-empty, so a poll without
        // one leaves solution null and bit 4 unset when serialized.
        if (m.results != null && !TextUtils.isEmpty(m.results.solution)) {
            TLRPC.TL_textWithEntities t = new TLRPC.TL_textWithEntities();
            s.solution = t;
            t.text = m.results.solution;
            t.entities = m.results.solution_entities;
        }
        return s;
    }

    /** Quiz explanation text, if the poll had one. */
    public TLRPC.TL_textWithEntities solution;

    /**
     * Returns false if the message's poll no longer has the same shape
     * (question, solution presence, answer count) as the snapshot.
     */
    public static boolean matches(MessageObject msg, PollSnapshot snapshot) {
        TLRPC.MessageMedia media = MessageObject.getMedia(msg);
        if (media instanceof TLRPC.TL_messageMediaPoll) {
            TLRPC.Poll p = ((TLRPC.TL_messageMediaPoll) media).poll;
            // A poll media whose poll is null counts as a match, and so does media that is not a
            // poll at all.
            if (p == null) return true;
            if ((p.question != null) != (snapshot.question != null)) return false;
            TLRPC.TL_messageMediaPoll mw = ((TLRPC.TL_messageMediaPoll) media);
            if ((mw.results != null && mw.results.solution != null) != (snapshot.solution != null)) return false;
            // Only the answer count is compared, so edited answer texts with the same count still
            // match.
            if (p.answers.size() != snapshot.answers.size()) return false;
        }
        return true;
    }

    // Constructor id.
    private static final int CONSTRUCTOR = 613759672;

    @Override
    public final void readParams(InputSerializedData stream, boolean exception) {
        // Bit 1 means question, bit 2 answers, bit 4 solution, and an absent field keeps whatever
        // value the object already held.
        int flags = stream.readInt32(exception);
        if ((flags & 1) != 0) {
            // The int that question.serializeToStream writes ahead of its body is read here and
            // passed to TLdeserialize.
            int len = stream.readInt32(exception);
            question = TLRPC.TL_textWithEntities.TLdeserialize(stream, len, exception);
        }
        if ((flags & 2) != 0) {
            // Answers come back as a vector, and the double cast only reinterprets the list's
            // element type.
            answers = (ArrayList<TLRPC.PollAnswer>) (ArrayList<?>) Vector.deserialize(stream, new VectorItemParser((byte) 28), exception);
        }
        if ((flags & 4) != 0) {
            int len = stream.readInt32(exception);
            solution = TLRPC.TL_textWithEntities.TLdeserialize(stream, len, exception);
        }
    }

    @Override
    public final void serializeToStream(OutputSerializedData stream) {
        // readParams starts at the flags word, so the reader consumes this id before calling it.
        stream.writeInt32(CONSTRUCTOR);
        int flags = 0;
        if (question != null) flags |= 1;
        // An empty answers list clears bit 2, so after a round trip answers stays the field's
        // initial empty list rather than null.
        if (answers != null && !answers.isEmpty()) flags |= 2;
        if (solution != null) flags |= 4;
        stream.writeInt32(flags);
        if ((flags & 1) != 0) question.serializeToStream(stream);
        if ((flags & 2) != 0) Vector.serialize(stream, answers);
        if ((flags & 4) != 0) solution.serializeToStream(stream);
    }
}
