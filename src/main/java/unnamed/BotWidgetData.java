/*
 * Holds a bot widget's fixed description together with mutable view and cache state. One
 * constructor builds it from a widget attached to a message (TL_messageMediaWidget); it derives
 * size, capability flags and a chat type string from the widget and the dialog. The other builds
 * it from a bot profile widget; it fixes widgetType, size and widgetId at zero and sets
 * isBotProfile. Both turn chat and public data into JSON strings through WidgetCache, and buildKey
 * combines account, widget type and dialog into a WidgetCache key.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;

public final class BotWidgetData {
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * Each instance creates its own BackgroundTaskRunner of kind 20, bound to this object.
     */
    public final Runnable refreshTask = new BackgroundTaskRunner(this, (byte) 20);

    public final String botName;
    public final int accountId;
    public final long dialogId;
    public final int widgetType;
    public final long peerId;
    public final byte[] payload;
    public final boolean isBotProfile;
    public final boolean isProfile;
    public final boolean canQuery;
    public final boolean backgroundQuery;
    public final boolean isCopy;
    public final long widgetId;
    public final String chatType;
    public final int widthPx;
    public final int heightPx;

    public String chatData;
    public String publicData;
    public long publicDataHash;
    public TLRPC.TL_messageMediaWidget messageMedia;
    public int width;
    public int height;
    public int density;
    public boolean isVisible;
    public boolean isPinned;
    public boolean isActive;
    public boolean isLoaded;
    public int progress;
    public long sessionId;
    public long lastUpdateTime;
    public int retryCount;
    public int requestCount;
    public double latitude;
    public double longitude;
    public double zoom;
    public PageEmbedBlock startButton;
    public PageEmbedBlock endButton;
    public String title;

    public BotProfileWidgetView contentView;
    public PartialProfileFragment fragment;

    public BotWidgetData(String botName, int accountId, long dialogId, int widgetType, long peerId, TLRPC.TL_messageMediaWidget widget, boolean isProfileWidget) {
        this.botName = botName;
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.widgetType = widgetType;
        this.peerId = peerId;
        // Negative widths or heights from the widget are clamped to 0, so -5 becomes 0.
        this.widthPx = Math.max(0, widget.width);
        this.heightPx = Math.max(0, widget.height);
        this.payload = widget.payload;
        this.isProfile = isProfileWidget;
        // For a profile widget the copy, query and background-query flags are forced off; both
        // query flags also need widgetType above 0.
        this.isCopy = !isProfileWidget && widget.is_copy;
        this.canQuery = !isProfileWidget && widget.can_query && widgetType > 0;
        this.backgroundQuery = !isProfileWidget && widget.background_query && widgetType > 0;
        this.widgetId = widget.widget_id;

        String chatType = null;
        // A chat type is found only for widgets that are neither profile widgets nor copies. User
        // dialogs give private. Otherwise the chat is looked up by the negated dialog id, so
        // dialog -100 looks up chat 100, and it is reported as group for non-channels, supergroup
        // for megagroup channels and channel otherwise. If getChat returns null, the chat type
        // stays null.
        if (!isProfileWidget && !this.isCopy) {
            if (DialogObject.isUserDialog(dialogId)) {
                chatType = "private";
            } else {
                MessagesController secondaryAccount = MessagesController.getInstance(accountId);
                TLRPC.Chat chat = secondaryAccount.getChat(-dialogId);
                if (chat != null) {
                    chatType = !ChatObject.isChannel(chat) ? "group" : chat.megagroup ? "supergroup" : "channel";
                }
            }
        }
        this.chatType = chatType;

        this.messageMedia = widget;
        this.chatData = WidgetCache.toJsonString(widget.chat_data);
        this.publicData = WidgetCache.toJsonString(widget.public_data);
        this.publicDataHash = widget.public_data_hash;
        this.isBotProfile = false;
    }

    public BotWidgetData(String botName, int accountId, long dialogId, TL_bots.TL_botProfileWidget widget) {
        this.botName = botName;
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.widgetType = 0;
        // peerId reuses dialogId, and capability flags come straight from the profile widget
        // without the widgetType check.
        this.peerId = dialogId;
        this.widthPx = 0;
        this.heightPx = 0;
        this.payload = widget.payload;
        this.isProfile = false;
        this.isCopy = false;
        this.canQuery = widget.can_query;
        this.backgroundQuery = widget.background_query;
        this.widgetId = 0L;
        this.chatType = null;
        this.messageMedia = null;
        this.chatData = WidgetCache.toJsonString(widget.chat_data);
        this.publicData = WidgetCache.toJsonString(widget.public_data);
        this.publicDataHash = widget.public_data_hash;
        this.isBotProfile = true;
    }

    public final String buildKey() {
        return WidgetCache.buildKey(this.accountId, this.widgetType, this.dialogId);
    }
}
