/*
 * Serializes and parses a family of keyboard and inline-button TL objects. Each type writes its
 * 32-bit constructor id and then its fields, and reads the fields back after the caller has
 * already consumed that id. Optional values are framed by a boolean presence flag written just
 * before them, so every readParams must read in exactly the order its serializeToStream writes.
 * InlineButtonType.TLdeserialize is the polymorphic entry point: it picks among the base type and
 * its ten subclasses by id. Every other static TLdeserialize accepts only its own id. Nested
 * objects are read by taking the next int32 as their id and handing it to the nested type's
 * TLdeserialize.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.Vector;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_keyboard {

    /**
     * Base of the inline-button-type family, and also a concrete wire value in its own right, with
     * its own id and no fields.
     */
    public static class InlineButtonType extends TLObject {
        /**
         * Each subclass hides this with its own static constructor field. Because each subclass
         * overrides serializeToStream, it writes its own id. A subclass that did not override it
         * would inherit this method and write the base id instead.
         */
        public static final int constructor = 0x7a36fdc2;

        /**
         * The caller reads the id from the stream and passes it in. On a match, the chosen
         * instance's readParams consumes the rest of the object, and the exception flag is
         * forwarded unchanged to every read.
         */
        public static InlineButtonType TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InlineButtonType result = null;
            // There is no default branch, so any id not listed leaves result null. For example,
            // the id of TL_buttonTypeSimpleWebView is not handled here even though it is declared
            // in the same group.
            switch (constructor) {
                case 0x7a36fdc2:
                    result = new TL_keyboard.InlineButtonType();
                    break;
                case 0xca7b41fb:
                    result = new TL_keyboard.TL_inlineButtonTypeBuy();
                    break;
                case 0xafb7be70:
                    result = new TL_keyboard.TL_inlineButtonTypeCallback();
                    break;
                case 0xa9b18c4a:
                    result = new TL_keyboard.TL_inlineButtonTypeCopy();
                    break;
                case 0x52b0a4b5:
                    result = new TL_keyboard.TL_inlineButtonTypeDisabled();
                    break;
                case 0xc7200644:
                    result = new TL_keyboard.TL_inlineButtonTypeGame();
                    break;
                case 0x14896542:
                    result = new TL_keyboard.TL_inlineButtonTypeSwitchInline();
                    break;
                case 0xf18e8622:
                    result = new TL_keyboard.TL_inlineButtonTypeUrl();
                    break;
                case 0xd8d568af:
                    result = new TL_keyboard.TL_inlineButtonTypeUrlAuth();
                    break;
                case 0x1acb6eaa:
                    result = new TL_keyboard.TL_inlineButtonTypeUserProfile();
                    break;
                case 0xe88aee13:
                    result = new TL_keyboard.TL_inlineButtonTypeWebView();
                    break;
            }
            // The unknown id goes to doThrowOrLog along with the exception flag. If that call
            // returns, null comes back and nothing after the id has been read from the stream.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "InlineButtonType", constructor, exception);
                return null;
            }
            // readParams is virtual, so a subclass instance created above reads its own fields,
            // for example the query string of TL_inlineButtonTypeSwitchInline.
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The base variant carries nothing but its id, so there is nothing to read.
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
     * A fieldless button type whose only wire content is its id. KeyboardButtonRow holds a list of
     * these.
     */
    public static class KeyboardButton extends TLObject {
        public static final int constructor = 0xf01f41f0;

        /**
         * Accepts only this type's own id. Any other id goes to doThrowOrLog and yields null,
         * which lets the row loop stop early.
         */
        public static KeyboardButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            KeyboardButton result = null;
            switch (constructor) {
                case 0xf01f41f0:
                    result = new TL_keyboard.KeyboardButton();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "KeyboardButton", constructor, exception);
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
     * Holds two optional strings, each preceded on the wire by a presence flag.
     */
    public static class KeyboardButtonProto extends TLObject {
        public static final int constructor = 0x82887612;
        public String text;
        public String url;

        /**
         * Returns null when the text's presence flag was false on read or the field was never set.
         */
        public String getText() {
            return text;
        }

        /**
         * Null under the same conditions as getText, checked for url instead.
         */
        public String getUrl() {
            return url;
        }

        public static KeyboardButtonProto TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            KeyboardButtonProto result = null;
            switch (constructor) {
                case 0x82887612:
                    result = new TL_keyboard.KeyboardButtonProto();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "KeyboardButtonProto", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The text flag and text are read before the url flag and url, mirroring
            // serializeToStream. For text "Hi" and a null url, the wire holds the id, true, "Hi",
            // false. Reading takes true and then "Hi", then false, and leaves url null without
            // reading another string.
            text = stream.readBool(exception) ? stream.readString(exception) : null;
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // A null field is written only as a false flag, with no placeholder string. That is
            // why readParams must check the flag before calling readString.
            stream.writeBool(text != null);
            if (text != null) stream.writeString(text);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * Holds a list of buttons that is itself optional: a flag, then a vector header with a count,
     * then one button object per element.
     */
    public static class KeyboardButtonRow extends TLObject {
        public static final int constructor = 0x6dd3b0aa;
        /**
         * Starts as an empty list, so a newly built row serializes as present with a count of 0.
         * Only readParams sets it to null, which happens when the presence flag is false, and a
         * null list serializes as absent.
         */
        public ArrayList<TL_keyboard.KeyboardButton> buttons = new ArrayList<>();

        public static KeyboardButtonRow TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            KeyboardButtonRow result = null;
            switch (constructor) {
                case 0x6dd3b0aa:
                    result = new TL_keyboard.KeyboardButtonRow();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "KeyboardButtonRow", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // For a row of two buttons the wire holds true, Vector.constructor, 2, and then each
            // button's id. The buttons have no fields, so each element is just its id.
            if (stream.readBool(exception)) {
                // If the vector header does not match, the error is reported with 0 as the id and
                // the method returns before the list is replaced. buttons then keeps its previous
                // value.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A fresh list replaces the current one, so reading into a reused object does not
                // append to its old buttons.
                buttons = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_keyboard.KeyboardButton v = TL_keyboard.KeyboardButton.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // Reading stops at the first element that fails to parse. buttons keeps the
                    // elements read so far, and the remaining elements are left unread in the
                    // stream.
                    if (v == null) return;
                    buttons.add(v);
                }
            } else {
                buttons = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The flag, header and count are written in the same order readParams reads them. The
            // count comes from the list's current size.
            stream.writeBool(buttons != null);
            if (buttons != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(buttons.size());
                // Each element writes its own id, which is the int32 that readParams passes to
                // KeyboardButton.TLdeserialize.
                for (TL_keyboard.KeyboardButton v : buttons) v.serializeToStream(stream);
            }
        }
    }

    /**
     * A fieldless type: only its id is written and nothing follows it.
     */
    public static class KeyboardInlineButton extends TLObject {
        public static final int constructor = 0xab0b222d;

        public static KeyboardInlineButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            KeyboardInlineButton result = null;
            switch (constructor) {
                case 0xab0b222d:
                    result = new TL_keyboard.KeyboardInlineButton();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "KeyboardInlineButton", constructor, exception);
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
     * Combines three optional nested objects, read and written in the fixed order style, text,
     * type.
     */
    public static class PageButton extends TLObject {
        public static final int constructor = 0xdb65390a;
        public TL_keyboard.RichButtonStyle style;
        public TL_iv.RichText text;
        public TL_keyboard.InlineButtonType type;

        public static PageButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageButton result = null;
            switch (constructor) {
                case 0xdb65390a:
                    result = new TL_keyboard.PageButton();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PageButton", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Each nested object is read as a flag, then, only if the flag is true, its id, then
            // its fields through that type's own TLdeserialize. type goes through the polymorphic
            // InlineButtonType.TLdeserialize, so it can end up holding any subclass instance. A
            // nested parse that returns null is stored as null, which looks the same as a false
            // flag.
            style = stream.readBool(exception) ? TL_keyboard.RichButtonStyle.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            type = stream.readBool(exception) ? TL_keyboard.InlineButtonType.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // Each nested serializeToStream writes its own id first, which is exactly what
            // readParams expects to read before it delegates.
            stream.writeBool(style != null);
            if (style != null) style.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(type != null);
            if (type != null) type.serializeToStream(stream);
        }
    }

    /**
     * Four booleans that are always present, with no presence flags. Nothing in this code stops
     * more than one of them from being true at once.
     */
    public static class RichButtonStyle extends TLObject {
        public static final int constructor = 0xdcf6e924;
        public boolean bg_danger;
        public boolean bg_primary;
        public boolean bg_success;
        public boolean link;

        public static RichButtonStyle TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichButtonStyle result = null;
            switch (constructor) {
                case 0xdcf6e924:
                    result = new TL_keyboard.RichButtonStyle();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "RichButtonStyle", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Reading order must match the write order bg_danger, bg_primary, bg_success, link.
            // Because none of the values is framed, swapping two lines would silently exchange
            // their meanings rather than fail.
            bg_danger = stream.readBool(exception);
            bg_primary = stream.readBool(exception);
            bg_success = stream.readBool(exception);
            link = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bg_danger);
            stream.writeBool(bg_primary);
            stream.writeBool(bg_success);
            stream.writeBool(link);
        }
    }

    /**
     * Carries a single 64-bit button_id that is always written. It is not a subclass of
     * InlineButtonType, so it is read only through its own TLdeserialize.
     */
    public static class TL_buttonTypeRequestPeer extends TLObject {
        public static final int constructor = 0x5463d447;
        public long button_id;

        public static TL_buttonTypeRequestPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_buttonTypeRequestPeer result = null;
            switch (constructor) {
                case 0x5463d447:
                    result = new TL_keyboard.TL_buttonTypeRequestPeer();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_buttonTypeRequestPeer", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Not optional: exactly one int64 follows the id, with no flag before it.
            button_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(button_id);
        }
    }

    /**
     * A fieldless standalone type. It is unrelated to TL_inlineButtonTypeWebView, and the base
     * switch does not accept its id.
     */
    public static class TL_buttonTypeSimpleWebView extends TLObject {
        public static final int constructor = 0xcfb50784;

        public static TL_buttonTypeSimpleWebView TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_buttonTypeSimpleWebView result = null;
            switch (constructor) {
                case 0xcfb50784:
                    result = new TL_keyboard.TL_buttonTypeSimpleWebView();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_buttonTypeSimpleWebView", constructor, exception);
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
     * A fieldless subclass. It is normally reached through InlineButtonType.TLdeserialize, and its
     * own TLdeserialize accepts only this id.
     */
    public static class TL_inlineButtonTypeBuy extends TL_keyboard.InlineButtonType {
        /**
         * Hides the base id. The serializeToStream override below writes this value, not the base
         * one.
         */
        public static final int constructor = 0xca7b41fb;

        public static TL_inlineButtonTypeBuy TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeBuy result = null;
            switch (constructor) {
                case 0xca7b41fb:
                    result = new TL_keyboard.TL_inlineButtonTypeBuy();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeBuy", constructor, exception);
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
     * Carries one boolean that is always written, with no presence flag.
     */
    public static class TL_inlineButtonTypeCallback extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0xafb7be70;
        public boolean requires_password;

        public static TL_inlineButtonTypeCallback TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeCallback result = null;
            switch (constructor) {
                case 0xafb7be70:
                    result = new TL_keyboard.TL_inlineButtonTypeCallback();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeCallback", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Exactly one bool follows the id, matching the single writeBool in serializeToStream.
            requires_password = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(requires_password);
        }
    }

    /**
     * A fieldless subclass whose wire content is its id alone.
     */
    public static class TL_inlineButtonTypeCopy extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0xa9b18c4a;

        public static TL_inlineButtonTypeCopy TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeCopy result = null;
            switch (constructor) {
                case 0xa9b18c4a:
                    result = new TL_keyboard.TL_inlineButtonTypeCopy();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeCopy", constructor, exception);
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
     * A fieldless subclass, written and read the same way as TL_inlineButtonTypeCopy but under a
     * different id.
     */
    public static class TL_inlineButtonTypeDisabled extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0x52b0a4b5;

        public static TL_inlineButtonTypeDisabled TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeDisabled result = null;
            switch (constructor) {
                case 0x52b0a4b5:
                    result = new TL_keyboard.TL_inlineButtonTypeDisabled();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeDisabled", constructor, exception);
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
     * A fieldless subclass that writes only its id.
     */
    public static class TL_inlineButtonTypeGame extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0xc7200644;

        public static TL_inlineButtonTypeGame TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeGame result = null;
            switch (constructor) {
                case 0xc7200644:
                    result = new TL_keyboard.TL_inlineButtonTypeGame();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeGame", constructor, exception);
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
     * Carries an optional query string framed by a presence flag.
     */
    public static class TL_inlineButtonTypeSwitchInline extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0x14896542;
        public String query;

        public static TL_inlineButtonTypeSwitchInline TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeSwitchInline result = null;
            switch (constructor) {
                case 0x14896542:
                    result = new TL_keyboard.TL_inlineButtonTypeSwitchInline();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeSwitchInline", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // When the flag is false, query stays null and no string is consumed from the stream.
            query = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(query != null);
            if (query != null) stream.writeString(query);
        }
    }

    /**
     * Carries an optional url. It has the same layout as TL_inlineButtonTypeUrlAuth, so the class
     * a reader builds depends only on the id.
     */
    public static class TL_inlineButtonTypeUrl extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0xf18e8622;
        public String url;

        public static TL_inlineButtonTypeUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeUrl result = null;
            switch (constructor) {
                case 0xf18e8622:
                    result = new TL_keyboard.TL_inlineButtonTypeUrl();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeUrl", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Reads the flag, then the string only when the flag is true.
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * Uses the same optional-url layout as TL_inlineButtonTypeUrl, told apart only by its id.
     */
    public static class TL_inlineButtonTypeUrlAuth extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0xd8d568af;
        public String url;

        public static TL_inlineButtonTypeUrlAuth TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeUrlAuth result = null;
            switch (constructor) {
                case 0xd8d568af:
                    result = new TL_keyboard.TL_inlineButtonTypeUrlAuth();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeUrlAuth", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Reads the flag, then the string only when the flag is true, mirroring the two writes
            // in serializeToStream.
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * Carries a 64-bit user_id that is always present.
     */
    public static class TL_inlineButtonTypeUserProfile extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0x1acb6eaa;
        public long user_id;

        public static TL_inlineButtonTypeUserProfile TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeUserProfile result = null;
            switch (constructor) {
                case 0x1acb6eaa:
                    result = new TL_keyboard.TL_inlineButtonTypeUserProfile();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeUserProfile", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Exactly one int64 follows the id.
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
        }
    }

    /**
     * A fieldless subclass whose id is matched in the base switch. It shares no code path with
     * TL_buttonTypeSimpleWebView.
     */
    public static class TL_inlineButtonTypeWebView extends TL_keyboard.InlineButtonType {
        public static final int constructor = 0xe88aee13;

        public static TL_inlineButtonTypeWebView TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inlineButtonTypeWebView result = null;
            switch (constructor) {
                case 0xe88aee13:
                    result = new TL_keyboard.TL_inlineButtonTypeWebView();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inlineButtonTypeWebView", constructor, exception);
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
            // Only this subclass's own id is written, since nothing else is stored.
            stream.writeInt32(constructor);
        }
    }
}
