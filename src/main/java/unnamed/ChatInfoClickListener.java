/*
 * Routes a click on one chat settings row to the screen or action for that row, and the action
 * byte fixed at construction chooses the branch. Each branch reads the owning
 * ChatSettingsFragment's fields, such as chatId, chatInfo, currentChat, userId or botUser, at
 * click time rather than at construction, so later changes to that fragment are seen. Most
 * branches build a new fragment and hand it to presentFragment, some open an external link, and
 * others call a method on the settings fragment. Any action value not matched by a case falls to
 * the default branch.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.PhotoViewer;

public final class ChatInfoClickListener implements View.OnClickListener {
    // Selects which row of the chat settings screen was clicked.
    public final byte action;
    /**
     * The owning settings screen: every branch reads its fields and uses it to present the next
     * screen.
     */
    public final ChatSettingsFragment fragment;

    public ChatInfoClickListener(ChatSettingsFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        ChatSettingsFragment fragment = this.fragment;
        switch (b) {
            // Actions 0, 2 and 21 open the same members screen and differ only in the "type" value
            // put in its arguments.
            case 0:
                Bundle bundle = new Bundle();
                bundle.putLong("chat_id", fragment.chatId);
                bundle.putInt("type", 1);
                ChatUsersFragment usersFragment = new ChatUsersFragment(bundle);
                usersFragment.setChatInfo(fragment.chatInfo);
                fragment.presentFragment(usersFragment);
                break;
            case 1:
                // Nothing happens while the avatar updater is busy. The user's avatar is shown
                // when userId is non-zero and the user is found, and the chat's avatar is shown
                // otherwise. In either case nothing opens if the chosen photo has no big version.
                AvatarViewerProvider provider = fragment.photoViewerProvider;
                long userId = fragment.userId;
                if (!fragment.avatarUpdater.isBusy()) {
                    // A userId of 0 skips the lookup, so the chat branch is taken.
                    TLRPC.User user = userId == 0 ? null : fragment.getMessagesController().p2(userId);
                    if (user == null) {
                        do6 videoLocation = null;
                        TLRPC.Chat chat = fragment.getMessagesController().Y0(fragment.chatId);
                        if (chat.photo != null && chat.photo.photo_big != null) {
                            PhotoViewer.r0().U1(null, fragment, null);
                            // A non-zero dc_id on the photo record is copied onto photo_big, so
                            // the location handed to the viewer carries the same dc_id.
                            if (chat.photo.dc_id != 0) {
                                chat.photo.photo_big.dc_id = chat.photo.dc_id;
                            }
                            TLRPC.ChatFull chatFull = fragment.chatInfo;
                            // A video avatar is passed along only when full chat info is loaded,
                            // its photo is a TL_photo and it has at least one video size. In that
                            // case the first size is used; otherwise videoLocation stays null.
                            if (chatFull != null && (chatFull.chat_photo instanceof TLRPC.TL_photo) && !chatFull.chat_photo.video_sizes.isEmpty()) {
                                videoLocation = do6.k(fragment.chatInfo.chat_photo.video_sizes.get(0), fragment.chatInfo.chat_photo);
                            }
                            PhotoViewer.r0().n1(null, chat.photo.photo_big, null, videoLocation, null, null, null, 0, provider, null, 0L, 0L, 0L, true, null, null);
                        }
                    } else if (user.photo != null && user.photo.photo_big != null) {
                        PhotoViewer.r0().U1(null, fragment, null);
                        if (user.photo.dc_id != 0) {
                            user.photo.photo_big.dc_id = user.photo.dc_id;
                        }
                        PhotoViewer.r0().l1(user.photo.photo_big, provider);
                    }
                }
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putLong("chat_id", fragment.chatId);
                bundle2.putInt("type", 2);
                ChatUsersFragment usersFragment2 = new ChatUsersFragment(bundle2);
                usersFragment2.setChatInfo(fragment.chatInfo);
                fragment.presentFragment(usersFragment2);
                break;
            case 3:
                fragment.presentFragment(new ChatStatsFragment(fragment.chatId));
                break;
            case 4:
                // The chat id is negated here, which is the same form assigned to
                // locationPicker.dialogId in action 15.
                fragment.presentFragment(new BotStarRefFragment(-fragment.chatId));
                break;
            case 5:
                fragment.presentFragment(new PaymentFragment(fragment.currentChat));
                break;
            case 6:
                fragment.presentFragment(DialogHost.newInstance(fragment.currentChat, false));
                break;
            case 7:
                Bundle bundle3 = new Bundle();
                bundle3.putLong("", fragment.userId);
                fragment.presentFragment(new UserProfileFragment(bundle3));
                break;
            case 8:
                fragment.presentFragment(new BotInfoFragment(fragment.userId));
                break;
            case 9:
                // Actions 9 to 11 open the same bot-management start link built from
                // botStartParameter(botUser). They differ only in the suffix: "-intro",
                // "-commands" or none.
                BrowserLauncher.openUrl(view.getContext(), "https://t.me/BotFather?start=" + ChatSettingsFragment.botStartParameter(fragment.botUser) + "-intro");
                break;
            case 10:
                BrowserLauncher.openUrl(view.getContext(), "https://t.me/BotFather?start=" + ChatSettingsFragment.botStartParameter(fragment.botUser) + "-commands");
                break;
            case 11:
                BrowserLauncher.openUrl(view.getContext(), "https://t.me/BotFather?start=" + ChatSettingsFragment.botStartParameter(fragment.botUser));
                break;
            case 12:
                fragment.showHistoryOptions();
                break;
            case 13:
                fragment.showDeleteDialog();
                break;
            case 14:
                ChatSettingsFragment fragment2 = this.fragment;
                // The sheet gets a ChatSettingsCallback bound to this fragment. Kinds 7, 6 and 4
                // are used for this sheet, the location picker and the screen of action 18.
                BottomSheetPresenter.show(fragment2, false, fragment2.currentChat, null, false, true, true, false, new ChatSettingsCallback(fragment2, (byte) 7));
                break;
            case 15:
                if (jp.S1(fragment)) {
                    LocationPickerFragment locationPicker = new LocationPickerFragment(4);
                    locationPicker.dialogId = -fragment.chatId;
                    // An existing location is preset as the picker's starting point only when
                    // chatInfo is loaded and holds a TL_channelLocation; otherwise the picker
                    // starts without one.
                    TLRPC.ChatFull chatFull2 = fragment.chatInfo;
                    if (chatFull2 != null && (chatFull2.location instanceof TLRPC.TL_channelLocation)) {
                        locationPicker.initialLocation = (TLRPC.TL_channelLocation) fragment.chatInfo.location;
                    }
                    locationPicker.delegate = new ChatSettingsCallback(fragment, (byte) 6);
                    fragment.presentFragment(locationPicker);
                }
                break;
            case 16:
                long linksChatId = fragment.chatId;
                View view2 = fragment.sectionView;
                // The flag is true only when sectionView exists and is VISIBLE (0); a null view
                // counts as hidden.
                boolean rowVisible = view2 != null && view2.getVisibility() == 0;
                // The invite links screen is set up by hand with empty link, revoked, admin and
                // creator lists, an empty user map, hasMore true and loading false, so it starts
                // with nothing loaded and more to fetch.
                InviteLinksFragment inviteLinks = new InviteLinksFragment(null);
                inviteLinks.links = new ArrayList<>();
                inviteLinks.revokedLinks = new ArrayList<>();
                inviteLinks.adminLinks = new ArrayList<>();
                inviteLinks.hasMore = true;
                inviteLinks.creators = new ArrayList<>();
                inviteLinks.linkUsers = new HashMap<>();
                inviteLinks.linkActionCallback = new InviteLinksCallback(inviteLinks, (byte) 5);
                inviteLinks.loading = false;
                inviteLinks.chatId = linksChatId;
                inviteLinks.linkedVisible = rowVisible;
                inviteLinks.chatInfo = fragment.chatInfo;
                TLRPC.ChatFull chatFull3 = fragment.chatInfo;
                // When chat info is loaded, an already exported invite is reused as the permanent
                // link; otherwise loadPermanentInvite(false) is requested. With no chat info,
                // neither happens.
                if (chatFull3 != null) {
                    if (chatFull3.exported_invite != null) {
                        inviteLinks.permanentInvite = fragment.chatInfo.exported_invite;
                    } else {
                        inviteLinks.loadPermanentInvite(false);
                    }
                }
                fragment.presentFragment(inviteLinks);
                break;
            case 17:
                ChatVisibilityFragment visibilityFragment = new ChatVisibilityFragment(null);
                visibilityFragment.items = new ArrayList<>();
                visibilityFragment.loading = false;
                visibilityFragment.changed = false;
                visibilityFragment.chatId = fragment.chatId;
                // The chat is looked up again through the new screen's messages controller, using
                // the id just copied.
                TLRPC.Chat loadedChat = visibilityFragment.getMessagesController().Y0(Long.valueOf(visibilityFragment.chatId));
                visibilityFragment.currentChat = loadedChat;
                // isBroadcast ends up true only for a channel that is not a megagroup; a
                // non-channel chat or a megagroup gives false.
                boolean broadcast = true;
                if (!ChatObject.isChannel(loadedChat) || visibilityFragment.currentChat.megagroup) {
                    broadcast = false;
                }
                visibilityFragment.isBroadcast = broadcast;
                visibilityFragment.chatInfo = fragment.chatInfo;
                fragment.presentFragment(visibilityFragment);
                break;
            case 18:
                BackPressFragment backPressFragment = new BackPressFragment(fragment.chatId);
                backPressFragment.callback = new ChatSettingsCallback(fragment, (byte) 4);
                fragment.presentFragment(backPressFragment);
                break;
            case 19:
                fragment.openLinkedChat();
                break;
            case 20:
                BoostFragmentBase boostFragment = new ChatBoostFragment(-fragment.currentChat.id);
                // The boost screen shares the settings fragment's current boostStatus and keeps it
                // as its parent. Its id is the negated currentChat id.
                boostFragment.boostStatus = fragment.boostStatus;
                boostFragment.parentFragment = fragment;
                fragment.presentFragment(boostFragment);
                break;
            case 21:
                Bundle bundle4 = new Bundle();
                bundle4.putLong("chat_id", fragment.chatId);
                // Type 3 is used for a chat that is neither a channel nor a gigagroup, and for any
                // forum; every other chat gets 0. For example, a channel that is not a forum gives
                // false || false, so 0, while a group that is neither a channel nor a gigagroup
                // gives 3.
                bundle4.putInt("type", (!fragment.isChannel && !fragment.currentChat.gigagroup) || ChatObject.isForum(fragment.currentChat) ? 3 : 0);
                ChatUsersFragment usersFragment3 = new ChatUsersFragment(bundle4);
                usersFragment3.setChatInfo(fragment.chatInfo);
                fragment.presentFragment(usersFragment3);
                break;
            case 22:
                InviteLinkFragment linkFragment = new InviteLinkFragment(fragment.chatId, 0, 0L);
                linkFragment.setInfo(fragment.chatInfo, fragment.chatInfo.exported_invite);
                fragment.presentFragment(linkFragment);
                break;
            case 23:
                // Broadcast channels get the channel reactions screen; any other chat gets a
                // ReactionsFragment with its current settings preselected.
                if (ChatObject.isBroadcastChannel(fragment.currentChat)) {
                    fragment.presentFragment(new ChannelReactionsFragment(fragment.chatId, fragment.chatInfo));
                } else {
                    Bundle bundle5 = new Bundle();
                    bundle5.putLong("chat_id", fragment.chatId);
                    ReactionsFragment reactionsFragment = new ReactionsFragment(bundle5);
                    reactionsFragment.chatInfo = fragment.chatInfo;
                    // Preselection needs chat info; without it the screen opens with its own
                    // defaults.
                    if (reactionsFragment.chatInfo != null) {
                        if (reactionsFragment.currentChat == null) {
                            reactionsFragment.currentChat = reactionsFragment.getMessagesController().Y0(reactionsFragment.chatId);
                        }
                        reactionsFragment.selectedEmoticons = new ArrayList<>();
                        // Allowed reactions map to selectedType 0 for all, 2 for none and 1 for a
                        // chosen set; any other type leaves selectedType unset.
                        if (fragment.chatInfo.available_reactions instanceof TLRPC.TL_chatReactionsAll) {
                            reactionsFragment.selectedType = 0;
                        } else if (fragment.chatInfo.available_reactions instanceof TLRPC.TL_chatReactionsNone) {
                            reactionsFragment.selectedType = 2;
                        } else if (fragment.chatInfo.available_reactions instanceof TLRPC.TL_chatReactionsSome) {
                            // Only emoji reactions are copied into selectedEmoticons, and other
                            // reaction kinds in the set are skipped. For example, a set of two
                            // emoji and one other reaction yields two emoticons and selectedType
                            // 1.
                            for (int i = 0; i < ((TLRPC.TL_chatReactionsSome) fragment.chatInfo.available_reactions).reactions.size(); i++) {
                                if (((TLRPC.TL_chatReactionsSome) fragment.chatInfo.available_reactions).reactions.get(i) instanceof TLRPC.TL_reactionEmoji) {
                                    reactionsFragment.selectedEmoticons.add(((TLRPC.TL_reactionEmoji) ((TLRPC.TL_chatReactionsSome) fragment.chatInfo.available_reactions).reactions.get(i)).emoticon);
                                }
                            }
                            reactionsFragment.selectedType = 1;
                        }
                    }
                    fragment.presentFragment(reactionsFragment);
                }
                break;
            default:
                // Builds arguments with chatMode 9 and this chat's id, and the chat id is also
                // passed to wrapLongExtra under welcome_messages_chat_id.
                Bundle bundle6 = UiUtils.bundleWithInt(9, "chatMode");
                bundle6.putLong("chat_id", fragment.chatId);
                fragment.presentFragment(UiUtils.wrapLongExtra(bundle6, "welcome_messages_chat_id", fragment.chatId, bundle6));
                break;
        }
    }
}
