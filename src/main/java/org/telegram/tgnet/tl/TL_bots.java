/*
 * Defines the wire form of a group of bot-related TL objects and requests. Each class holds its
 * fields as public members, writes them in a fixed order in serializeToStream, and reads them back
 * in that same order in readParams. A caller that has already read a 32-bit constructor id passes
 * it to the class's static TLdeserialize, which accepts only that class's own id, builds an
 * instance and hands the stream to readParams. Nullable values are framed by a boolean presence
 * marker, and lists by the Vector id, a count and the elements. Request classes extend TLMethod
 * and decode replies through TLClassStore, which picks the result type from the id read off the
 * stream.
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
public class TL_bots {

    /**
     * Holds an optional list of bot commands. Whether the list is on the wire depends only on
     * whether the field is null, and null and an empty list are written differently.
     */
    public static class BotInfo extends TLObject {
        public static final int constructor = 0x272ee274;
        public ArrayList<TLRPC.BotCommand> commands = new ArrayList<>();

        /**
         * Expects the caller to have already read the constructor id. Only this class's own id
         * selects a result; with any other id, no instance is built and readParams is never
         * reached.
         */
        public static BotInfo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            BotInfo result = null;
            switch (constructor) {
                case 0x272ee274:
                    result = new TL_bots.BotInfo();
                    break;
            }
            // An unrecognised id goes to TLParseException.doThrowOrLog with the caller's exception
            // flag. If that call returns, null is returned, so callers must check for null before
            // using the result.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "BotInfo", constructor, exception);
                return null;
            }
            // readParams fills the new instance in place from the body that follows the id.
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false marker means the list was null when written, so commands becomes null. A
            // true marker is followed by a Vector header.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                // The count comes straight from the stream, and the list is replaced rather than
                // cleared, so decoding into a reused object never appends to old entries.
                int count = stream.readInt32(exception);
                commands = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element starts with its own constructor id, which is read here and
                    // handed to the element type's TLdeserialize.
                    TLRPC.BotCommand v = TLRPC.BotCommand.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element means the nested read did not produce an object. Reading
                    // stops, and commands keeps only the elements decoded before it.
                    if (v == null) return;
                    commands.add(v);
                }
            } else {
                commands = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Field order here must mirror readParams exactly, because nothing on the wire names
            // the fields. With two commands the output is the id, true, the Vector id, 2, then
            // each command's own encoding. With commands null it is just the id and false.
            stream.writeInt32(constructor);
            stream.writeBool(commands != null);
            if (commands != null) {
                // The Vector id goes before the count so readParams can check it before trusting
                // the count. An empty list writes true, the Vector id and 0, which reads back as
                // an empty list rather than null.
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(commands.size());
                for (TLRPC.BotCommand v : commands) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Has no fields: its encoding is the constructor id alone, and readParams consumes nothing
     * after it.
     */
    public static class botPreviewMedia extends TLObject {
        public static final int constructor = 0xac4e0c07;

        public static botPreviewMedia TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            botPreviewMedia result = null;
            switch (constructor) {
                case 0xac4e0c07:
                    result = new TL_bots.botPreviewMedia();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "botPreviewMedia", constructor, exception);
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
     * Settings made of one plain flag and two optional nested objects, each nested object preceded
     * by its own presence marker.
     */
    public static class BotVerifierSettings extends TLObject {
        public static final int constructor = 0x817a71b3;
        public boolean can_modify_custom_description;
        public TLRPC.TL_textWithEntities custom_description;
        public TLRPC.Document icon;

        public static BotVerifierSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            BotVerifierSettings result = null;
            switch (constructor) {
                case 0x817a71b3:
                    result = new TL_bots.BotVerifierSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "BotVerifierSettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Reads in the same order serializeToStream writes: the flag, then custom_description,
            // then icon.
            can_modify_custom_description = stream.readBool(exception);
            // When the marker is true, the nested object's own constructor id is read first and
            // passed to its TLdeserialize. That call can return null for an unknown id, leaving
            // the field null even though the marker was true.
            custom_description = stream.readBool(exception) ? TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            icon = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(can_modify_custom_description);
            // Each optional object writes its marker before its body, so a null field takes up a
            // single boolean on the wire.
            stream.writeBool(custom_description != null);
            if (custom_description != null) custom_description.serializeToStream(stream);
            stream.writeBool(icon != null);
            if (icon != null) icon.serializeToStream(stream);
        }
    }

    /**
     * Request carrying a target user and a list of media. Its readParams lets the same class be
     * decoded from a stream as well as written to one.
     */
    public static class deletePreviewMedia extends TLMethod {
        public static final int constructor = 0x86f0b343;
        public TLRPC.InputUser bot;
        public ArrayList<TLRPC.InputMedia> media = new ArrayList<>();

        public static deletePreviewMedia TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            deletePreviewMedia result = null;
            switch (constructor) {
                case 0x86f0b343:
                    result = new TL_bots.deletePreviewMedia();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "deletePreviewMedia", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // bot is optional on the wire. A false marker leaves it null; a true marker is
            // followed by the InputUser's id and body.
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                media = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.InputMedia v = TLRPC.InputMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    media.add(v);
                }
            } else {
                media = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // bot is written before media, and readParams reads them in that same order.
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(media != null);
            if (media != null) {
                // With media holding three items, this writes the Vector id, then 3, then the
                // three InputMedia bodies, each starting with its own id.
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(media.size());
                for (TLRPC.InputMedia v : media) v.serializeToStream(stream);
            }
        }

        /**
         * The reply type is not fixed by this request. The id read from the stream is looked up in
         * the shared TLClassStore instance, so the returned class depends on what that id maps to
         * there.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with no parameters: its body is only the constructor id, and readParams reads
     * nothing.
     */
    public static class getAdminedBots extends TLMethod {
        public static final int constructor = 0x185bf96b;

        public static getAdminedBots TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getAdminedBots result = null;
            switch (constructor) {
                case 0x185bf96b:
                    result = new TL_bots.getAdminedBots();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getAdminedBots", constructor, exception);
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

        /**
         * As with the other requests here, the reply is resolved by its id through TLClassStore,
         * not by a type named in this class.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with an optional user and an optional language code, each framed by its own presence
     * marker.
     */
    public static class getPreviewInfo extends TLMethod {
        public static final int constructor = 0x1b018026;
        public TLRPC.InputUser bot;
        public String lang_code;

        public static getPreviewInfo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getPreviewInfo result = null;
            switch (constructor) {
                case 0x1b018026:
                    result = new TL_bots.getPreviewInfo();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getPreviewInfo", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // A null lang_code is written as a single false and reads back as null rather than as
            // a string.
            lang_code = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(lang_code != null);
            if (lang_code != null) stream.writeString(lang_code);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request whose only field is the optional bot reference. Its body is the id, a marker and,
     * when the marker is true, the InputUser.
     */
    public static class getPreviewMedias extends TLMethod {
        public static final int constructor = 0x9890b4a4;
        public TLRPC.InputUser bot;

        public static getPreviewMedias TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getPreviewMedias result = null;
            switch (constructor) {
                case 0x9890b4a4:
                    result = new TL_bots.getPreviewMedias();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getPreviewMedias", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with no optional parts. Here bot is a plain boolean, not a user reference, and hash
     * is a 64-bit integer, so the body is always the id, one boolean and one 64-bit value.
     */
    public static class getProfileWidgetPublicData extends TLMethod {
        public static final int constructor = 0x3826334e;
        public boolean bot;
        public long hash;

        public static getProfileWidgetPublicData TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getProfileWidgetPublicData result = null;
            switch (constructor) {
                case 0x3826334e:
                    result = new TL_bots.getProfileWidgetPublicData();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getProfileWidgetPublicData", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // bot must be read before hash, because the read order has to match the write order in
            // serializeToStream.
            bot = stream.readBool(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot);
            stream.writeInt64(hash);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request carrying the bot, a language code and an ordered list of media. The list is written
     * in exactly the order it holds.
     */
    public static class reorderPreviewMedias extends TLMethod {
        public static final int constructor = 0xbace0662;
        public TLRPC.InputUser bot;
        public String lang_code;
        public ArrayList<TLRPC.InputMedia> order = new ArrayList<>();

        public static reorderPreviewMedias TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            reorderPreviewMedias result = null;
            switch (constructor) {
                case 0xbace0662:
                    result = new TL_bots.reorderPreviewMedias();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "reorderPreviewMedias", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            lang_code = stream.readBool(exception) ? stream.readString(exception) : null;
            // The list marker comes after bot and lang_code. If the Vector header does not match,
            // reading stops and order keeps its previous value.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                order = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.InputMedia v = TLRPC.InputMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    order.add(v);
                }
            } else {
                order = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(lang_code != null);
            if (lang_code != null) stream.writeString(lang_code);
            stream.writeBool(order != null);
            if (order != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(order.size());
                // Elements are written in list order, and readParams appends them in the order
                // read, so the sequence round-trips unchanged.
                for (TLRPC.InputMedia v : order) v.serializeToStream(stream);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Uses the same framing as reorderPreviewMedias, but the list holds plain strings written with
     * writeString rather than nested TL objects.
     */
    public static class reorderUsernames extends TLMethod {
        public static final int constructor = 0x405fd97b;
        public TLRPC.InputUser bot;
        public ArrayList<String> order = new ArrayList<>();

        public static reorderUsernames TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            reorderUsernames result = null;
            switch (constructor) {
                case 0x405fd97b:
                    result = new TL_bots.reorderUsernames();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "reorderUsernames", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                order = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Strings carry no constructor id of their own, so unlike the object lists
                    // there is no per-element null check here.
                    order.add(stream.readString(exception));
                }
            } else {
                order = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(order != null);
            if (order != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(order.size());
                for (String v : order) stream.writeString(v);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Object with two plain flags, three optional values and a trailing hash that is written
     * unconditionally.
     */
    public static class TL_botProfileWidget extends TLObject {
        public static final int constructor = 0x2f40d07d;
        public boolean background_query;
        public boolean can_query;
        public String chat_data;
        public byte[] payload;
        public String public_data;
        public long public_data_hash;

        public static TL_botProfileWidget TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_botProfileWidget result = null;
            switch (constructor) {
                case 0x2f40d07d:
                    result = new TL_bots.TL_botProfileWidget();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_botProfileWidget", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            background_query = stream.readBool(exception);
            can_query = stream.readBool(exception);
            chat_data = stream.readBool(exception) ? stream.readString(exception) : null;
            // payload is raw bytes read with readByteArray, framed by its own marker like the
            // optional strings around it.
            payload = stream.readBool(exception) ? stream.readByteArray(exception) : null;
            public_data = stream.readBool(exception) ? stream.readString(exception) : null;
            // public_data_hash has no marker, so it is written even when public_data is null. A
            // reader must always consume this 64-bit value last.
            public_data_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(background_query);
            stream.writeBool(can_query);
            stream.writeBool(chat_data != null);
            if (chat_data != null) stream.writeString(chat_data);
            stream.writeBool(payload != null);
            if (payload != null) stream.writeByteArray(payload);
            stream.writeBool(public_data != null);
            if (public_data != null) stream.writeString(public_data);
            stream.writeInt64(public_data_hash);
        }
    }

    /**
     * Request carrying an optional bot reference and a boolean that is always written.
     */
    public static class toggleUserEmojiStatusPermission extends TLMethod {
        public static final int constructor = 0x805501d1;
        public TLRPC.InputUser bot;
        public boolean enabled;

        public static toggleUserEmojiStatusPermission TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleUserEmojiStatusPermission result = null;
            switch (constructor) {
                case 0x805501d1:
                    result = new TL_bots.toggleUserEmojiStatusPermission();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleUserEmojiStatusPermission", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // enabled follows bot on the wire. When bot is null, only bot's false marker comes
            // before this value.
            enabled = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(enabled);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with a plain flag first, then an optional bot and an optional username.
     */
    public static class toggleUsername extends TLMethod {
        public static final int constructor = 0x3112e655;
        public boolean active;
        public TLRPC.InputUser bot;
        public String username;

        public static toggleUsername TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleUsername result = null;
            switch (constructor) {
                case 0x3112e655:
                    result = new TL_bots.toggleUsername();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleUsername", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Unlike toggleUserEmojiStatusPermission, the plain flag comes before bot here. Both
            // sides must keep this order or every later value is misread.
            active = stream.readBool(exception);
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            username = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(active);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with an optional bot followed by three 32-bit integers that are always written.
     */
    public static class updateStarRefProgram extends TLMethod {
        public static final int constructor = 0x95dcec4b;
        public TLRPC.InputUser bot;
        public int commission_permille;
        public int duration_months;
        public int flags;

        public static updateStarRefProgram TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateStarRefProgram result = null;
            switch (constructor) {
                case 0x95dcec4b:
                    result = new TL_bots.updateStarRefProgram();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateStarRefProgram", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            commission_permille = stream.readInt32(exception);
            duration_months = stream.readInt32(exception);
            // flags is read last, after the two other integers. It does not control which fields
            // are present: bot's presence is still signalled by its own boolean.
            flags = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeInt32(commission_permille);
            stream.writeInt32(duration_months);
            // Writes the three integers in the fixed order readParams reads them. For example,
            // commission_permille 50, duration_months 12 and flags 0 produce the int32 values 50,
            // 12 and 0 after the bot part.
            stream.writeInt32(flags);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }
}
