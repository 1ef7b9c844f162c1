/*
 * Encodes and decodes account-related TL objects and calls on a binary stream. Each
 * serializeToStream writes the class's int32 constructor id and then its fields in a fixed order.
 * The matching static TLdeserialize is handed an id the caller has already read, picks the class,
 * and lets readParams consume the fields in that same order. Reference fields are preceded by a
 * bool presence flag. Lists are written as a presence flag, the Vector id, a count and the
 * elements. Request classes extend TLMethod and decode their reply in deserializeResponse, mostly
 * through the shared TLClassStore.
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
public class TL_account {

    /**
     * authorizationForm has no fields, so its whole encoding is the constructor id. After the
     * caller reads that id, readParams has nothing left to consume.
     */
    public static class authorizationForm extends TLObject {
        public static final int constructor = 0xadedcff7;

        /**
         * Expects the stream to sit just past a constructor id the caller has already read. A
         * matching id creates the object and hands the stream to readParams. Any other id is
         * passed to TLParseException.doThrowOrLog together with the caller's exception flag, and
         * the method returns null without reading further. The same shape recurs in each factory
         * below.
         */
        public static authorizationForm TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            authorizationForm result = null;
            switch (constructor) {
                case 0xadedcff7:
                    result = new TL_account.authorizationForm();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "authorizationForm", constructor, exception);
                return null;
            }
            // readParams starts at the first field, so it must run only after the id has been
            // consumed and checked. Otherwise every field would be read one value out of place.
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writing the id alone is the full encoding; a reader rebuilds the object from that
            // single int.
            stream.writeInt32(constructor);
        }
    }

    /**
     * changeAuthorizationSettings sends three booleans, an int flags word and a long hash. The
     * wire carries no field names, so only the position of each value tells the reader which field
     * it is.
     */
    public static class changeAuthorizationSettings extends TLMethod {
        public static final int constructor = 0x36be4570;
        public boolean call_requests_disabled;
        public boolean confirmed;
        public boolean encrypted_requests_disabled;
        public int flags;
        public long hash;

        public static changeAuthorizationSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            changeAuthorizationSettings result = null;
            switch (constructor) {
                case 0x36be4570:
                    result = new TL_account.changeAuthorizationSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "changeAuthorizationSettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The read order mirrors serializeToStream exactly. Where hash starts on the wire
            // depends on every earlier read, so reordering either side breaks the other.
            call_requests_disabled = stream.readBool(exception);
            confirmed = stream.readBool(exception);
            encrypted_requests_disabled = stream.readBool(exception);
            // flags is carried as an ordinary int here; nothing in this class tests its bits or
            // gates a field on them.
            flags = stream.readInt32(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call_requests_disabled);
            stream.writeBool(confirmed);
            stream.writeBool(encrypted_requests_disabled);
            stream.writeInt32(flags);
            stream.writeInt64(hash);
        }

        /**
         * The reply is not given a type here: whatever object follows is decoded by TLClassStore
         * from its own constructor id, so callers must cast the TLObject they receive.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * checkUsername sends one optional string. A null username is encoded as the id plus a false
     * flag, with no string bytes at all.
     */
    public static class checkUsername extends TLMethod {
        public static final int constructor = 0xb3423b63;
        public String username;

        public static checkUsername TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            checkUsername result = null;
            switch (constructor) {
                case 0xb3423b63:
                    result = new TL_account.checkUsername();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "checkUsername", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The ternary reads the presence flag first and calls readString only when it is true.
            // A false flag therefore consumes no string data and restores null.
            username = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The flag goes out before the string and is computed from the same null test, so the
            // writer and readParams agree on whether a string follows.
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * clearRecentEmojiStatuses takes no arguments; the request on the wire is just the constructor
     * id.
     */
    public static class clearRecentEmojiStatuses extends TLMethod {
        public static final int constructor = 0x9fbbe024;

        public static clearRecentEmojiStatuses TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            clearRecentEmojiStatuses result = null;
            switch (constructor) {
                case 0x9fbbe024:
                    result = new TL_account.clearRecentEmojiStatuses();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "clearRecentEmojiStatuses", constructor, exception);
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
         * The reply is decoded through TLClassStore by its own id, since this call declares no
         * reply type.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * confirmBotConnection sends one long bot_id, written right after the id with no presence
     * flag, because a primitive cannot be null.
     */
    public static class confirmBotConnection extends TLMethod {
        public static final int constructor = 0x80b07fc5;
        public long bot_id;

        public static confirmBotConnection TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            confirmBotConnection result = null;
            switch (constructor) {
                case 0x80b07fc5:
                    result = new TL_account.confirmBotConnection();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "confirmBotConnection", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The id has already been consumed by the caller, so the first value read here is
            // bot_id.
            bot_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(bot_id);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * contactBirthdays holds two independent optional lists: birthday entries, then users. Each
     * list has its own presence flag and Vector header, and contacts always precedes users on the
     * wire.
     */
    public static class contactBirthdays extends TLObject {
        public static final int constructor = 0xfe5589d0;
        /**
         * A fresh object starts with empty lists rather than null, so serializing it unchanged
         * writes both lists as present with a count of zero.
         */
        public ArrayList<TL_account.TL_contactBirthday> contacts = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static contactBirthdays TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            contactBirthdays result = null;
            switch (constructor) {
                case 0xfe5589d0:
                    result = new TL_account.contactBirthdays();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "contactBirthdays", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The list is encoded as a presence bool, the Vector constructor id, an int32 count,
            // and then that many elements, each led by its own id. A wrong Vector id is reported
            // with constructor 0 and ends readParams, so the users list is never read and keeps
            // its initial empty value.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A new list replaces the current one, so reading into an object that already
                // holds entries does not append to them.
                contacts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_account.TL_contactBirthday v = TL_account.TL_contactBirthday.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element stops readParams at once. Entries parsed so far stay in
                    // contacts, and everything after this point on the wire, including users, is
                    // left unread.
                    if (v == null) return;
                    contacts.add(v);
                }
            } else {
                // An absent list is stored as null, not as empty, so serializeToStream writes a
                // false flag and the difference survives a round trip.
                contacts = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                users = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // User elements are decoded by TLRPC.User's factory from their own ids, so any
                    // of its constructors may appear in the list.
                    TLRPC.User v = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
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
            // The flag written here is what the reader's first readBool consumes; an empty but
            // non-null list is sent as present with count 0.
            stream.writeBool(contacts != null);
            if (contacts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(contacts.size());
                // Each element writes its own constructor id, which is what the per-element
                // readInt32 on the reading side consumes.
                for (TL_account.TL_contactBirthday v : contacts) v.serializeToStream(stream);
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
     * contentSettings carries one boolean, sensitive_can_change, written directly after the id.
     */
    public static class contentSettings extends TLObject {
        public static final int constructor = 0x69933a08;
        public boolean sensitive_can_change;

        public static contentSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            contentSettings result = null;
            switch (constructor) {
                case 0x69933a08:
                    result = new TL_account.contentSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "contentSettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            sensitive_can_change = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(sensitive_can_change);
        }
    }

    /**
     * createBusinessChatLink sends one optional nested object. Because the nested object writes
     * its own id, the reader can pass that id straight to TL_inputBusinessChatLink.TLdeserialize.
     */
    public static class createBusinessChatLink extends TLMethod {
        public static final int constructor = 0xbc0ec4b9;
        public TL_account.TL_inputBusinessChatLink link;

        public static createBusinessChatLink TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            createBusinessChatLink result = null;
            switch (constructor) {
                case 0xbc0ec4b9:
                    result = new TL_account.createBusinessChatLink();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "createBusinessChatLink", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Evaluation order matters: the presence bool is read first, then, only when it is
            // true, the nested id and then its body. If the factory rejects the id, the null it
            // returns is what link ends up holding.
            link = stream.readBool(exception) ? TL_account.TL_inputBusinessChatLink.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(link != null);
            // The nested serializeToStream writes the TL_inputBusinessChatLink id itself, so
            // nothing extra is written for it here.
            if (link != null) link.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * deleteAccount sends an optional reason string; a null reason is sent as a false flag.
     */
    public static class deleteAccount extends TLMethod {
        public static final int constructor = 0x86525a66;
        public String reason;

        public static deleteAccount TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            deleteAccount result = null;
            switch (constructor) {
                case 0x86525a66:
                    result = new TL_account.deleteAccount();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "deleteAccount", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag leaves reason null and consumes no string bytes.
            reason = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(reason != null);
            if (reason != null) stream.writeString(reason);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * deleteBusinessChatLink sends one optional slug string and decodes its untyped reply through
     * TLClassStore.
     */
    public static class deleteBusinessChatLink extends TLMethod {
        public static final int constructor = 0xea008e5b;
        public String slug;

        public static deleteBusinessChatLink TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            deleteBusinessChatLink result = null;
            switch (constructor) {
                case 0xea008e5b:
                    result = new TL_account.deleteBusinessChatLink();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "deleteBusinessChatLink", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * EmojiStatuses is both a concrete constructor and the factory for TL_emojiStatuses and
     * TL_emojiStatusesNotModified. The id picks the class, and the chosen class's own readParams
     * fixes the layout that follows. Callers that ask for EmojiStatuses may therefore get either
     * subclass back.
     */
    public static class EmojiStatuses extends TLObject {
        public static final int constructor = 0xbb989bf5;
        public long hash;
        public ArrayList<TLRPC.EmojiStatus> statuses = new ArrayList<>();

        public static EmojiStatuses TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            EmojiStatuses result = null;
            switch (constructor) {
                case 0xbb989bf5:
                    result = new TL_account.EmojiStatuses();
                    break;
                // For example, an id of 0x923141c2 creates TL_emojiStatuses, and its readParams,
                // not the base one, reads the remaining fields.
                case 0x923141c2:
                    result = new TL_account.TL_emojiStatuses();
                    break;
                case 0x7d770180:
                    result = new TL_account.TL_emojiStatusesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "EmojiStatuses", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // hash comes before the optional statuses list; the subclasses read the same pair in
            // the same order.
            hash = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                statuses = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.EmojiStatus v = TLRPC.EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    statuses.add(v);
                }
            } else {
                // An absent list becomes null, which callers must handle separately from an empty
                // list.
                statuses = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes the base id, so an object of exactly this class is read back through the
            // first case of the factory above.
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeBool(statuses != null);
            if (statuses != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(statuses.size());
                for (TLRPC.EmojiStatus v : statuses) v.serializeToStream(stream);
            }
        }
    }

    /**
     * getAuthorizationForm is a call with no arguments; its whole request is the constructor id.
     */
    public static class getAuthorizationForm extends TLMethod {
        public static final int constructor = 0x70bdb6b6;

        public static getAuthorizationForm TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getAuthorizationForm result = null;
            switch (constructor) {
                case 0x70bdb6b6:
                    result = new TL_account.getAuthorizationForm();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getAuthorizationForm", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * getPassword declares its reply type as a type argument of TLMethod, and deserializeResponse
     * below decodes the reply directly as Password.
     */
    public static class getPassword extends TLMethod<TL_account.Password> {
        public static final int constructor = 0x68a51cef;

        public static getPassword TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getPassword result = null;
            switch (constructor) {
                case 0x68a51cef:
                    result = new TL_account.getPassword();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getPassword", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply goes through Password's factory rather than TLClassStore. Any id other
            // than Password's is handed to doThrowOrLog and yields null.
            return TL_account.Password.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * getRequirementsToContact sends an optional list of InputUser values, encoded with the same
     * presence flag and Vector header as the other lists here.
     */
    public static class getRequirementsToContact extends TLMethod {
        public static final int constructor = 0x6ca5d762;
        public ArrayList<TLRPC.InputUser> id = new ArrayList<>();

        public static getRequirementsToContact TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getRequirementsToContact result = null;
            switch (constructor) {
                case 0x6ca5d762:
                    result = new TL_account.getRequirementsToContact();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getRequirementsToContact", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A new list replaces the initial empty one, so earlier contents never mix with
                // decoded ones.
                id = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.InputUser v = TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null user ends readParams and leaves the users decoded so far in id.
                    if (v == null) return;
                    id.add(v);
                }
            } else {
                // A false flag stores null, and serializeToStream sends that back as absent rather
                // than as an empty vector.
                id = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(id != null);
            if (id != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(id.size());
                for (TLRPC.InputUser v : id) v.serializeToStream(stream);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * getTheme sends an optional format string followed by an optional TL_inputThemeSlug. Each has
     * its own presence flag, and format always comes first.
     */
    public static class getTheme extends TLMethod {
        public static final int constructor = 0x52c1cea3;
        public String format;
        public TLRPC.TL_inputThemeSlug theme;

        public static getTheme TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getTheme result = null;
            switch (constructor) {
                case 0x52c1cea3:
                    result = new TL_account.getTheme();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getTheme", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            format = stream.readBool(exception) ? stream.readString(exception) : null;
            // The nested slug is decoded only by TL_inputThemeSlug's factory, so an id of any
            // other input-theme constructor is rejected there.
            theme = stream.readBool(exception) ? TLRPC.TL_inputThemeSlug.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(format != null);
            if (format != null) stream.writeString(format);
            stream.writeBool(theme != null);
            if (theme != null) theme.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * getTmpPassword sends no arguments; only the constructor id goes on the wire.
     */
    public static class getTmpPassword extends TLMethod {
        public static final int constructor = 0xe22e065c;

        public static getTmpPassword TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getTmpPassword result = null;
            switch (constructor) {
                case 0xe22e065c:
                    result = new TL_account.getTmpPassword();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getTmpPassword", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * getWebBrowserSettings sends a long hash and declares WebBrowserSettings as its reply type.
     */
    public static class getWebBrowserSettings extends TLMethod<TL_account.WebBrowserSettings> {
        public static final int constructor = 0x91116db0;
        public long hash;

        public static getWebBrowserSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getWebBrowserSettings result = null;
            switch (constructor) {
                case 0x91116db0:
                    result = new TL_account.getWebBrowserSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getWebBrowserSettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The WebBrowserSettings factory chooses among the base class and its two subclasses
            // by id, so the reply may be any of the three.
            return TL_account.WebBrowserSettings.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * inputSimBindDiagnosticEvent writes two ints, background_seconds then flags, followed by an
     * optional ui_event string.
     */
    public static class inputSimBindDiagnosticEvent extends TLObject {
        public static final int constructor = 0x1c4ddbfd;
        public int background_seconds;
        public int flags;
        public String ui_event;

        public static inputSimBindDiagnosticEvent TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputSimBindDiagnosticEvent result = null;
            switch (constructor) {
                case 0x1c4ddbfd:
                    result = new TL_account.inputSimBindDiagnosticEvent();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputSimBindDiagnosticEvent", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            background_seconds = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            // ui_event comes last, so its presence flag is the first value after the two ints.
            ui_event = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(background_seconds);
            stream.writeInt32(flags);
            stream.writeBool(ui_event != null);
            if (ui_event != null) stream.writeString(ui_event);
        }
    }

    /**
     * Passkey wraps a single optional id string; its encoding is the constructor id, a presence
     * flag and, when present, the string.
     */
    public static class Passkey extends TLObject {
        public static final int constructor = 0xc74a1d89;
        public String id;

        public static Passkey TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Passkey result = null;
            switch (constructor) {
                case 0xc74a1d89:
                    result = new TL_account.Passkey();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Passkey", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(id != null);
            if (id != null) stream.writeString(id);
        }
    }

    /**
     * Passkeys holds an optional list of Passkey objects, each written with its own constructor
     * id.
     */
    public static class Passkeys extends TLObject {
        public static final int constructor = 0x8fadbe92;
        public ArrayList<TL_account.Passkey> passkeys = new ArrayList<>();

        public static Passkeys TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Passkeys result = null;
            switch (constructor) {
                case 0x8fadbe92:
                    result = new TL_account.Passkeys();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Passkeys", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                passkeys = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element is read through Passkey's factory, so an element with any other
                    // id returns null and ends the loop, leaving the earlier passkeys in place.
                    TL_account.Passkey v = TL_account.Passkey.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    passkeys.add(v);
                }
            } else {
                passkeys = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(passkeys != null);
            if (passkeys != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(passkeys.size());
                for (TL_account.Passkey v : passkeys) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Password carries an optional email_unconfirmed_pattern, then has_password, then
     * pending_reset_date. It is the decoded reply of getPassword.
     */
    public static class Password extends TLObject {
        public static final int constructor = 0xf8d28f6f;
        public String email_unconfirmed_pattern;
        public boolean has_password;
        public int pending_reset_date;

        public static Password TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Password result = null;
            switch (constructor) {
                case 0xf8d28f6f:
                    result = new TL_account.Password();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Password", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The string's presence flag is the first value after the id; the bool and the int
            // that follow have no flags of their own.
            email_unconfirmed_pattern = stream.readBool(exception) ? stream.readString(exception) : null;
            has_password = stream.readBool(exception);
            pending_reset_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(email_unconfirmed_pattern != null);
            if (email_unconfirmed_pattern != null) stream.writeString(email_unconfirmed_pattern);
            stream.writeBool(has_password);
            stream.writeInt32(pending_reset_date);
        }
    }

    /**
     * reorderUsernames sends an optional list of strings. Unlike the object lists here, its
     * elements carry no constructor ids.
     */
    public static class reorderUsernames extends TLMethod {
        public static final int constructor = 0x97fe4adb;
        public ArrayList<String> order = new ArrayList<>();

        public static reorderUsernames TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            reorderUsernames result = null;
            switch (constructor) {
                case 0x97fe4adb:
                    result = new TL_account.reorderUsernames();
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
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                order = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element is a bare string read with readString, with no per-element id
                    // or presence flag. This matches the writeString calls in serializeToStream.
                    order.add(stream.readString(exception));
                }
            } else {
                order = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(order != null);
            if (order != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(order.size());
                // Strings are written directly, without an element id; a reader expecting object
                // elements would misread this vector.
                for (String v : order) stream.writeString(v);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * RequirementToContact is a concrete constructor and also the factory for its three
     * subclasses. A field typed RequirementToContact may hold any of the four, told apart by the
     * id each one writes.
     */
    public static class RequirementToContact extends TLObject {
        public static final int constructor = 0xbd92f51d;

        public static RequirementToContact TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RequirementToContact result = null;
            switch (constructor) {
                case 0xbd92f51d:
                    result = new TL_account.RequirementToContact();
                    break;
                case 0x9f1c55d1:
                    result = new TL_account.requirementToContactEmpty();
                    break;
                // For example, an id of 0x913b0cd0 creates requirementToContactPaidMessages, whose
                // readParams then reads stars_amount.
                case 0x913b0cd0:
                    result = new TL_account.requirementToContactPaidMessages();
                    break;
                case 0xfde1ec20:
                    result = new TL_account.requirementToContactPremium();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "RequirementToContact", constructor, exception);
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
            // The base writes its own id only; each subclass overrides serializeToStream to write
            // its own id.
            stream.writeInt32(constructor);
        }
    }

    /**
     * requirementToContactEmpty has no fields of its own. Its encoding is just its own constructor
     * id, distinct from the base's.
     */
    public static class requirementToContactEmpty extends TL_account.RequirementToContact {
        /**
         * This static field hides the base's constructor. The serializeToStream override below is
         * what makes this id the one written, because Java resolves a static field from the class
         * the code sits in, not from the runtime type.
         */
        public static final int constructor = 0x9f1c55d1;

        public static requirementToContactEmpty TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            requirementToContactEmpty result = null;
            switch (constructor) {
                case 0x9f1c55d1:
                    result = new TL_account.requirementToContactEmpty();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "requirementToContactEmpty", constructor, exception);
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
     * requirementToContactPaidMessages adds one long, stars_amount, written after its id.
     */
    public static class requirementToContactPaidMessages extends TL_account.RequirementToContact {
        public static final int constructor = 0x913b0cd0;
        public long stars_amount;

        public static requirementToContactPaidMessages TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            requirementToContactPaidMessages result = null;
            switch (constructor) {
                case 0x913b0cd0:
                    result = new TL_account.requirementToContactPaidMessages();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "requirementToContactPaidMessages", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // stars_amount is the only value after the id and is read without a presence flag.
            stars_amount = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(stars_amount);
        }
    }

    /**
     * requirementToContactPremium has no fields; the id alone tells it apart from its siblings.
     */
    public static class requirementToContactPremium extends TL_account.RequirementToContact {
        public static final int constructor = 0xfde1ec20;

        public static requirementToContactPremium TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            requirementToContactPremium result = null;
            switch (constructor) {
                case 0xfde1ec20:
                    result = new TL_account.requirementToContactPremium();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "requirementToContactPremium", constructor, exception);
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
     * resetAuthorization sends a long hash and decodes its untyped reply through TLClassStore.
     */
    public static class resetAuthorization extends TLMethod {
        public static final int constructor = 0x9fd814f2;
        public long hash;

        public static resetAuthorization TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            resetAuthorization result = null;
            switch (constructor) {
                case 0x9fd814f2:
                    result = new TL_account.resetAuthorization();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "resetAuthorization", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * resetPasswordFailedWait holds one int, retry_date, read directly after the id with no
     * presence flag.
     */
    public static class resetPasswordFailedWait extends TLMethod {
        public static final int constructor = 0x3b30c678;
        public int retry_date;

        public static resetPasswordFailedWait TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            resetPasswordFailedWait result = null;
            switch (constructor) {
                case 0x3b30c678:
                    result = new TL_account.resetPasswordFailedWait();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "resetPasswordFailedWait", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            retry_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(retry_date);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * resetPasswordOk carries no fields; its encoding is the constructor id alone.
     */
    public static class resetPasswordOk extends TLMethod {
        public static final int constructor = 0x75dc1196;

        public static resetPasswordOk TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            resetPasswordOk result = null;
            switch (constructor) {
                case 0x75dc1196:
                    result = new TL_account.resetPasswordOk();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "resetPasswordOk", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * resetPasswordRequestedWait holds one int, until_date, encoded the same way as retry_date in
     * resetPasswordFailedWait but under its own id.
     */
    public static class resetPasswordRequestedWait extends TLMethod {
        public static final int constructor = 0x550381a2;
        public int until_date;

        public static resetPasswordRequestedWait TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            resetPasswordRequestedWait result = null;
            switch (constructor) {
                case 0x550381a2:
                    result = new TL_account.resetPasswordRequestedWait();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "resetPasswordRequestedWait", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            until_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(until_date);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * saveWallPaper sends an optional settings object, the unsave flag and an optional wallpaper,
     * in that order. Each optional object is led by a presence bool and then its own constructor
     * id.
     */
    public static class saveWallPaper extends TLMethod {
        public static final int constructor = 0x6a710cb1;
        public TLRPC.WallPaperSettings settings;
        public boolean unsave;
        public TLRPC.InputWallPaper wallpaper;

        public static saveWallPaper TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            saveWallPaper result = null;
            switch (constructor) {
                case 0x6a710cb1:
                    result = new TL_account.saveWallPaper();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "saveWallPaper", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // settings is read first, so its presence flag and body must be consumed fully before
            // unsave can be read at the right position.
            settings = stream.readBool(exception) ? TLRPC.WallPaperSettings.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            unsave = stream.readBool(exception);
            // The wallpaper is decoded by TLRPC.InputWallPaper's factory, which picks the concrete
            // input variant from the id.
            wallpaper = stream.readBool(exception) ? TLRPC.InputWallPaper.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(settings != null);
            if (settings != null) settings.serializeToStream(stream);
            stream.writeBool(unsave);
            stream.writeBool(wallpaper != null);
            if (wallpaper != null) wallpaper.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * sendVerifyPhoneCode sends no arguments; the request is the id alone.
     */
    public static class sendVerifyPhoneCode extends TLMethod {
        public static final int constructor = 0x6fe7e012;

        public static sendVerifyPhoneCode TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            sendVerifyPhoneCode result = null;
            switch (constructor) {
                case 0x6fe7e012:
                    result = new TL_account.sendVerifyPhoneCode();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "sendVerifyPhoneCode", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * setGlobalPrivacySettings sends one optional TLRPC.GlobalPrivacySettings object behind a
     * presence flag.
     */
    public static class setGlobalPrivacySettings extends TLMethod {
        public static final int constructor = 0x96c424ed;
        public TLRPC.GlobalPrivacySettings settings;

        public static setGlobalPrivacySettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            setGlobalPrivacySettings result = null;
            switch (constructor) {
                case 0x96c424ed:
                    result = new TL_account.setGlobalPrivacySettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "setGlobalPrivacySettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag leaves settings null, and no nested id or body is read.
            settings = stream.readBool(exception) ? TLRPC.GlobalPrivacySettings.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(settings != null);
            if (settings != null) settings.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Themes is a concrete constructor and the factory for TL_themes and TL_themesNotModified. The
     * base carries no fields, so only TL_themes has data after the id.
     */
    public static class Themes extends TLObject {
        public static final int constructor = 0x0dc373a5;

        public static Themes TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Themes result = null;
            switch (constructor) {
                case 0x0dc373a5:
                    result = new TL_account.Themes();
                    break;
                // For example, an id of 0x6f1011ad creates TL_themes, which then reads its hash
                // and optional theme list.
                case 0x6f1011ad:
                    result = new TL_account.TL_themes();
                    break;
                case 0xf6ab724d:
                    result = new TL_account.TL_themesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Themes", constructor, exception);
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
     * TL_birthday writes day, flags and month as ints, then year as a bool. Changing the type or
     * order of any of them shifts every later value.
     */
    public static class TL_birthday extends TLObject {
        public static final int constructor = 0xe17c9527;
        public int day;
        public int flags;
        public int month;
        public boolean year;

        public static TL_birthday TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_birthday result = null;
            switch (constructor) {
                case 0xe17c9527:
                    result = new TL_account.TL_birthday();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_birthday", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            day = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            month = stream.readInt32(exception);
            // year is read with readBool, matching the writeBool in serializeToStream, even though
            // the other date parts are ints.
            year = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(day);
            stream.writeInt32(flags);
            stream.writeInt32(month);
            stream.writeBool(year);
        }
    }

    /**
     * TL_businessBotRecipients carries one boolean, exclude_selected, directly after the id.
     */
    public static class TL_businessBotRecipients extends TLObject {
        public static final int constructor = 0x66d5a06b;
        public boolean exclude_selected;

        public static TL_businessBotRecipients TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_businessBotRecipients result = null;
            switch (constructor) {
                case 0x66d5a06b:
                    result = new TL_account.TL_businessBotRecipients();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_businessBotRecipients", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            exclude_selected = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(exclude_selected);
        }
    }

    /**
     * TL_businessChatLink writes an optional entity list, three optional strings (link, message,
     * title) and then views. The list comes first, so its length determines where the strings
     * begin.
     */
    public static class TL_businessChatLink extends TLObject {
        public static final int constructor = 0xd22bcad5;
        public ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        public String link;
        public String message;
        public String title;
        public int views;

        public static TL_businessChatLink TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_businessChatLink result = null;
            switch (constructor) {
                case 0xd22bcad5:
                    result = new TL_account.TL_businessChatLink();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_businessChatLink", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                entities = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.MessageEntity v = TLRPC.MessageEntity.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A failed entity ends readParams before link, message, title and views are
                    // read, so those keep the values they had before.
                    if (v == null) return;
                    entities.add(v);
                }
            } else {
                entities = null;
            }
            link = stream.readBool(exception) ? stream.readString(exception) : null;
            message = stream.readBool(exception) ? stream.readString(exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            // views is the last value and has no presence flag, since it is a primitive int.
            views = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(entities != null);
            if (entities != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(entities.size());
                for (TLRPC.MessageEntity v : entities) v.serializeToStream(stream);
            }
            stream.writeBool(link != null);
            if (link != null) stream.writeString(link);
            stream.writeBool(message != null);
            if (message != null) stream.writeString(message);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeInt32(views);
        }
    }

    /**
     * TL_businessWeeklyOpen writes end_minute before start_minute; readParams uses the same order,
     * so the two values are not swapped on a round trip.
     */
    public static class TL_businessWeeklyOpen extends TLObject {
        public static final int constructor = 0xd1c03bfb;
        public int end_minute;
        public int start_minute;

        public static TL_businessWeeklyOpen TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_businessWeeklyOpen result = null;
            switch (constructor) {
                case 0xd1c03bfb:
                    result = new TL_account.TL_businessWeeklyOpen();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_businessWeeklyOpen", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            end_minute = stream.readInt32(exception);
            start_minute = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(end_minute);
            stream.writeInt32(start_minute);
        }
    }

    /**
     * TL_businessWorkHours writes an optional timezone_id string followed by an optional list of
     * TL_businessWeeklyOpen entries.
     */
    public static class TL_businessWorkHours extends TLObject {
        public static final int constructor = 0xe9a2f276;
        public String timezone_id;
        public ArrayList<TL_account.TL_businessWeeklyOpen> weekly_open = new ArrayList<>();

        public static TL_businessWorkHours TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_businessWorkHours result = null;
            switch (constructor) {
                case 0xe9a2f276:
                    result = new TL_account.TL_businessWorkHours();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_businessWorkHours", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The timezone string is read before the list header, so a stray or missing string
            // flag would make the Vector check fail.
            timezone_id = stream.readBool(exception) ? stream.readString(exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                weekly_open = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_account.TL_businessWeeklyOpen v = TL_account.TL_businessWeeklyOpen.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null entry stops the loop, and only the entries parsed so far remain in
                    // weekly_open.
                    if (v == null) return;
                    weekly_open.add(v);
                }
            } else {
                weekly_open = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(timezone_id != null);
            if (timezone_id != null) stream.writeString(timezone_id);
            stream.writeBool(weekly_open != null);
            if (weekly_open != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(weekly_open.size());
                for (TL_account.TL_businessWeeklyOpen v : weekly_open) v.serializeToStream(stream);
            }
        }
    }

    /**
     * TL_connectedBot writes bot_id, then an optional TL_businessBotRecipients behind a presence
     * flag.
     */
    public static class TL_connectedBot extends TLObject {
        public static final int constructor = 0x1e6cc072;
        public long bot_id;
        public TL_account.TL_businessBotRecipients recipients;

        public static TL_connectedBot TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_connectedBot result = null;
            switch (constructor) {
                case 0x1e6cc072:
                    result = new TL_account.TL_connectedBot();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_connectedBot", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot_id = stream.readInt64(exception);
            // The nested recipients object is decoded by its own factory from the id that follows
            // the flag.
            recipients = stream.readBool(exception) ? TL_account.TL_businessBotRecipients.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(bot_id);
            stream.writeBool(recipients != null);
            if (recipients != null) recipients.serializeToStream(stream);
        }
    }

    /**
     * TL_contactBirthday writes an optional TL_birthday, then contact_id. contactBirthdays stores
     * its list elements as this type.
     */
    public static class TL_contactBirthday extends TLObject {
        public static final int constructor = 0xf03c5a04;
        public TL_account.TL_birthday birthday;
        public long contact_id;

        public static TL_contactBirthday TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_contactBirthday result = null;
            switch (constructor) {
                case 0xf03c5a04:
                    result = new TL_account.TL_contactBirthday();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_contactBirthday", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            birthday = stream.readBool(exception) ? TL_account.TL_birthday.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // contact_id comes after the nested birthday, so a birthday that fails to parse also
            // misplaces this read.
            contact_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(birthday != null);
            if (birthday != null) birthday.serializeToStream(stream);
            stream.writeInt64(contact_id);
        }
    }

    /**
     * TL_emojiStatuses declares no fields. It reuses hash and statuses from EmojiStatuses and has
     * the same layout under a different id.
     */
    public static class TL_emojiStatuses extends TL_account.EmojiStatuses {
        public static final int constructor = 0x923141c2;

        public static TL_emojiStatuses TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_emojiStatuses result = null;
            switch (constructor) {
                case 0x923141c2:
                    result = new TL_account.TL_emojiStatuses();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_emojiStatuses", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The override reads the same hash-then-list layout as the base, writing into the
         * inherited fields.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                statuses = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.EmojiStatus v = TLRPC.EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    statuses.add(v);
                }
            } else {
                statuses = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes this class's id, so the EmojiStatuses factory recreates this subclass rather
            // than the base.
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeBool(statuses != null);
            if (statuses != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(statuses.size());
                for (TLRPC.EmojiStatus v : statuses) v.serializeToStream(stream);
            }
        }
    }

    /**
     * TL_emojiStatusesNotModified also uses the inherited hash and statuses and reads and writes
     * the same hash-then-list layout as its siblings. Only its id differs.
     */
    public static class TL_emojiStatusesNotModified extends TL_account.EmojiStatuses {
        public static final int constructor = 0x7d770180;

        public static TL_emojiStatusesNotModified TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_emojiStatusesNotModified result = null;
            switch (constructor) {
                case 0x7d770180:
                    result = new TL_account.TL_emojiStatusesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_emojiStatusesNotModified", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // hash is read first, then the optional statuses list, exactly as serializeToStream
            // writes them.
            hash = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                statuses = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.EmojiStatus v = TLRPC.EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    statuses.add(v);
                }
            } else {
                statuses = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeBool(statuses != null);
            if (statuses != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(statuses.size());
                for (TLRPC.EmojiStatus v : statuses) v.serializeToStream(stream);
            }
        }
    }

    /**
     * TL_inputBusinessBotRecipients has no fields; its encoding is the constructor id alone.
     */
    public static class TL_inputBusinessBotRecipients extends TLObject {
        public static final int constructor = 0x04ddf574;

        public static TL_inputBusinessBotRecipients TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputBusinessBotRecipients result = null;
            switch (constructor) {
                case 0x04ddf574:
                    result = new TL_account.TL_inputBusinessBotRecipients();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputBusinessBotRecipients", constructor, exception);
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
     * TL_inputBusinessChatLink wraps one optional message string; createBusinessChatLink nests it
     * behind its own presence flag.
     */
    public static class TL_inputBusinessChatLink extends TLObject {
        public static final int constructor = 0x3d2026b2;
        public String message;

        public static TL_inputBusinessChatLink TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputBusinessChatLink result = null;
            switch (constructor) {
                case 0x3d2026b2:
                    result = new TL_account.TL_inputBusinessChatLink();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputBusinessChatLink", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            message = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(message != null);
            if (message != null) stream.writeString(message);
        }
    }

    /**
     * TL_savedRingtones writes a long hash and an optional list of TLRPC.Document. It extends
     * TLObject directly, so no shared factory chooses between it and TL_savedRingtonesNotModified.
     */
    public static class TL_savedRingtones extends TLObject {
        public static final int constructor = 0x29269028;
        public long hash;
        public ArrayList<TLRPC.Document> ringtones = new ArrayList<>();

        public static TL_savedRingtones TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_savedRingtones result = null;
            switch (constructor) {
                case 0x29269028:
                    result = new TL_account.TL_savedRingtones();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_savedRingtones", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                ringtones = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Documents are decoded by TLRPC.Document's factory from each element's own
                    // id.
                    TLRPC.Document v = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    ringtones.add(v);
                }
            } else {
                ringtones = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeBool(ringtones != null);
            if (ringtones != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(ringtones.size());
                for (TLRPC.Document v : ringtones) v.serializeToStream(stream);
            }
        }
    }

    /**
     * TL_savedRingtonesNotModified has no fields; only its id is written.
     */
    public static class TL_savedRingtonesNotModified extends TLObject {
        public static final int constructor = 0x4b03fb9d;

        public static TL_savedRingtonesNotModified TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_savedRingtonesNotModified result = null;
            switch (constructor) {
                case 0x4b03fb9d:
                    result = new TL_account.TL_savedRingtonesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_savedRingtonesNotModified", constructor, exception);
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
     * TL_themes declares its own hash and themes fields, since the Themes base has none.
     */
    public static class TL_themes extends TL_account.Themes {
        public static final int constructor = 0x6f1011ad;
        public long hash;
        public ArrayList<TLRPC.TL_theme> themes = new ArrayList<>();

        public static TL_themes TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_themes result = null;
            switch (constructor) {
                case 0x6f1011ad:
                    result = new TL_account.TL_themes();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_themes", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                themes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Elements are decoded as TLRPC.TL_theme specifically, so an element with a
                    // different theme constructor id is rejected and ends the loop.
                    TLRPC.TL_theme v = TLRPC.TL_theme.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    themes.add(v);
                }
            } else {
                themes = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeBool(themes != null);
            if (themes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(themes.size());
                for (TLRPC.TL_theme v : themes) v.serializeToStream(stream);
            }
        }
    }

    /**
     * TL_themesNotModified has no fields; the id alone is its encoding.
     */
    public static class TL_themesNotModified extends TL_account.Themes {
        public static final int constructor = 0xf6ab724d;

        public static TL_themesNotModified TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_themesNotModified result = null;
            switch (constructor) {
                case 0xf6ab724d:
                    result = new TL_account.TL_themesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_themesNotModified", constructor, exception);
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
     * TL_webBrowserSettings declares a long hash, written right after its id. The
     * WebBrowserSettings factory creates it for id 0x05563090.
     */
    public static class TL_webBrowserSettings extends TL_account.WebBrowserSettings {
        public static final int constructor = 0x05563090;
        public long hash;

        public static TL_webBrowserSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_webBrowserSettings result = null;
            switch (constructor) {
                case 0x05563090:
                    result = new TL_account.TL_webBrowserSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_webBrowserSettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
        }
    }

    /**
     * TL_webBrowserSettingsNotModified has no fields; only its id is written.
     */
    public static class TL_webBrowserSettingsNotModified extends TL_account.WebBrowserSettings {
        public static final int constructor = 0x5969da46;

        public static TL_webBrowserSettingsNotModified TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_webBrowserSettingsNotModified result = null;
            switch (constructor) {
                case 0x5969da46:
                    result = new TL_account.TL_webBrowserSettingsNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_webBrowserSettingsNotModified", constructor, exception);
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
     * tmpPassword holds an optional byte array, written with writeByteArray behind a presence
     * flag.
     */
    public static class tmpPassword extends TLObject {
        public static final int constructor = 0x118aafdd;
        public byte[] tmp_password;

        public static tmpPassword TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tmpPassword result = null;
            switch (constructor) {
                case 0x118aafdd:
                    result = new TL_account.tmpPassword();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tmpPassword", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag leaves tmp_password null and consumes no bytes; a true flag is followed
            // by the array read with readByteArray.
            tmp_password = stream.readBool(exception) ? stream.readByteArray(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(tmp_password != null);
            if (tmp_password != null) stream.writeByteArray(tmp_password);
        }
    }

    /**
     * toggleConnectedBotPaused sends the paused flag, then an optional TLRPC.InputPeer.
     */
    public static class toggleConnectedBotPaused extends TLMethod {
        public static final int constructor = 0xd6bdd942;
        public boolean paused;
        public TLRPC.InputPeer peer;

        public static toggleConnectedBotPaused TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleConnectedBotPaused result = null;
            switch (constructor) {
                case 0xd6bdd942:
                    result = new TL_account.toggleConnectedBotPaused();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleConnectedBotPaused", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            paused = stream.readBool(exception);
            // The peer is decoded by InputPeer's factory, which picks the concrete peer class from
            // the id that follows the presence flag.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(paused);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * toggleUsername sends active, then an optional username string.
     */
    public static class toggleUsername extends TLMethod {
        public static final int constructor = 0xcca5477e;
        public boolean active;
        public String username;

        public static toggleUsername TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleUsername result = null;
            switch (constructor) {
                case 0xcca5477e:
                    result = new TL_account.toggleUsername();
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
            active = stream.readBool(exception);
            username = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(active);
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * toggleWebBrowserSettingsException sends delete, then an optional url string. Its reply is
     * decoded through TLClassStore.
     */
    public static class toggleWebBrowserSettingsException extends TLMethod {
        public static final int constructor = 0x703a76f9;
        public boolean delete;
        public String url;

        public static toggleWebBrowserSettingsException TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleWebBrowserSettingsException result = null;
            switch (constructor) {
                case 0x703a76f9:
                    result = new TL_account.toggleWebBrowserSettingsException();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleWebBrowserSettingsException", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            delete = stream.readBool(exception);
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(delete);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateBirthday sends an optional TL_birthday followed by an int flags word.
     */
    public static class updateBirthday extends TLMethod {
        public static final int constructor = 0xd6d8be0d;
        public TL_account.TL_birthday birthday;
        public int flags;

        public static updateBirthday TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateBirthday result = null;
            switch (constructor) {
                case 0xd6d8be0d:
                    result = new TL_account.updateBirthday();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateBirthday", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The birthday, when present, is read fully before flags, so flags sits after a
            // variable-length section.
            birthday = stream.readBool(exception) ? TL_account.TL_birthday.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(birthday != null);
            if (birthday != null) birthday.serializeToStream(stream);
            stream.writeInt32(flags);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateBusinessLocation sends an optional address string, flags, and then an optional
     * TL_inputGeoPoint.
     */
    public static class updateBusinessLocation extends TLMethod {
        public static final int constructor = 0x430a6e18;
        public String address;
        public int flags;
        public TLRPC.TL_inputGeoPoint geo_point;

        public static updateBusinessLocation TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateBusinessLocation result = null;
            switch (constructor) {
                case 0x430a6e18:
                    result = new TL_account.updateBusinessLocation();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateBusinessLocation", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            flags = stream.readInt32(exception);
            // geo_point is decoded only as TLRPC.TL_inputGeoPoint, so any other geo-point id is
            // rejected by that factory.
            geo_point = stream.readBool(exception) ? TLRPC.TL_inputGeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt32(flags);
            stream.writeBool(geo_point != null);
            if (geo_point != null) geo_point.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateBusinessWorkHours sends an optional TL_businessWorkHours followed by flags.
     */
    public static class updateBusinessWorkHours extends TLMethod {
        public static final int constructor = 0xf0fa4423;
        public TL_account.TL_businessWorkHours business_work_hours;
        public int flags;

        public static updateBusinessWorkHours TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateBusinessWorkHours result = null;
            switch (constructor) {
                case 0xf0fa4423:
                    result = new TL_account.updateBusinessWorkHours();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateBusinessWorkHours", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The nested work hours carry a list of their own, so flags is read only after that
            // entire list has been consumed.
            business_work_hours = stream.readBool(exception) ? TL_account.TL_businessWorkHours.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(business_work_hours != null);
            if (business_work_hours != null) business_work_hours.serializeToStream(stream);
            stream.writeInt32(flags);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateConnectedBot sends an optional bot, the deleted flag, and then optional recipients, in
     * that fixed order.
     */
    public static class updateConnectedBot extends TLMethod {
        public static final int constructor = 0x972dfacb;
        public TLRPC.InputUser bot;
        public boolean deleted;
        public TL_account.TL_inputBusinessBotRecipients recipients;

        public static updateConnectedBot TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateConnectedBot result = null;
            switch (constructor) {
                case 0x972dfacb:
                    result = new TL_account.updateConnectedBot();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateConnectedBot", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            deleted = stream.readBool(exception);
            // recipients is decoded as TL_inputBusinessBotRecipients, which has no fields, so only
            // its id follows the presence flag.
            recipients = stream.readBool(exception) ? TL_account.TL_inputBusinessBotRecipients.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(deleted);
            stream.writeBool(recipients != null);
            if (recipients != null) recipients.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateEmojiStatus sends no arguments; the request is its id alone.
     */
    public static class updateEmojiStatus extends TLMethod {
        public static final int constructor = 0x5ba0961b;

        public static updateEmojiStatus TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateEmojiStatus result = null;
            switch (constructor) {
                case 0x5ba0961b:
                    result = new TL_account.updateEmojiStatus();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateEmojiStatus", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updatePasswordSettings sends no arguments; only the id is written.
     */
    public static class updatePasswordSettings extends TLMethod {
        public static final int constructor = 0x8d6dad54;

        public static updatePasswordSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updatePasswordSettings result = null;
            switch (constructor) {
                case 0x8d6dad54:
                    result = new TL_account.updatePasswordSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updatePasswordSettings", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updatePersonalChannel sends one optional channel, typed and decoded here as
     * TLRPC.TL_inputChannelEmpty.
     */
    public static class updatePersonalChannel extends TLMethod {
        public static final int constructor = 0x2e229aba;
        public TLRPC.TL_inputChannelEmpty channel;

        public static updatePersonalChannel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updatePersonalChannel result = null;
            switch (constructor) {
                case 0x2e229aba:
                    result = new TL_account.updatePersonalChannel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updatePersonalChannel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Only TL_inputChannelEmpty's factory is used, so any other channel id after the flag
            // is rejected there.
            channel = stream.readBool(exception) ? TLRPC.TL_inputChannelEmpty.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(channel != null);
            if (channel != null) channel.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateProfile sends optional about and first_name strings, flags, and then an optional
     * last_name. Each string has its own presence flag.
     */
    public static class updateProfile extends TLMethod {
        public static final int constructor = 0x34310241;
        public String about;
        public String first_name;
        public int flags;
        public String last_name;

        public static updateProfile TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateProfile result = null;
            switch (constructor) {
                case 0x34310241:
                    result = new TL_account.updateProfile();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateProfile", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            about = stream.readBool(exception) ? stream.readString(exception) : null;
            first_name = stream.readBool(exception) ? stream.readString(exception) : null;
            // flags sits between first_name and last_name, so the string flags before it and after
            // it must both match the writer for flags to land correctly.
            flags = stream.readInt32(exception);
            last_name = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(about != null);
            if (about != null) stream.writeString(about);
            stream.writeBool(first_name != null);
            if (first_name != null) stream.writeString(first_name);
            stream.writeInt32(flags);
            stream.writeBool(last_name != null);
            if (last_name != null) stream.writeString(last_name);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * updateUsername sends one optional username string and decodes its untyped reply through
     * TLClassStore.
     */
    public static class updateUsername extends TLMethod {
        public static final int constructor = 0x698f0c48;
        public String username;

        public static updateUsername TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateUsername result = null;
            switch (constructor) {
                case 0x698f0c48:
                    result = new TL_account.updateUsername();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateUsername", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            username = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * verifyPhone sends no arguments; only the id is written.
     */
    public static class verifyPhone extends TLMethod {
        public static final int constructor = 0x95125406;

        public static verifyPhone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            verifyPhone result = null;
            switch (constructor) {
                case 0x95125406:
                    result = new TL_account.verifyPhone();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "verifyPhone", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * WebBrowserSettings is a concrete constructor and the factory for TL_webBrowserSettings and
     * TL_webBrowserSettingsNotModified. The base itself has no fields.
     */
    public static class WebBrowserSettings extends TLObject {
        public static final int constructor = 0xcd51f4ff;

        public static WebBrowserSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            WebBrowserSettings result = null;
            switch (constructor) {
                case 0xcd51f4ff:
                    result = new TL_account.WebBrowserSettings();
                    break;
                // For example, an id of 0x05563090 creates TL_webBrowserSettings, which then reads
                // its hash.
                case 0x05563090:
                    result = new TL_account.TL_webBrowserSettings();
                    break;
                case 0x5969da46:
                    result = new TL_account.TL_webBrowserSettingsNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "WebBrowserSettings", constructor, exception);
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
     * webPagePreview extends TLRPC.WebPage and fills fields inherited from it (cached_page,
     * document, id, photo, site_name, title, url), then adds its own chats, media and users. It
     * writes all of them in one fixed sequence.
     */
    public static class webPagePreview extends TLRPC.WebPage {
        public static final int constructor = 0xdf34527f;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public TLRPC.MessageMedia media;
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static webPagePreview TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            webPagePreview result = null;
            switch (constructor) {
                case 0xdf34527f:
                    result = new TL_account.webPagePreview();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "webPagePreview", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // cached_page is decoded by TL_iv.Page's factory behind a presence flag; a null result
            // is stored as is.
            cached_page = stream.readBool(exception) ? TL_iv.Page.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            document = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // id is read as an int32 here, matching the writeInt32 in serializeToStream.
            id = stream.readInt32(exception);
            photo = stream.readBool(exception) ? TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            site_name = stream.readBool(exception) ? stream.readString(exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            url = stream.readBool(exception) ? stream.readString(exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Chat v = TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A chat that fails to parse ends readParams, so media and users are never
                    // read and keep the values they had before.
                    if (v == null) return;
                    chats.add(v);
                }
            } else {
                chats = null;
            }
            // media sits between the two lists and is decoded by TLRPC.MessageMedia's factory from
            // its own id.
            media = stream.readBool(exception) ? TLRPC.MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                users = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.User v = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null user stops the loop; the users read so far stay in the list.
                    if (v == null) return;
                    users.add(v);
                }
            } else {
                users = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // The write order must match readParams exactly: cached_page, document, id, photo,
            // site_name, title, url, chats, media, users.
            stream.writeInt32(constructor);
            stream.writeBool(cached_page != null);
            if (cached_page != null) cached_page.serializeToStream(stream);
            stream.writeBool(document != null);
            if (document != null) document.serializeToStream(stream);
            stream.writeInt32(id);
            stream.writeBool(photo != null);
            if (photo != null) photo.serializeToStream(stream);
            stream.writeBool(site_name != null);
            if (site_name != null) stream.writeString(site_name);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
            // chats is written with the same presence, Vector id and count header as the other
            // lists; an empty list is sent as present with count 0.
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeBool(media != null);
            if (media != null) media.serializeToStream(stream);
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }
}
