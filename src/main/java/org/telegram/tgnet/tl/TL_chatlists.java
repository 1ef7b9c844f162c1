package org.telegram.tgnet.tl;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.*;
import org.telegram.tgnet.tl.*;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_chatlists {

    public static class TL_chatlists_chatlistInvite extends TLRPC.Chat {
        public static final int constructor = 0xacd16adf;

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
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            admin_rights = stream.readBool(exception) ? TLRPC.TL_chatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            bot_verification_icon = stream.readBool(exception) ? TLRPC.WebDocument.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            color = stream.readBool(exception) ? TLRPC.PeerColor.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            creator = stream.readBool(exception);
            emoji_status = stream.readBool(exception) ? TLRPC.EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags2 = stream.readInt32(exception);
            forum = stream.readBool(exception);
            forum_sidebar = stream.readBool(exception);
            forum_tabs = stream.readBool(exception);
            has_geo = stream.readBool(exception);
            id = stream.readInt64(exception);
            in_news = stream.readBool(exception);
            join_request = stream.readBool(exception);
            join_to_send = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            level = stream.readInt32(exception);
            linked_monoforum_id = stream.readInt64(exception);
            megagroup = stream.readBool(exception);
            migrated_to = stream.readBool(exception) ? TLRPC.TL_inputChannel.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            min = stream.readBool(exception);
            monoforum = stream.readBool(exception);
            participants_count = stream.readInt32(exception);
            photo = stream.readBool(exception) ? TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            restricted = stream.readBool(exception);
            signature_profiles = stream.readBool(exception);
            slowmode_enabled = stream.readBool(exception);
            stories_max_id = stream.readBool(exception) ? TLRPC.TL_recentStory.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            username = stream.readBool(exception) ? stream.readString(exception) : null;
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(admin_rights != null);
            if (admin_rights != null) admin_rights.serializeToStream(stream);
            stream.writeBool(bot_verification_icon != null);
            if (bot_verification_icon != null) bot_verification_icon.serializeToStream(stream);
            stream.writeBool(color != null);
            if (color != null) color.serializeToStream(stream);
            stream.writeBool(creator);
            stream.writeBool(emoji_status != null);
            if (emoji_status != null) emoji_status.serializeToStream(stream);
            stream.writeInt32(flags2);
            stream.writeBool(forum);
            stream.writeBool(forum_sidebar);
            stream.writeBool(forum_tabs);
            stream.writeBool(has_geo);
            stream.writeInt64(id);
            stream.writeBool(in_news);
            stream.writeBool(join_request);
            stream.writeBool(join_to_send);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeInt32(level);
            stream.writeInt64(linked_monoforum_id);
            stream.writeBool(megagroup);
            stream.writeBool(migrated_to != null);
            if (migrated_to != null) migrated_to.serializeToStream(stream);
            stream.writeBool(min);
            stream.writeBool(monoforum);
            stream.writeInt32(participants_count);
            stream.writeBool(photo != null);
            if (photo != null) photo.serializeToStream(stream);
            stream.writeBool(restricted);
            stream.writeBool(signature_profiles);
            stream.writeBool(slowmode_enabled);
            stream.writeBool(stories_max_id != null);
            if (stories_max_id != null) stories_max_id.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class TL_chatlists_chatlistInviteAlready extends TLRPC.Chat {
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
            access_hash = stream.readInt64(exception);
            admin_rights = stream.readBool(exception) ? TLRPC.TL_chatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            bot_verification_icon = stream.readBool(exception) ? TLRPC.WebDocument.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            color = stream.readBool(exception) ? TLRPC.PeerColor.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            creator = stream.readBool(exception);
            emoji_status = stream.readBool(exception) ? TLRPC.EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags2 = stream.readInt32(exception);
            forum = stream.readBool(exception);
            forum_sidebar = stream.readBool(exception);
            forum_tabs = stream.readBool(exception);
            has_geo = stream.readBool(exception);
            id = stream.readInt64(exception);
            in_news = stream.readBool(exception);
            join_request = stream.readBool(exception);
            join_to_send = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            level = stream.readInt32(exception);
            linked_monoforum_id = stream.readInt64(exception);
            megagroup = stream.readBool(exception);
            migrated_to = stream.readBool(exception) ? TLRPC.TL_inputChannel.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            min = stream.readBool(exception);
            monoforum = stream.readBool(exception);
            participants_count = stream.readInt32(exception);
            photo = stream.readBool(exception) ? TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            restricted = stream.readBool(exception);
            signature_profiles = stream.readBool(exception);
            slowmode_enabled = stream.readBool(exception);
            stories_max_id = stream.readBool(exception) ? TLRPC.TL_recentStory.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            username = stream.readBool(exception) ? stream.readString(exception) : null;
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(admin_rights != null);
            if (admin_rights != null) admin_rights.serializeToStream(stream);
            stream.writeBool(bot_verification_icon != null);
            if (bot_verification_icon != null) bot_verification_icon.serializeToStream(stream);
            stream.writeBool(color != null);
            if (color != null) color.serializeToStream(stream);
            stream.writeBool(creator);
            stream.writeBool(emoji_status != null);
            if (emoji_status != null) emoji_status.serializeToStream(stream);
            stream.writeInt32(flags2);
            stream.writeBool(forum);
            stream.writeBool(forum_sidebar);
            stream.writeBool(forum_tabs);
            stream.writeBool(has_geo);
            stream.writeInt64(id);
            stream.writeBool(in_news);
            stream.writeBool(join_request);
            stream.writeBool(join_to_send);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeInt32(level);
            stream.writeInt64(linked_monoforum_id);
            stream.writeBool(megagroup);
            stream.writeBool(migrated_to != null);
            if (migrated_to != null) migrated_to.serializeToStream(stream);
            stream.writeBool(min);
            stream.writeBool(monoforum);
            stream.writeInt32(participants_count);
            stream.writeBool(photo != null);
            if (photo != null) photo.serializeToStream(stream);
            stream.writeBool(restricted);
            stream.writeBool(signature_profiles);
            stream.writeBool(slowmode_enabled);
            stream.writeBool(stories_max_id != null);
            if (stories_max_id != null) stories_max_id.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class TL_chatlists_editExportedInvite extends TLMethod {
        public static final int constructor = 0xcf1ee41b;
        public TL_chatlists.TL_inputChatlistDialogFilter chatlist;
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
            chatlist = stream.readBool(exception) ? TL_chatlists.TL_inputChatlistDialogFilter.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags = stream.readInt32(exception);
            revoked = stream.readBool(exception);
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    public static class TL_chatlists_exportedChatlistInvite extends TLRPC.Chat {
        public static final int constructor = 0xc9d1bd75;
        public boolean invite;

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
            access_hash = stream.readInt64(exception);
            admin_rights = stream.readBool(exception) ? TLRPC.TL_chatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            bot_verification_icon = stream.readBool(exception) ? TLRPC.WebDocument.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            color = stream.readBool(exception) ? TLRPC.PeerColor.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            creator = stream.readBool(exception);
            emoji_status = stream.readBool(exception) ? TLRPC.EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags2 = stream.readInt32(exception);
            forum = stream.readBool(exception);
            forum_sidebar = stream.readBool(exception);
            forum_tabs = stream.readBool(exception);
            has_geo = stream.readBool(exception);
            id = stream.readInt64(exception);
            in_news = stream.readBool(exception);
            join_request = stream.readBool(exception);
            join_to_send = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            level = stream.readInt32(exception);
            linked_monoforum_id = stream.readInt64(exception);
            megagroup = stream.readBool(exception);
            migrated_to = stream.readBool(exception) ? TLRPC.TL_inputChannel.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            min = stream.readBool(exception);
            monoforum = stream.readBool(exception);
            participants_count = stream.readInt32(exception);
            photo = stream.readBool(exception) ? TLRPC.ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            restricted = stream.readBool(exception);
            signature_profiles = stream.readBool(exception);
            slowmode_enabled = stream.readBool(exception);
            stories_max_id = stream.readBool(exception) ? TLRPC.TL_recentStory.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            username = stream.readBool(exception) ? stream.readString(exception) : null;
            verified = stream.readBool(exception);
            invite = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(admin_rights != null);
            if (admin_rights != null) admin_rights.serializeToStream(stream);
            stream.writeBool(bot_verification_icon != null);
            if (bot_verification_icon != null) bot_verification_icon.serializeToStream(stream);
            stream.writeBool(color != null);
            if (color != null) color.serializeToStream(stream);
            stream.writeBool(creator);
            stream.writeBool(emoji_status != null);
            if (emoji_status != null) emoji_status.serializeToStream(stream);
            stream.writeInt32(flags2);
            stream.writeBool(forum);
            stream.writeBool(forum_sidebar);
            stream.writeBool(forum_tabs);
            stream.writeBool(has_geo);
            stream.writeInt64(id);
            stream.writeBool(in_news);
            stream.writeBool(join_request);
            stream.writeBool(join_to_send);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeInt32(level);
            stream.writeInt64(linked_monoforum_id);
            stream.writeBool(megagroup);
            stream.writeBool(migrated_to != null);
            if (migrated_to != null) migrated_to.serializeToStream(stream);
            stream.writeBool(min);
            stream.writeBool(monoforum);
            stream.writeInt32(participants_count);
            stream.writeBool(photo != null);
            if (photo != null) photo.serializeToStream(stream);
            stream.writeBool(restricted);
            stream.writeBool(signature_profiles);
            stream.writeBool(slowmode_enabled);
            stream.writeBool(stories_max_id != null);
            if (stories_max_id != null) stories_max_id.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(username != null);
            if (username != null) stream.writeString(username);
            stream.writeBool(verified);
            stream.writeBool(invite);
        }
    }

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
            filter_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(filter_id);
        }
    }
}
