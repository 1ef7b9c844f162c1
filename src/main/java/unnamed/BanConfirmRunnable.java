/*
 * Runs one of two actions picked by the mode byte: mode 0 opens a confirmation dialog listing the
 * community's joined chats, and any other mode turns off the host's progress display. Each dialog
 * row gets its own BanChatClick. All rows share one BanChatCallback bound to the host and a
 * one-slot holder that receives the dialog only after every row is built.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class BanConfirmRunnable implements Runnable {
    public final byte mode;
    public final CommunityHost host;

    public BanConfirmRunnable(CommunityHost owner, byte i) {
        this.mode = i;
        this.host = owner;
    }

    @Override
    public void run() {
        byte mode = this.mode;
        CommunityHost host = this.host;
        if (mode != 0) {
            host.showProgress(false);
            return;
        }
        final Context context = host.getContext();
        final RenderHost provider = host.resourcesProvider;
        final int account = host.currentAccount;
        final long communityId = host.communityId;
        // The size of this list drives the plural message. Ids whose chat is missing from the
        // local cache still count in the message but get no row below.
        ArrayList<Long> chats = host.communityInfo.joined_chat_ids;
        final BanChatCallback callback = new BanChatCallback(host, (byte) 5);
        Pattern pattern = FileUtils.pattern;
        ViewGroup rootView = StringFormat.createLinearLayout(context, 1);
        // A one-element array lets the row click handlers, created before the dialog exists, reach
        // it once slot 0 is filled after the loop.
        final AlertDialog[] dialog = new AlertDialog[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(0, provider, context);
        builder.dialog.title = LocaleController.getString(2131751495, null);
        builder.dialog.message = AndroidUtilities.formatHtml(LocaleController.getPluralString(chats.size(), "CommunityBanWillRemoveFromChats", DialogObject.format(account, communityId)));
        // Neither button gets a listener of its own, so any per-chat work is reached through the
        // row clicks.
        builder.setNegativeButton(LocaleController.getString(2131746318, null), null);
        builder.setPositiveButton(LocaleController.getString(2131752291, null), null);
        builder.setView(rootView);
        for (Long chatId : chats) {
            TLRPC.Chat chat = MessagesController.getInstance(account).getChat(chatId);
            TLRPC.ChatFull chatFull = MessagesController.getInstance(account).getChatFull(chatId);
            if (chat == null) {
                continue;
            }
            RowContainer chatCell = new RowContainer(provider, context, false);
            ((TextView) chatCell.titleView).setText(DialogObject.formatTitle(chat));
            TextView textView2 = (TextView) chatCell.subtitleView;
            // With no full chat info loaded, the subtitle is set to null instead of a member
            // count.
            String formatParticipantCount = chatFull != null ? LocaleController.getPluralString(chatFull.participants_count, "Members") : null;
            textView2.setText(formatParticipantCount);
            ((BackupImageView) chatCell.avatarView).setAvatar(chat, new AvatarDrawable(chat));
            chatCell.setBackground(Theme.getSelectorDrawable(false));
            chatCell.setOnClickListener(new BanChatClick(dialog, callback, chatId, (byte) 1));
            rootView.addView(chatCell, LayoutHelper.createFrame(-1, -2));
        }
        dialog[0] = builder.dialog;
        dialog[0].show();
    }
}
