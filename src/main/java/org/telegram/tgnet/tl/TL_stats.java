/*
 * Defines statistics records and one request that move between Java objects and the binary stream.
 * Decoding starts at a static TLdeserialize, which maps an already-read 32-bit constructor id to a
 * new instance and then calls readParams to consume the fields that follow. serializeToStream
 * writes the id first and then the same fields in the same order. Optional values go out as a
 * boolean presence flag, followed by the value only when the flag is true, so the read and write
 * sequences of each class must stay in step.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLClassStore;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_stats {

    /**
     * Base counters type with no fields of its own. Its decoder also accepts the message and story
     * counter ids, so code that expects this type can receive either subtype and tell them apart
     * with instanceof.
     */
    public static class PostInteractionCounters extends TLObject {
        public static final int constructor = 0x3e5e769e;

        public static PostInteractionCounters TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PostInteractionCounters result = null;
            // The switch picks the concrete class from the id. The subtype is created here, but
            // its own readParams override decides which fields are consumed.
            switch (constructor) {
                case 0x3e5e769e:
                    result = new TL_stats.PostInteractionCounters();
                    break;
                case 0x392b53a8:
                    result = new TL_stats.TL_postInteractionCountersMessage();
                    break;
                case 0xaf0f902a:
                    result = new TL_stats.TL_postInteractionCountersStory();
                    break;
            }
            // An id outside the switch leaves result null. doThrowOrLog is told through the
            // exception flag whether to throw, and when it does not throw the method returns null,
            // so callers must check the result before use. The same pattern repeats in each
            // decoder below.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PostInteractionCounters", constructor, exception);
                return null;
            }
            // The caller has already consumed the id, so readParams starts directly at the first
            // field.
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Only the id is written, which matches the empty readParams above; a field added here
            // needs a matching read added there.
            stream.writeInt32(constructor);
        }
    }

    /**
     * Request whose stream form after the id is flags, an optional token and the 64-bit x. Its
     * reply is not tied to one type.
     */
    public static class TL_loadAsyncGraph extends TLMethod {
        public static final int constructor = 0xfedc4ffa;
        public int flags;
        public String token;
        public long x;

        public static TL_loadAsyncGraph TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_loadAsyncGraph result = null;
            switch (constructor) {
                case 0xfedc4ffa:
                    result = new TL_stats.TL_loadAsyncGraph();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_loadAsyncGraph", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            // The boolean decides whether a string follows. When it is false no string is read and
            // token is left null.
            token = stream.readBool(exception) ? stream.readString(exception) : null;
            x = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            // The presence flag is written before the token so the reader above knows whether to
            // read a string; a null token costs only the flag.
            stream.writeBool(token != null);
            if (token != null) stream.writeString(token);
            stream.writeInt64(x);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply is decoded through the shared class store using the reply's own leading
            // id, so whatever type that store maps the id to is returned.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Counters for a message: four 32-bit ints in the order forwards, msg_id, reactions, views,
     * used the same way by readParams and serializeToStream.
     */
    public static class TL_postInteractionCountersMessage extends TL_stats.PostInteractionCounters {
        public static final int constructor = 0x392b53a8;
        public int forwards;
        public int msg_id;
        public int reactions;
        public int views;

        public static TL_postInteractionCountersMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_postInteractionCountersMessage result = null;
            switch (constructor) {
                case 0x392b53a8:
                    result = new TL_stats.TL_postInteractionCountersMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_postInteractionCountersMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            forwards = stream.readInt32(exception);
            msg_id = stream.readInt32(exception);
            reactions = stream.readInt32(exception);
            views = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(forwards);
            stream.writeInt32(msg_id);
            stream.writeInt32(reactions);
            stream.writeInt32(views);
        }
    }

    /**
     * Counters for a story: the same four ints, but story_id is third, after reactions, whereas
     * the message variant has msg_id second. For example forwards=2, reactions=5, story_id=9 and
     * views=100 are written after the id as 2, 5, 9, 100.
     */
    public static class TL_postInteractionCountersStory extends TL_stats.PostInteractionCounters {
        public static final int constructor = 0xaf0f902a;
        public int forwards;
        public int reactions;
        public int story_id;
        public int views;

        public static TL_postInteractionCountersStory TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_postInteractionCountersStory result = null;
            switch (constructor) {
                case 0xaf0f902a:
                    result = new TL_stats.TL_postInteractionCountersStory();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_postInteractionCountersStory", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            forwards = stream.readInt32(exception);
            reactions = stream.readInt32(exception);
            story_id = stream.readInt32(exception);
            views = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(forwards);
            stream.writeInt32(reactions);
            stream.writeInt32(story_id);
            stream.writeInt32(views);
        }
    }

    /**
     * Pair of doubles, read and written as current then previous. For example current=12.5 and
     * previous=10.0 go on the stream as the id followed by 12.5 and 10.0; swapping the order on
     * one side only would swap the values.
     */
    public static class TL_statsAbsValueAndPrev extends TLObject {
        public static final int constructor = 0xd17bfd73;
        public double current;
        public double previous;

        public static TL_statsAbsValueAndPrev TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_statsAbsValueAndPrev result = null;
            switch (constructor) {
                case 0xd17bfd73:
                    result = new TL_stats.TL_statsAbsValueAndPrev();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_statsAbsValueAndPrev", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            current = stream.readDouble(exception);
            previous = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(current);
            stream.writeDouble(previous);
        }
    }

    /**
     * Poll statistics record that carries no fields, so on the stream it is just its constructor
     * id.
     */
    public static class TL_statsPollStats extends TLObject {
        public static final int constructor = 0x66a70f97;

        public static TL_statsPollStats TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_statsPollStats result = null;
            switch (constructor) {
                case 0x66a70f97:
                    result = new TL_stats.TL_statsPollStats();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_statsPollStats", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }
}
