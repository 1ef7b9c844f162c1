/*
 * A single callback class that serves three screens. Each constructor stores its arguments in the
 * same untyped fields, and each interface method casts them back to the types its matching
 * constructor took: onActionChanged expects the AttachSender form, onMenuItemSelected the
 * ChatHost3 form and onConfirm the ChatInfoFragment form. An instance built by a different
 * constructor fails at those casts unless the fields are null. onMenuItemSelected turns a menu id
 * into a chat action, such as opening the user's chat, editing rights, removing an admin, kicking
 * the user or mentioning them.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ParticipantMenuAction implements ActionCallback, ValueCallback2, ChangeListener {
    /**
     * Holds whichever screen object the constructor received; every callback method acts on it.
     */
    public final Object target;

    /**
     * A View in the attachment form and a TLRPC.User in the other two forms.
     */
    public final Object user;
    public final Object participant;
    public final String title;
    /**
     * A ChannelParticipant in the menu form and admin rights in the confirm form; in the
     * attachment form it is passed through untyped.
     */
    public final Object rights;
    /**
     * A PhotoEntry, a MessageCell or banned rights, depending on which constructor built the
     * instance.
     */
    public final Object extra;

    public final boolean notify;

    /**
     * For onActionChanged: user holds a View and extra holds a MediaController.PhotoEntry.
     */
    public ParticipantMenuAction(AttachSender target, View view, Object participant, String title, Object rights, MediaController.PhotoEntry extra, boolean notify) {
        this.target = target;
        user = view;
        this.participant = participant;
        this.title = title;
        this.rights = rights;
        this.extra = extra;
        this.notify = notify;
    }

    public ParticipantMenuAction(ChatHost3 target, TLRPC.User user, TLRPC.ChatParticipant participant, TLRPC.ChannelParticipant rights, boolean notify, String title, MessageCell extra) {
        this.target = target;
        this.user = user;
        this.participant = participant;
        this.rights = rights;
        this.notify = notify;
        this.title = title;
        this.extra = extra;
    }

    public ParticipantMenuAction(ChatInfoFragment chatInfo, TLRPC.User user, TLObject participant, TLRPC.TL_chatAdminRights chatAdminRights, TLRPC.TL_chatBannedRights chatBannedRights, String title, boolean notify) {
        target = chatInfo;
        this.user = user;
        this.participant = participant;
        rights = chatAdminRights;
        this.extra = chatBannedRights;
        this.title = title;
        this.notify = notify;
    }

    @Override
    public final void onActionChanged(int flags, int period, boolean enabled) {
        AttachSender sender = (AttachSender) target;
        View view = (View) user;
        MediaController.PhotoEntry photoAttachment = (MediaController.PhotoEntry) extra;
        boolean notify = this.notify;
        // Forwards every stored value, plus the three callback arguments, to sendAttachment in one
        // call.
        sender.sendAttachment(view, participant, title, rights, enabled, flags, period, photoAttachment, notify);
    }

    @Override
    public final void onMenuItemSelected(int i) {
        ChatHost3 chatHost = (ChatHost3) target;
        TLRPC.User user = (TLRPC.User) this.user;
        TLRPC.ChatParticipant chatParticipant = (TLRPC.ChatParticipant) participant;
        TLRPC.ChannelParticipant channelParticipant = (TLRPC.ChannelParticipant) rights;
        MessageCell message = (MessageCell) extra;
        ChatFragment3 chatFragment = chatHost.fragment;
        // The menu id is mapped to an ordinal first; ordinals that have no case, such as 1 and 2,
        // do nothing.
        switch (ActionNames.ordinalOf(i)) {
            case 0:
                chatHost.onUserSelected(user, false);
                break;
            case 3:
                // A null user skips opening a chat; checkCanOpenChat also reads the cell's message
                // object, so extra must hold a MessageCell here.
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("user_id", user.id);
                    if (chatFragment.getMessagesController().checkCanOpenChat(bundle, chatFragment, message.getMessageObject(), null)) {
                        // Hidden chats open through a separate screen
                        if (MessagesController.getInstance(ChatFragment3.accountOf(chatFragment)).hiddenUserIds.contains(user.id) && !PlusSettings.hiddenChatsVisible && !PlusSettings.hiddenChatsDisabled && SharedConfig.hiddenPasscode.length() > 0) {
                            // Open chats are closed first, and then the hidden-chat screen opens
                            // with the user id stored under hidden_dialog.
                            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotification(NotificationCenter.closeChats, 0L);
                            bundle.putLong("hidden_dialog", user.id);
                            chatFragment.presentFragment(new AnimatedPanel(bundle), true, true);
                            break;
                        } else {
                            // Otherwise the user's chat opens as an ordinary ChatFragment3 whose
                            // bundle holds only user_id.
                            chatFragment.presentFragment(new ChatFragment3(bundle));
                        }
                    }
                }
                break;
            case 4:
                chatFragment.applyPrimaryUserAction(user.id);
                break;
            case 5:
                chatFragment.applySecondaryUserAction(user.id);
                break;
            case 6:
            case 7:
                // Cases 6 and 7 share one path: the rights editor opens in mode 0, with the
                // current rights and rank taken from the channel participant, or with null rights
                // and an empty rank when there is no channel participant.
                String rank;
                TLRPC.TL_chatBannedRights chatBannedRights = null;
                TLRPC.TL_chatAdminRights chatAdminRights = null;
                if (channelParticipant != null) {
                    chatAdminRights = channelParticipant.admin_rights;
                    chatBannedRights = channelParticipant.banned_rights;
                    rank = channelParticipant.rank;
                } else {
                    rank = "";
                }
                chatFragment.openRightsEditor(0, user, chatParticipant, chatAdminRights, chatBannedRights, rank, notify);
                break;
            case 8:
                // An existing admin of either chat kind gets a confirmation first;
                // TelegramActionTask runs only if OK is pressed.
                if (channelParticipant instanceof TLRPC.TL_channelParticipantAdmin || chatParticipant instanceof TLRPC.TL_chatParticipantAdmin) {

                    org.telegram.ui.ActionBar.BaseFragment dialog = chatFragment;
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getParentActivity());
                    String appName = LocaleController.getString(2131689472, "AppName");
                    AlertDialog alertDialogBase = builder.dialog;
                    alertDialogBase.titleText = appName;

                    alertDialogBase.messageText = LocaleController.formatString(2131754256, "AdminWillBeRemoved", null, ContactsController.formatName(0, user.first_name, user.last_name));
                    builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new TelegramActionTask(chatHost, channelParticipant, user, chatParticipant, notify, (byte) 2));
                    builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
                    dialog.showDialog(alertDialogBase);
                } else if (channelParticipant != null) {
                    chatFragment.openRightsEditor(1, user, chatParticipant, channelParticipant.admin_rights, channelParticipant.banned_rights, channelParticipant.rank, notify);
                } else {
                    chatFragment.openRightsEditor(1, user, chatParticipant, null, null, "", notify);
                }
                break;
            case 9:
                AlertDialog.Builder builder = new AlertDialog.Builder(chatFragment.getParentActivity());
                AlertDialog alertDialogBase = builder.dialog;
                // The dialog title is the stored title, and OK hands the user to
                // DialogClickAction.
                alertDialogBase.titleText = title;
                alertDialogBase.messageText = LocaleController.formatString(2131747827, "KickFromGroup", null, ContactsController.formatName(0, user.first_name, user.last_name));
                builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new DialogClickAction(chatHost, user, (byte) 26));
                builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
                chatFragment.showDialog(alertDialogBase);
                break;
            case 10:
                ChatActivityEnterView enterView = chatFragment.chatEnterView;
                if (enterView != null) {
                    CharSequence fieldText = enterView.getFieldText();
                    SpannableStringBuilder spannableStringBuilder;
                    // An existing draft is copied and gets a space appended unless its last
                    // character already is one; a null draft starts an empty builder.
                    if (fieldText != null) {
                        spannableStringBuilder = new SpannableStringBuilder(fieldText);
                        if (fieldText.charAt(fieldText.length() - 1) != ' ') {
                            spannableStringBuilder.append(" ");
                        }
                    } else {
                        spannableStringBuilder = new SpannableStringBuilder();
                    }
                    // This second check keeps the mention from touching the previous word; for
                    // example, a draft of hi becomes hi followed by one space.
                    if (!(spannableStringBuilder.length() <= 0 || spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ')) {
                        spannableStringBuilder.append(' ');
                    }
                    // Mention by username if there is one, else by name linked to the user id
                    String username = UserUtils.getUsername(user);
                    // Example: username bob appends @bob and a space; without a username, the name
                    // and its trailing space form one span whose link data is the user id as a
                    // string.
                    if (username != null) {
                        spannableStringBuilder.append("@").append(username).append(" ");
                    } else {
                        String displayNameWithFallback = UserUtils.getDisplayNameWithFallback(user, false);
                        SpannableString spannableString = new SpannableString(Strings.concat(displayNameWithFallback, " "));
                        spannableString.setSpan(new UserMentionSpan(String.valueOf(user.id), 3, null), 0, spannableString.length(), 33);
                        spannableStringBuilder.append(spannableString);
                    }
                    chatFragment.chatEnterView.setFieldText(spannableStringBuilder);
                    // The follow-up ActionRunnable runs on the UI thread 200 ms after the text is
                    // set; nothing happens in this case when there is no enter view.
                    AndroidUtilities.runOnUIThread(new ActionRunnable(chatHost, (byte) 8), 200L);
                    break;
                }
                break;
            case 11:
                chatFragment.openUserOptions(user);
                break;
        }
    }

    @Override
    public final void onConfirm(AlertDialog dialog, int which) {
        ChatInfoFragment chatInfo = (ChatInfoFragment) target;
        TLRPC.User user = (TLRPC.User) this.user;
        TLObject participant = (TLObject) this.participant;
        TLRPC.TL_chatAdminRights rights = (TLRPC.TL_chatAdminRights) this.rights;
        TLRPC.TL_chatBannedRights extra = (TLRPC.TL_chatBannedRights) this.extra;

        long id = user.id;
        // currentType 1 maps to mode 0 and any other type maps to mode 1; the last argument is
        // always false on this path.
        int mode = chatInfo.currentType == 1 ? 0 : 1;
        chatInfo.setParticipantRights(id, participant, rights, extra, title, notify, mode, false);
    }

}
