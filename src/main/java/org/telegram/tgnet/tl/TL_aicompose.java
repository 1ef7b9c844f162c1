/*
 * Defines the serializable records and request methods for composing text with selectable tones
 * and styles. Each class has a static TLdeserialize that maps a constructor id to a new instance
 * and then fills it with readParams, and a serializeToStream that writes the same id followed by
 * the fields in the same order. Base classes such as AiComposeTone, InputAiComposeTone and Tones
 * dispatch to their subclasses, so a reader holding only the base type still gets the concrete
 * subtype. An optional field is written as a bool presence flag, with the value following only
 * when the flag is true.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLClassStore;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_aicompose {

    /**
     * Tone record returned by the server side; its own layout is an int64 emoji_id followed by an
     * optional title, and every subclass below starts with that same prefix.
     */
    public static class AiComposeTone extends TLObject {
        public static final int constructor = 0x7cc120c9;
        /**
         * Written and read unconditionally, so it has no null state and defaults to 0 on a fresh
         * instance.
         */
        public long emoji_id;
        /**
         * Optional: null on the wire means the presence flag is false and no string follows.
         */
        public String title;

        /**
         * Picks the concrete class for an already-read constructor id, then lets that class read
         * its own fields, so the caller must consume the int32 id before calling.
         */
        public static AiComposeTone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            AiComposeTone result = null;
            // Four ids are accepted: the base's own and those of TL_aiComposeTone,
            // TL_aiComposeToneDefault and aiComposeToneExample; readParams is virtual, so each
            // subclass reads its longer layout.
            switch (constructor) {
                case 0x7cc120c9:
                    result = new TL_aicompose.AiComposeTone();
                    break;
                case 0x0f8812f9:
                    result = new TL_aicompose.TL_aiComposeTone();
                    break;
                case 0x4aee0edc:
                    result = new TL_aicompose.TL_aiComposeToneDefault();
                    break;
                case 0x1018f329:
                    result = new TL_aicompose.aiComposeToneExample();
                    break;
            }
            // An unknown id is passed to TLParseException.doThrowOrLog with the caller's exception
            // flag; if that call returns, null comes back and the stream is left right after the
            // id.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "AiComposeTone", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoji_id = stream.readInt64(exception);
            // readBool runs before readString, matching the flag-then-value order that
            // serializeToStream writes.
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(emoji_id);
            // For title "Calm" this writes id, emoji_id, true, "Calm"; for a null title it writes
            // id, emoji_id, false and stops.
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }
    }

    /**
     * Same fields and byte layout as AiComposeTone; only the constructor id differs, which lets a
     * reader tell an example tone from a plain one.
     */
    public static class aiComposeToneExample extends TL_aicompose.AiComposeTone {
        public static final int constructor = 0x1018f329;

        /**
         * Unlike the base dispatcher, this accepts only its own id, so a stream holding another
         * tone subtype is reported as a parse failure here.
         */
        public static aiComposeToneExample TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            aiComposeToneExample result = null;
            switch (constructor) {
                case 0x1018f329:
                    result = new TL_aicompose.aiComposeToneExample();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "aiComposeToneExample", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoji_id = stream.readInt64(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(emoji_id);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }
    }

    /**
     * Request whose single argument is an optional tone reference; the tone carries its own
     * constructor id, so any InputAiComposeTone subtype can be sent.
     */
    public static class deleteTone extends TLMethod {
        public static final int constructor = 0xf254a689;
        public TL_aicompose.InputAiComposeTone tone;

        public static deleteTone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            deleteTone result = null;
            switch (constructor) {
                case 0xf254a689:
                    result = new TL_aicompose.deleteTone();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "deleteTone", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Java evaluates the flag first and then, only if it is true, the nested readInt32, so
            // the stream order is flag, nested id, nested fields.
            tone = stream.readBool(exception) ? TL_aicompose.InputAiComposeTone.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(tone != null);
            // The nested tone writes its own constructor id, which is what the readInt32 in
            // readParams expects to find after the flag.
            if (tone != null) tone.serializeToStream(stream);
        }

        /**
         * The reply type is not fixed here: any constructor id registered in TLClassStore is
         * accepted, so callers must check or cast the returned object.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request carrying an int alongside an optional tone reference; num comes first on the wire.
     */
    public static class getToneExample extends TLMethod {
        public static final int constructor = 0x4886465d;
        public int num;
        public TL_aicompose.InputAiComposeTone tone;

        public static getToneExample TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getToneExample result = null;
            switch (constructor) {
                case 0x4886465d:
                    result = new TL_aicompose.getToneExample();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getToneExample", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Field order here must stay num then tone, mirroring serializeToStream, or every
            // later field would be read from the wrong offset.
            num = stream.readInt32(exception);
            tone = stream.readBool(exception) ? TL_aicompose.InputAiComposeTone.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(num);
            stream.writeBool(tone != null);
            if (tone != null) tone.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * A tone reference with extra options; because it extends InputAiComposeTone and the base
     * dispatcher knows its id, its tone field can hold another inputAiComposeStyle, nesting styles
     * to any depth.
     */
    public static class inputAiComposeStyle extends TL_aicompose.InputAiComposeTone {
        public static final int constructor = 0x72ff23d5;
        public boolean emojify;
        public String to_lang;
        public TL_aicompose.InputAiComposeTone tone;

        public static inputAiComposeStyle TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputAiComposeStyle result = null;
            switch (constructor) {
                case 0x72ff23d5:
                    result = new TL_aicompose.inputAiComposeStyle();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputAiComposeStyle", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A plain bool with no presence flag, so it is always written and defaults to false.
            emojify = stream.readBool(exception);
            // Null to_lang is encoded as a false flag; an empty string is still written as
            // present.
            to_lang = stream.readBool(exception) ? stream.readString(exception) : null;
            // Delegates to the base dispatcher, so the nested value may be any of the six input
            // tone subtypes.
            tone = stream.readBool(exception) ? TL_aicompose.InputAiComposeTone.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(emojify);
            stream.writeBool(to_lang != null);
            if (to_lang != null) stream.writeString(to_lang);
            stream.writeBool(tone != null);
            if (tone != null) tone.serializeToStream(stream);
        }
    }

    /**
     * Base of all tone references sent in requests; with its own id it carries no fields and
     * writes only the constructor.
     */
    public static class InputAiComposeTone extends TLObject {
        public static final int constructor = 0x5b93d0af;

        /** The input form of a tone: by id, or the default tone by its name. */
        public static InputAiComposeTone from(AiComposeTone tone) {
            if (tone instanceof TL_aiComposeTone) {
                TL_aiComposeTone t = (TL_aiComposeTone) tone;
                inputAiComposeToneID input = new inputAiComposeToneID();
                input.id = t.id;
                input.access_hash = t.access_hash;
                return input;
            }
            if (tone instanceof TL_aiComposeToneDefault) {
                return fromDefault(((TL_aiComposeToneDefault) tone).tone);
            }
            // The base AiComposeTone, aiComposeToneExample and a null argument all end here, so
            // callers must handle a null result.
            return null;
        }

        /**
         * Wraps a default tone name without checking it; a null name later serializes as a false
         * presence flag.
         */
        public static InputAiComposeTone fromDefault(String tone) {
            inputAiComposeToneDefault input = new inputAiComposeToneDefault();
            input.tone = tone;
            return input;
        }

        public static InputAiComposeTone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputAiComposeTone result = null;
            // Six ids map here: the fieldless base plus style, default, id, single-use and slug
            // references.
            switch (constructor) {
                case 0x5b93d0af:
                    result = new TL_aicompose.InputAiComposeTone();
                    break;
                case 0x72ff23d5:
                    result = new TL_aicompose.inputAiComposeStyle();
                    break;
                case 0xb5ba1d54:
                    result = new TL_aicompose.inputAiComposeToneDefault();
                    break;
                case 0xa4631a50:
                    result = new TL_aicompose.inputAiComposeToneID();
                    break;
                case 0x960ded0d:
                    result = new TL_aicompose.inputAiComposeToneSingleUse();
                    break;
                case 0x8e64cb59:
                    result = new TL_aicompose.inputAiComposeToneSlug();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "InputAiComposeTone", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * No fields follow the constructor id for the base type, so there is nothing to read.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Refers to a built-in tone by its name string, which from copies out of
     * TL_aiComposeToneDefault.
     */
    public static class inputAiComposeToneDefault extends TL_aicompose.InputAiComposeTone {
        public static final int constructor = 0xb5ba1d54;
        public String tone;

        public static inputAiComposeToneDefault TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputAiComposeToneDefault result = null;
            switch (constructor) {
                case 0xb5ba1d54:
                    result = new TL_aicompose.inputAiComposeToneDefault();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputAiComposeToneDefault", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Absent and null are the same here; a present flag always brings a string read.
            tone = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(tone != null);
            if (tone != null) stream.writeString(tone);
        }
    }

    /**
     * Refers to a stored tone by its id and access_hash, the pair from copies out of
     * TL_aiComposeTone.
     */
    public static class inputAiComposeToneID extends TL_aicompose.InputAiComposeTone {
        public static final int constructor = 0xa4631a50;
        public long access_hash;
        public int id;

        public static inputAiComposeToneID TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputAiComposeToneID result = null;
            switch (constructor) {
                case 0xa4631a50:
                    result = new TL_aicompose.inputAiComposeToneID();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputAiComposeToneID", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Wire order is access_hash then id, unlike TL_aiComposeTone where creator sits
            // between them; both sides of this class must keep this order.
            access_hash = stream.readInt64(exception);
            id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(id);
        }
    }

    /**
     * Tone reference that carries its text inline as a custom prompt instead of naming a stored
     * tone.
     */
    public static class inputAiComposeToneSingleUse extends TL_aicompose.InputAiComposeTone {
        public static final int constructor = 0x960ded0d;
        public String custom_prompt;

        public static inputAiComposeToneSingleUse TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputAiComposeToneSingleUse result = null;
            switch (constructor) {
                case 0x960ded0d:
                    result = new TL_aicompose.inputAiComposeToneSingleUse();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputAiComposeToneSingleUse", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            custom_prompt = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(custom_prompt != null);
            if (custom_prompt != null) stream.writeString(custom_prompt);
        }
    }

    /**
     * Tone reference that names a tone by its slug string; a null slug is sent as a false flag.
     */
    public static class inputAiComposeToneSlug extends TL_aicompose.InputAiComposeTone {
        public static final int constructor = 0x8e64cb59;
        public String slug;

        public static inputAiComposeToneSlug TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputAiComposeToneSlug result = null;
            switch (constructor) {
                case 0x8e64cb59:
                    result = new TL_aicompose.inputAiComposeToneSlug();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputAiComposeToneSlug", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }
    }

    /**
     * Request pairing an optional peer with an optional style reference; peer is written before
     * style and read in that order.
     */
    public static class setChatStyle extends TLMethod {
        public static final int constructor = 0x4b11f767;
        public TLRPC.InputPeer peer;
        public TL_aicompose.InputAiComposeTone style;

        public static setChatStyle TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            setChatStyle result = null;
            switch (constructor) {
                case 0x4b11f767:
                    result = new TL_aicompose.setChatStyle();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "setChatStyle", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Peer decoding is handed to TLRPC.InputPeer's own dispatcher, which reads the nested
            // fields after the nested id.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            style = stream.readBool(exception) ? TL_aicompose.InputAiComposeTone.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(style != null);
            if (style != null) style.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Stored tone: the base emoji_id and title prefix followed by access_hash, creator, id and an
     * optional slug.
     */
    public static class TL_aiComposeTone extends TL_aicompose.AiComposeTone {
        public static final int constructor = 0x0f8812f9;
        public long access_hash;
        public boolean creator;
        public int id;
        public String slug;

        public static TL_aiComposeTone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_aiComposeTone result = null;
            switch (constructor) {
                case 0x0f8812f9:
                    result = new TL_aicompose.TL_aiComposeTone();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_aiComposeTone", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // These two reads repeat the base readParams instead of calling it, so any change to
            // the base layout must be copied here and in the two other subclasses.
            emoji_id = stream.readInt64(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            access_hash = stream.readInt64(exception);
            creator = stream.readBool(exception);
            // id and access_hash together form the reference that InputAiComposeTone.from builds
            // an inputAiComposeToneID from.
            id = stream.readInt32(exception);
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(emoji_id);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeInt64(access_hash);
            stream.writeBool(creator);
            stream.writeInt32(id);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }
    }

    /**
     * Built-in tone: the base prefix plus an optional name, which InputAiComposeTone.from turns
     * into an inputAiComposeToneDefault.
     */
    public static class TL_aiComposeToneDefault extends TL_aicompose.AiComposeTone {
        public static final int constructor = 0x4aee0edc;
        public String tone;

        public static TL_aiComposeToneDefault TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_aiComposeToneDefault result = null;
            switch (constructor) {
                case 0x4aee0edc:
                    result = new TL_aicompose.TL_aiComposeToneDefault();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_aiComposeToneDefault", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoji_id = stream.readInt64(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            tone = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(emoji_id);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(tone != null);
            if (tone != null) stream.writeString(tone);
        }
    }

    /**
     * List reply holding tones and the users they mention; each list is optional and, when
     * present, is written as a boxed vector.
     */
    public static class TL_tones extends TL_aicompose.Tones {
        public static final int constructor = 0x99f9222a;
        /**
         * Starts empty, but readParams replaces it with a new list or sets it to null, so after a
         * read it may be null.
         */
        public ArrayList<TL_aicompose.AiComposeTone> tones = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static TL_tones TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_tones result = null;
            switch (constructor) {
                case 0x99f9222a:
                    result = new TL_aicompose.TL_tones();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_tones", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag means no vector follows and the list becomes null; a true flag is
            // followed by the vector id, the count, then the items.
            if (stream.readBool(exception)) {
                // The vector id is checked before the count; on a mismatch 0 is reported as the
                // constructor and reading stops, leaving users at its previous value.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                // The count comes from the stream; zero or a negative count gives an empty list
                // because the loop body never runs.
                int count = stream.readInt32(exception);
                tones = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element carries its own constructor id, so one list can mix stored,
                    // default and example tones.
                    TL_aicompose.AiComposeTone v = TL_aicompose.AiComposeTone.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element stops the whole read: tones keeps the items decoded so far
                    // and the users section is never read.
                    if (v == null) return;
                    tones.add(v);
                }
            } else {
                tones = null;
            }
            // Same flag, vector-id, count layout as tones; it is reached only when the tones
            // section was fully decoded.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                users = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.User v = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null user ends the read, keeping the users decoded up to that point.
                    if (v == null) return;
                    users.add(v);
                }
            } else {
                users = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // For two tones and null users this writes id, true, Vector.constructor, 2, both
            // tones, then false.
            stream.writeBool(tones != null);
            if (tones != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(tones.size());
                // Each tone writes its own constructor id first, which the element read in
                // readParams relies on to pick the subtype.
                for (TL_aicompose.AiComposeTone v : tones) v.serializeToStream(stream);
            }
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Base of list replies; its own id has no fields, while the subclass id yields a TL_tones with
     * both lists.
     */
    public static class Tones extends TLObject {
        public static final int constructor = 0x53fc6bf6;

        public static Tones TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Tones result = null;
            switch (constructor) {
                case 0x53fc6bf6:
                    result = new TL_aicompose.Tones();
                    break;
                // Listing the subclass id here lets a response read as Tones return a TL_tones, so
                // callers check the runtime type before using the lists.
                case 0x99f9222a:
                    result = new TL_aicompose.TL_tones();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Tones", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The base type carries nothing after its constructor id, so the stream is left untouched.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }
}
