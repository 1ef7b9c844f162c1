/*
 * Binary codecs for chat-list invite objects and one request. Each type pairs a static
 * TLdeserialize factory with readParams and serializeToStream. Writing always starts with the
 * type's 32-bit constructor id. Reading is split: the caller reads that id first and hands it to
 * TLdeserialize, which checks it, builds the instance and lets readParams consume the body.
 * Optional fields travel as a boolean presence marker followed by the value, so readParams must
 * consume fields in exactly the order serializeToStream emits them. The request hands its reply to
 * the shared TLClassStore registry.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLClassStore;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_chatlists {

    /**
     * Carries no fields, so its whole encoded form is the constructor id and readParams consumes
     * nothing.
     */
    public static class TL_chatlists_chatlistInvite extends TLObject {
        public static final int constructor = 0xacd16adf;

        /**
         * Accepts only this type's own id. Any other id is reported through
         * TLParseException.doThrowOrLog with the type name, and null comes back if that call
         * returns, so callers passing exception as false must handle a null result.
         */
        public static TL_chatlists_chatlistInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_chatlists_chatlistInvite result = null;
            switch (constructor) {
                case 0xacd16adf:
                    result = new TL_chatlists.TL_chatlists_chatlistInvite();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_chatlists_chatlistInvite", constructor, exception);
                return null;
            }
            // The body is read only after the id matched, so a rejected id leaves the stream
            // positioned right after the id.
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

    /**
     * Same field-less layout as the invite type above; on the wire the two differ only by
     * constructor id.
     */
    public static class TL_chatlists_chatlistInviteAlready extends TLObject {
        public static final int constructor = 0xa95db3e4;

        public static TL_chatlists_chatlistInviteAlready TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_chatlists_chatlistInviteAlready result = null;
            switch (constructor) {
                case 0xa95db3e4:
                    result = new TL_chatlists.TL_chatlists_chatlistInviteAlready();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_chatlists_chatlistInviteAlready", constructor, exception);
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

    /**
     * Request object: besides writing itself, it decodes its reply through deserializeResponse.
     */
    public static class TL_chatlists_editExportedInvite extends TLMethod {
        public static final int constructor = 0xcf1ee41b;
        public TL_chatlists.TL_inputChatlistDialogFilter chatlist;
        /**
         * Copied as a raw int32 in both directions. Which optional fields follow is decided by
         * their own presence markers, not by these bits.
         */
        public int flags;
        public boolean revoked;
        public String slug;
        public String title;

        public static TL_chatlists_editExportedInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_chatlists_editExportedInvite result = null;
            switch (constructor) {
                case 0xcf1ee41b:
                    result = new TL_chatlists.TL_chatlists_editExportedInvite();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_chatlists_editExportedInvite", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The nested id is read inside the argument list before TLdeserialize runs, matching
            // the write side, where chatlist.serializeToStream emits its id first. A false marker
            // leaves chatlist null and reads nothing more for it.
            chatlist = stream.readBool(exception) ? TL_chatlists.TL_inputChatlistDialogFilter.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags = stream.readInt32(exception);
            revoked = stream.readBool(exception);
            // Strings use the same marker scheme. A null slug writes false and nothing else, while
            // an empty string writes true followed by the encoded empty string, so null and empty
            // stay distinct across a round trip.
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Field order here must match readParams exactly: chatlist, flags, revoked, slug,
            // title. Reordering either side shifts every later read.
            stream.writeInt32(constructor);
            stream.writeBool(chatlist != null);
            if (chatlist != null) chatlist.serializeToStream(stream);
            stream.writeInt32(flags);
            stream.writeBool(revoked);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }

        /**
         * The reply type is not fixed by this class: the id that starts the reply selects whatever
         * class TLClassStore has registered for it.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Wraps one optional exported invite, so its body is a presence marker and, when true, the
     * nested invite with its own id.
     */
    public static class TL_chatlists_exportedChatlistInvite extends TLObject {
        public static final int constructor = 0xc9d1bd75;
        public TL_chatlists.TL_exportedChatlistInvite invite;

        public static TL_chatlists_exportedChatlistInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_chatlists_exportedChatlistInvite result = null;
            switch (constructor) {
                case 0xc9d1bd75:
                    result = new TL_chatlists.TL_chatlists_exportedChatlistInvite();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_chatlists_exportedChatlistInvite", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Only TL_exportedChatlistInvite's own id is accepted here; any other id yields null
            // or the parse error from that type's TLdeserialize.
            invite = stream.readBool(exception) ? TL_chatlists.TL_exportedChatlistInvite.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(invite != null);
            if (invite != null) invite.serializeToStream(stream);
        }
    }

    /**
     * Two fields: a plain boolean that is always present, and a title that may be null.
     */
    public static class TL_exportedChatlistInvite extends TLObject {
        public static final int constructor = 0x66f2ef90;
        public boolean revoked;
        public String title;

        public static TL_exportedChatlistInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_exportedChatlistInvite result = null;
            switch (constructor) {
                case 0x66f2ef90:
                    result = new TL_chatlists.TL_exportedChatlistInvite();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_exportedChatlistInvite", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // revoked has no marker because a boolean is always written; title follows with its
            // marker, matching serializeToStream.
            revoked = stream.readBool(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(revoked);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }
    }

    /**
     * Identifies a filter by a single int32 with no presence marker, so the body is always exactly
     * four bytes after the id.
     */
    public static class TL_inputChatlistDialogFilter extends TLObject {
        public static final int constructor = 0x315ed5b6;
        public int filter_id;

        public static TL_inputChatlistDialogFilter TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputChatlistDialogFilter result = null;
            switch (constructor) {
                case 0x315ed5b6:
                    result = new TL_chatlists.TL_inputChatlistDialogFilter();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputChatlistDialogFilter", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Reads the value written by writeInt32(filter_id); a zero id round-trips as zero, not
            // as absent.
            filter_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(filter_id);
        }
    }
}
