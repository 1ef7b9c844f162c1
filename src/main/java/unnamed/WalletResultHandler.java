/*
 * Routes two-argument callbacks from many unrelated parts of the app through one class: each
 * instance pairs a target object with a numeric type, and accept casts the target and both
 * arguments to the types that branch expects, then runs it. Most branches either handle a network
 * reply that pairs a result object with an error, or append rows to a list builder's ArrayList,
 * sometimes together with an ItemList. The rest are small UI hand-offs for bitmaps, playback
 * speed, popups and story areas. The handler keeps no state beyond its final type and target, so
 * every effect lands on the target or on objects reached through it. The type given at
 * construction must match the target's class, because every branch casts without checking.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.FragmentContextView;
import org.telegram.ui.LaunchActivity;

/**
 * Holds one callback in two fields. accept reads type on every call to pick a branch, and target
 * is the object that branch casts and acts on.
 */
public final class WalletResultHandler implements RequestCallback2 {
    /**
     * Branch selector for accept. Values 0 to 28 have their own case, and any other value falls
     * through to the BlurTarget default branch.
     */
    public final byte type;
    /**
     * Receiver for the chosen branch. Its runtime class has to match what that branch casts to, or
     * accept throws ClassCastException.
     */
    public final Object target;

    /**
     * Fixes the type at 6, the fee-estimate branch. The wallet argument is neither stored nor
     * read, so only feeCallback receives the result.
     */
    public WalletResultHandler(org.telegram.ui.Wallet.c wallet, FeeCallback feeCallback) {
        this.type = 6;
        this.target = feeCallback;
    }

    /**
     * Takes the two callback arguments as plain Objects. Each case casts them to its own pair,
     * usually result and TL_error, or item list and ItemList, so the caller must pass the pair
     * that matches type.
     */
    @Override
    public final void accept(Object object, Object object2) {
        switch (this.type) {
            case 0: {
                // Playback-speed branch: the Float is a slider-style fraction and the Boolean is
                // inverted into X0 before the speed is applied.
                FragmentContextView fragmentContextView = (FragmentContextView) this.target;
                Float f = (Float) object;
                Boolean bool = (Boolean) object2;
                float[] values = FragmentContextView.t1;
                fragmentContextView.X0 = !bool.booleanValue();
                MediaController mediaController = MediaController.getInstance();
                boolean flag = fragmentContextView.q0;
                fragmentContextView.c0.getClass();
                float floatValue = f.floatValue();
                // Maps the fraction linearly onto 0.2 to 3.0. For example, 0 gives 0.2, 0.5 gives
                // 1.6 and 1 gives 3.0, and the result goes to the media controller together with
                // q0.
                mediaController.p0(flag, (floatValue * 2.8f) + 0.2f);
                return;
            }
            case 1: {
                ImageTarget imageTarget = (ImageTarget) this.target;
                Bitmap bitmap = (Bitmap) object2;
                // Fires completionCallback only when nothing has been recorded in loadResult yet
                // and the first argument really is a MessageObject. Any other combination, such as
                // null or a different object, is silently ignored.
                if (object != null && ((Boolean) imageTarget.loadResult) == null && (object instanceof MessageObject)) {
                    CompletionCallback2 completionCallback2 = (CompletionCallback2) imageTarget.completionCallback;
                    if (completionCallback2 != null) {
                        completionCallback2.onComplete((MessageObject) object);
                    }
                }
                return;
            }
            case 2: {
                AuctionsLoader auctionsLoader = (AuctionsLoader) this.target;
                TL_payments.StarGiftActiveAuctions starGiftActiveAuctions = (TL_payments.StarGiftActiveAuctions) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                // Reacts only to a successful reply of the concrete TL_starGiftActiveAuctions
                // subtype. An error or any other subtype leaves the loader untouched.
                if (starGiftActiveAuctions != null && tL_error == null && (starGiftActiveAuctions instanceof TL_payments.TL_starGiftActiveAuctions)) {
                    TL_payments.TL_starGiftActiveAuctions tL_starGiftActiveAuctions = (TL_payments.TL_starGiftActiveAuctions) starGiftActiveAuctions;
                    // Stores the reply's users and chats in the messages controller before the
                    // auction states are applied, so everything the reply references is registered
                    // first.
                    auctionsLoader.getMessagesController().putUsers(tL_starGiftActiveAuctions.users, false);
                    auctionsLoader.getMessagesController().putChats(tL_starGiftActiveAuctions.chats, false);
                    ArrayList<TL_stars.TL_StarGiftActiveAuctionState> auctionStates = tL_starGiftActiveAuctions.auctions;
                    int size = auctionStates.size();
                    int index = 0;
                    // Passes each auction's gift, state and user state to updateAuction in the
                    // order the server listed them.
                    while (index < size) {
                        TL_stars.TL_StarGiftActiveAuctionState state = auctionStates.get(index);
                        index++;
                        auctionsLoader.updateAuction(state.gift, state.state, state.user_state);
                    }
                }
                return;
            }
            case 3: {
                // List-building branch: appends every row of the contact or search list to
                // arrayList, summing the pixel height of the content as it goes so that a bottom
                // filler can be sized afterwards.
                ListBuilder listBuilder = (ListBuilder) this.target;
                ArrayList arrayList = (ArrayList) object;
                ((ItemList) object2).animated = true;
                // When the list is disabled, nothing at all is appended, not even the top spacer
                // or the bottom filler.
                if (listBuilder.listEnabled) {
                    int currentActionBarHeight = ActionBar.getCurrentActionBarHeight();
                    // Top spacer as tall as the action bar plus 8dp, so the first real row starts
                    // below the bar.
                    arrayList.add(ItemView.space(AndroidUtilities.dp(8.0f) + currentActionBarHeight));
                    int contentHeight;
                    // A non-empty query switches to search results. Otherwise the default list is
                    // built from the wallet rows, user groups, top peers and contacts grouped by
                    // letter.
                    if (!TextUtils.isEmpty(listBuilder.query)) {
                        if (listBuilder.searchUsers.isEmpty() && listBuilder.searchChats.isEmpty()) {
                            // A request id of zero or more means a search request is still
                            // pending, while a negative id means none is running and the results
                            // are simply empty.
                            if (listBuilder.searchRequestId >= 0) {
                                // search still running: header plus loading placeholders
                                int headerHeight = ListBuilder.addSectionHeader(null, arrayList);
                                for (int i = 0; i < 3; i++) {
                                    arrayList.add(ItemView.loading(i, 6));
                                }
                                // Three loading rows at 56dp each make 168dp, added to whatever
                                // height the section header returned.
                                contentHeight = AndroidUtilities.dp(168.0f) + headerHeight;
                            } else {
                                String subtitle = LocaleController.getString(2131746632, null);
                                arrayList.add(EmptyStateItem.create(LocaleController.getString(2131743893, null), subtitle));
                                contentHeight = AndroidUtilities.dp(200.0f);
                            }
                        } else {
                            // Users come first under section id 1. The chats that follow get their
                            // own header only when there were no users, so the list never shows a
                            // header with nothing under it.
                            int usersHeight = listBuilder.addUserSection(arrayList, 1, null, listBuilder.searchUsers, null);
                            boolean noUsers = listBuilder.searchUsers.isEmpty();
                            ArrayList chats = listBuilder.searchChats;
                            int chatsHeight = 0;
                            for (int i = 0; i < chats.size(); i++) {
                                if (i == 0 && noUsers) {
                                    chatsHeight += ListBuilder.addSectionHeader(null, arrayList);
                                }
                                TLRPC.Chat chat = (TLRPC.Chat) chats.get(i);
                                int viewType = ChatRow.viewType;
                                ItemView chatItem = ItemView.of(ChatRow.class);
                                chatItem.id = 1;
                                // Stores the chat under its negated id, which keeps chat dialog
                                // ids apart from positive user ids in the same list.
                                chatItem.dialogId = -chat.id;
                                chatItem.object = chat;
                                arrayList.add(chatItem);
                                // Each chat row is counted as 56dp towards the content height.
                                chatsHeight += AndroidUtilities.dp(56.0f);
                            }
                            contentHeight = usersHeight + chatsHeight;
                        }
                    } else {
                        TLRPC.UserFull userFull = MessagesController.getInstance(listBuilder.currentAccount).getUserFull(MessagesController.getInstance(listBuilder.currentAccount).getUserId());
                        // When the full profile is not cached yet, a load is started and this pass
                        // goes on without it. The birthday prompt below needs userFull, so it is
                        // left out until a later rebuild.
                        if (userFull == null) {
                            MessagesController.getInstance(listBuilder.currentAccount).loadFullUser(MessagesController.getInstance(listBuilder.currentAccount).getUser(), 0, true, null);
                        }
                        int sectionsHeight;
                        if (listBuilder.walletOptions != null) {
                            // Remembers the list size here so that the wallet section's height can
                            // later be worked out from how many rows it added.
                            int sizeBefore = arrayList.size();
                            if (listBuilder.walletOptions.firstOptionVisible) {
                                ItemIcon firstIcon = listBuilder.firstIcon;
                                // The icon is created once and cached on the builder, so later
                                // rebuilds reuse the same object.
                                if (firstIcon == null) {
                                    firstIcon = listBuilder.createIcon(2131231209, ThemeColors.getColor(ThemeColors.keyItemIcon, listBuilder.resourcesProvider));
                                    listBuilder.firstIcon = firstIcon;
                                }
                                String title = LocaleController.getString(2131749246, null);
                                int viewType = WalletRow.viewType;
                                ItemView item = ItemView.of(WalletRow.class);
                                // Wallet rows use fixed negative ids (-97, -98, -99) so they never
                                // clash with the positive ids of the user sections.
                                item.id = -97;
                                item.icon = firstIcon;
                                item.text = title;
                                item.subtext = null;
                                arrayList.add(item);
                            }
                            WalletOptions walletOptions = listBuilder.walletOptions;
                            if (walletOptions.tonVisible) {
                                int unlockDelay = walletOptions.tonUnlockDelay;
                                CharSequence subtext;
                                // A positive unlock delay becomes a time-left subtitle. With zero
                                // or a negative delay there is no subtitle, which leaves room for
                                // the shortened address below.
                                if (unlockDelay > 0) {
                                    subtext = LocaleController.formatTimeLeft(unlockDelay, "Gift2ExportTONUnlocksIn");
                                } else {
                                    subtext = null;
                                }
                                // The remote wallet config chooses between the wallet row (-98),
                                // which can show an address, and the plain row (-99), which shows
                                // only the unlock subtitle.
                                if (MessagesController.getInstance(listBuilder.currentAccount).appConfig.walletConfig.enabled) {
                                    if (listBuilder.walletIcon == null) {
                                        listBuilder.walletIcon = listBuilder.createIcon(2131231276, ThemeColors.getColor(ThemeColors.keyItemIcon, listBuilder.resourcesProvider));
                                    }
                                    String address = org.telegram.ui.Wallet.c.D(listBuilder.currentAccount).y();
                                    // The address only replaces the subtitle when no unlock
                                    // countdown is showing and it has at least 20 characters,
                                    // enough for the five 4-character groups.
                                    if (subtext == null && address != null && address.length() >= 20) {
                                        // shortened address split into highlighted groups
                                        int color = ThemeColors.getColor(ThemeColors.keyAddressText, listBuilder.resourcesProvider);
                                        String[] parts = new String[5];
                                        int length = address.length();
                                        parts[0] = address.substring(0, 4);
                                        parts[1] = address.substring(4, 8);
                                        String middle = address.substring(8, 10);
                                        int tailStart = length - 8;
                                        // The middle group joins characters 8 to 10 with the two
                                        // characters just before the last eight. For a
                                        // 48-character address the groups are [0,4), [4,8),
                                        // [8,10)+[38,40), [40,44) and [44,48), so 20 characters
                                        // are shown; at exactly 20 the groups cover the whole
                                        // address with no gap.
                                        parts[2] = middle.concat(address.substring(length - 10, tailStart));
                                        int lastStart = length - 4;
                                        parts[3] = address.substring(tailStart, lastStart);
                                        parts[4] = address.substring(lastStart, length);
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        for (int i = 0; i < 5; i++) {
                                            int start = builder.length();
                                            builder.append(parts[i]);
                                            // Every group gets its own AddressSpan in the same
                                            // color, and only the middle group (i == 2) is created
                                            // with the flag set to true.
                                            builder.setSpan(new AddressSpan(color, i == 2), start, builder.length(), 33);
                                        }
                                        subtext = builder;
                                    }
                                    ItemIcon walletIcon = listBuilder.walletIcon;
                                    String title = LocaleController.getString(2131749243, null);
                                    int viewType = WalletRow.viewType;
                                    ItemView item = ItemView.of(WalletRow.class);
                                    item.id = -98;
                                    item.icon = walletIcon;
                                    item.text = title;
                                    item.subtext = subtext;
                                    arrayList.add(item);
                                } else {
                                    ItemIcon tonIcon = listBuilder.tonIcon;
                                    if (tonIcon == null) {
                                        tonIcon = listBuilder.createIcon(2131231302, -16777216);
                                        listBuilder.tonIcon = tonIcon;
                                    }
                                    String title = LocaleController.getString(2131749116, null);
                                    int viewType = WalletRow.viewType;
                                    ItemView item = ItemView.of(WalletRow.class);
                                    item.id = -99;
                                    item.icon = tonIcon;
                                    item.text = title;
                                    item.subtext = subtext;
                                    arrayList.add(item);
                                }
                            }
                            // Every wallet row is counted as 56dp. For example, two rows added
                            // since sizeBefore give 112dp.
                            sectionsHeight = (arrayList.size() - sizeBefore) * AndroidUtilities.dp(56.0f);
                        } else {
                            sectionsHeight = 0;
                        }
                        // The birthday button appears only in the plain contacts screen (not
                        // picker mode, no preset target, no wallet options), and only when the
                        // loaded profile has no birthday set.
                        if (!listBuilder.pickerMode && listBuilder.presetTarget == null && listBuilder.walletOptions == null && userFull != null && userFull.birthday == null) {
                            ItemView birthdayItem = ItemView.button(1, 2131231957, LocaleController.getString(2131748523, null));
                            birthdayItem.accent = true;
                            arrayList.add(birthdayItem);
                            sectionsHeight += AndroidUtilities.dp(50.0f);
                        }
                        if (listBuilder.userGroups != null) {
                            // The three group sections use ids 2, 3 and 4 and are added in that
                            // order. Their heights are added to the wallet and birthday heights.
                            sectionsHeight = sectionsHeight + listBuilder.addUserSection(arrayList, 2, LocaleController.getString(2131753518, null), listBuilder.userGroups.primaryUsers, null)
                                    + listBuilder.addUserSection(arrayList, 3, LocaleController.getString(2131753511, null), listBuilder.userGroups.secondaryUsers, null)
                                    + listBuilder.addUserSection(arrayList, 4, LocaleController.getString(2131753512, null), listBuilder.userGroups.otherUsers, null);
                        }
                        TLRPC.User currentUser = MessagesController.getInstance(listBuilder.currentAccount).getUser();
                        // The self row, section 5, is shown under the same plain-screen conditions
                        // as the birthday button, and only when the current user object is
                        // available.
                        if (!listBuilder.pickerMode && listBuilder.presetTarget == null && listBuilder.walletOptions == null && currentUser != null) {
                            ArrayList selfList = new ArrayList<>(1);
                            selfList.add(currentUser);
                            sectionsHeight += listBuilder.addUserSection(arrayList, 5, LocaleController.getString(2131749238, null), selfList, LocaleController.getString(2131749239, null));
                        }
                        MessagesController messagesController = MessagesController.getInstance(listBuilder.currentAccount);
                        ArrayList topUsers = new ArrayList<>();
                        ArrayList topPeers = listBuilder.topPeers;
                        int topCount = topPeers.size();
                        int topIndex = 0;
                        while (topIndex < topCount) {
                            Object peerObject = topPeers.get(topIndex);
                            topIndex++;
                            TLRPC.User user = messagesController.getUser(((TLRPC.TL_topPeer) peerObject).peer.user_id);
                            // Top peers skip the current user, anyone UserUtils.shouldHide
                            // rejects, and anyone already listed in one of the user groups, so no
                            // one shows up in both places.
                            if (user != null && !user.self && !UserUtils.shouldHide(user)) {
                                long userId = user.id;
                                UserGroups userGroups = listBuilder.userGroups;
                                if (userGroups != null && userGroups.contains(userId)) {
                                    continue;
                                }
                                topUsers.add(user);
                            }
                        }
                        // Extra users are shown only when they appear neither among the top users
                        // nor among the contacts. Both sets of ids are collected into shownIds
                        // first, so each remaining extra user is checked with a single set lookup.
                        if (!listBuilder.extraUsers.isEmpty()) {
                            HashSet shownIds = new HashSet<>();
                            int topUsersCount = topUsers.size();
                            int shownIndex = 0;
                            while (shownIndex < topUsersCount) {
                                Object userObject = topUsers.get(shownIndex);
                                shownIndex++;
                                shownIds.add(((TLRPC.User) userObject).id);
                            }
                            ArrayList contacts = listBuilder.contacts;
                            int contactsCount = contacts.size();
                            int contactIndex = 0;
                            while (contactIndex < contactsCount) {
                                Object contactObject = contacts.get(contactIndex);
                                contactIndex++;
                                shownIds.add(((TLRPC.TL_contact) contactObject).user_id);
                            }
                            ArrayList otherUsers = new ArrayList<>();
                            for (TLRPC.User user : (Collection<TLRPC.User>) listBuilder.extraUsers.values()) {
                                if (!shownIds.contains(user.id)) {
                                    otherUsers.add(user);
                                }
                            }
                            // The extra-users section (id 7) is appended before the top-peers
                            // section (id 6), so ids do not follow display order here.
                            sectionsHeight += listBuilder.addUserSection(arrayList, 7, null, otherUsers, null);
                        }
                        String topTitle = LocaleController.getString(2131748637, null);
                        // sectionUsers is the same list object as topUsers. Clearing it later for
                        // each letter reuses that list.
                        ArrayList sectionUsers = topUsers;
                        int topHeight = listBuilder.addUserSection(arrayList, 6, topTitle, sectionUsers, null);
                        long selfId = MessagesController.getInstance(listBuilder.currentAccount).getUserId();
                        contentHeight = sectionsHeight + topHeight;
                        int letterIndex = 0;
                        // Letter sections get ids 8 and up, by their position in sectionLetters.
                        // For example, the third letter gets id 10, and letters with no contact
                        // list are skipped.
                        while (letterIndex < listBuilder.sectionLetters.size()) {
                            String letter = (String) listBuilder.sectionLetters.get(letterIndex);
                            ArrayList letterContacts = (ArrayList) listBuilder.sectionContacts.get(letter);
                            if (letterContacts != null) {
                                sectionUsers.clear();
                                int letterCount = letterContacts.size();
                                int contactIndex = 0;
                                while (contactIndex < letterCount) {
                                    Object contactObject = letterContacts.get(contactIndex);
                                    contactIndex++;
                                    TLRPC.TL_contact contact = (TLRPC.TL_contact) contactObject;
                                    long userId = contact.user_id;
                                    // Inside a letter, contacts are dropped when they are the
                                    // current user, already belong to a user group, or are not
                                    // cached in the messages controller.
                                    if (userId != selfId) {
                                        UserGroups userGroups = listBuilder.userGroups;
                                        if (userGroups != null && userGroups.contains(userId)) {
                                            continue;
                                        }
                                        TLRPC.User user = messagesController.getUser(contact.user_id);
                                        if (user != null) {
                                            sectionUsers.add(user);
                                        }
                                    }
                                }
                                contentHeight += listBuilder.addUserSection(arrayList, letterIndex + 8, letter.toUpperCase(), sectionUsers, null);
                            }
                            letterIndex++;
                        }
                    }
                    // Once a shadow ends the content, a bottom filler is sized so that the list is
                    // always tall enough to scroll its header away.
                    arrayList.add(ItemView.shadow(null));
                    int totalHeight = AndroidUtilities.dp(12.0f) + contentHeight;
                    int measuredHeight = listBuilder.listView.getMeasuredHeight();
                    // Uses the display height when the list has not been measured yet (zero or
                    // negative height), and subtracts the status bar in either case.
                    int availableHeight = (measuredHeight <= 0 ? AndroidUtilities.displaySize.y : measuredHeight) - AndroidUtilities.statusBarHeight;
                    int currentActionBarHeight1 = ActionBar.getCurrentActionBarHeight();
                    // Free space is the available height minus the top spacer and the content plus
                    // 12dp. For example, with dp(x) equal to x, 800 measured, a 24 status bar, a
                    // 56 action bar and 300 content, this gives 776 - 64 - 312 = 400, so the
                    // filler is 402.
                    int freeHeight = availableHeight - (AndroidUtilities.dp(8.0f) + currentActionBarHeight1) - totalHeight;
                    // bottom filler so the list can scroll its header away
                    arrayList.add(ItemView.space(Math.max(0, AndroidUtilities.dp(2.0f) + freeHeight)));
                }
                return;
            }
            case 4:
                ((ItemsFiller) this.target).fillItems((ArrayList) object, (ItemList) object2);
                return;
            case 5: {
                BalanceCallback balanceCallback = (BalanceCallback) this.target;
                TLRPC.TL_starsRevenueStatus tL_starsRevenueStatus = (TLRPC.TL_starsRevenueStatus) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                TL_stars.StarsAmount starsAmount;
                // The balance reported is zero when the status or its balance is missing, or when
                // withdrawal is disabled, and negative amounts are clamped to zero. The error is
                // passed along either way, so the callback can get a zero balance together with an
                // error.
                balanceCallback.onBalance(Math.max(0L, (tL_starsRevenueStatus == null || (starsAmount = tL_starsRevenueStatus.available_balance) == null || !tL_starsRevenueStatus.withdrawal_enabled) ? 0L : starsAmount.amount), tL_error);
                return;
            }
            case 6: {
                FeeCallback feeCallback = (FeeCallback) this.target;
                TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) object;
                String error = (String) object2;
                // A missing transaction always reports a non-null error string, using "NULL_ERROR"
                // when none was given, so the callback never gets null for both fee and error.
                if (transaction == null) {
                    org.telegram.ui.Wallet.c.m("emulate disable backup, no transaction: ".concat(error != null ? error : "NULL_ERROR"));
                    feeCallback.onResult(null, error == null ? "NULL_ERROR" : error);
                } else {
                    feeCallback.onResult(transaction.fee, null);
                }
                return;
            }
            case 7: {
                StakingManager stakingManager = (StakingManager) this.target;
                TL_wallet.walletStakingInfo walletstakinginfo = (TL_wallet.walletStakingInfo) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                // Clears the pending request id before anything else, on success and failure
                // alike.
                stakingManager.requestId = -1;
                if (walletstakinginfo != null) {
                    stakingManager.setStakingInfo(walletstakinginfo);
                } else if (tL_error != null) {
                    FileLog.d("wallet staking: getStakingInfo " + tL_error.text);
                    // Only these three error texts clear the staking info. Any other error is just
                    // logged and leaves the previous info in place.
                    if ("WALLET_STAKING_DISABLED".equals(tL_error.text) || "WALLET_CREATING".equals(tL_error.text) || "WALLET_UNAVAILABLE".equals(tL_error.text)) {
                        stakingManager.setStakingInfo(null);
                    }
                }
                return;
            }
            case 8: {
                SessionCloseCallback sessionCloseCallback = (SessionCloseCallback) this.target;
                TLRPC.Bool bool2 = (TLRPC.Bool) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                // A null result means the session was closed. Either an error or any reply other
                // than TL_boolTrue produces a formatted error message.
                sessionCloseCallback.onResult(tL_error != null || !(bool2 instanceof TLRPC.TL_boolTrue) ? WalletSession.formatError(tL_error, "closeSession") : null);
                return;
            }
            case 9: {
                WalletSession walletSession = (WalletSession) this.target;
                TL_wallet.tonConnectSessions tonconnectsessions = (TL_wallet.tonConnectSessions) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                org.telegram.ui.Wallet.c wallet = walletSession.wallet;
                ArrayList arrayList2 = walletSession.sessions;
                // Resets the pending request id. The session list is replaced only on a successful
                // reply, and wallet.W() is called on both paths.
                walletSession.requestId = -1;
                if (tL_error == null && tonconnectsessions != null) {
                    arrayList2.clear();
                    ArrayList<TL_wallet.tonConnectSession> arrayList3 = tonconnectsessions.sessions;
                    // A successful reply with a null sessions list leaves the stored list empty,
                    // not stale.
                    if (arrayList3 != null) {
                        arrayList2.addAll(arrayList3);
                    }
                    wallet.W();
                } else {
                    WalletSession.formatError(tL_error, "getSessions");
                    wallet.W();
                }
                return;
            }
            case 10:
                ((ItemsLoader) this.target).buildItems((ArrayList) object, (ItemList) object2);
                return;
            case 11: {
                GiftItemsFiller giftItemsFiller = (GiftItemsFiller) this.target;
                ArrayList arrayList4 = (ArrayList) object;
                ItemList itemList = (ItemList) object2;
                // Appends the gift view as a single custom row with id -1. The ItemList argument
                // is not used.
                arrayList4.add(ItemView.asCustom(-1, giftItemsFiller.giftView));
                return;
            }
            case 12: {
                TagsLoader tagsLoader = (TagsLoader) this.target;
                ArrayList arrayList5 = (ArrayList) object;
                ItemList itemList = (ItemList) object2;
                // Rebuilds the tag list from the saved tags on every call, so a tag removed
                // elsewhere disappears on the next pass.
                tagsLoader.tags = new ArrayList(0);
                tagsLoader.tags.addAll(UserNames.getInstance(tagsLoader.currentAccount).savedTags);
                if (!tagsLoader.tags.isEmpty()) {
                    for (int i5 = 0; i5 < tagsLoader.tags.size(); i5++) {
                        String str = (String) tagsLoader.tags.get(i5);
                        // Only tags starting with '#' or '$' get a row. The icon depends on the
                        // prefix, the prefix is dropped from the label, and the row id is the
                        // tag's index plus one, so id - 1 gives the tag back.
                        if (str.startsWith("#") || str.startsWith("$")) {
                            arrayList5.add(ItemView.button(i5 + 1, str.startsWith("$") ? 2131231969 : 2131232036, str.substring(1)));
                        }
                    }
                    // This id-0 button is added whenever any tags exist, even if none of them had
                    // a matching prefix.
                    arrayList5.add(ItemView.button(0, 2131232345, LocaleController.getString(2131751658, null)));
                }
                return;
            }
            case 13: {
                FeedLoader feedLoader = (FeedLoader) this.target;
                ArrayList arrayList6 = (ArrayList) object;
                ItemList itemList2 = (ItemList) object2;
                ArrayList messages = feedLoader.messages;
                SearchPostsResult searchPostsResult;
                boolean hasTop;
                // The top header needs showTop and a search result with at least one item.
                if (feedLoader.showTop && (searchPostsResult = feedLoader.searchResult) != null && searchPostsResult.items.size() > 0) {
                    hasTop = true;
                } else {
                    hasTop = false;
                }
                if (hasTop) {
                    PostsResult headerResult = feedLoader.searchResult;
                    int viewType = FeedHeaderItem.viewType;
                    ItemView headerItem = ItemView.of(FeedHeaderItem.class);
                    headerItem.object = headerResult;
                    arrayList6.add(headerItem);
                }
                boolean headerWasShown = feedLoader.headerShown;
                feedLoader.headerShown = hasTop;
                // Message rows are numbered from 1, in the order they appear in messages.
                for (int i6 = 0; i6 < messages.size(); i6++) {
                    MessageObject messageItem = (MessageObject) messages.get(i6);
                    ItemView item = new ItemView(33);
                    item.id = i6 + 1;
                    item.object = messageItem;
                    arrayList6.add(item);
                }
                // Three loading placeholders (ids -2, -3, -4) stay at the end while a load is
                // running or more pages remain.
                if (feedLoader.loading || !feedLoader.endReached) {
                    arrayList6.add(ItemView.loading(-2, 1));
                    arrayList6.add(ItemView.loading(-3, 1));
                    arrayList6.add(ItemView.loading(-4, 1));
                }
                if (!headerWasShown && hasTop) {
                    AndroidUtilities.runOnUIThread(new DeferredAction(feedLoader, (byte) 18));
                }
                return;
            }
            case 14: {
                BitmapHolder bitmapHolder = (BitmapHolder) this.target;
                Bitmap bitmap2 = (Bitmap) object;
                Bitmap bitmap3 = (Bitmap) object2;
                ListSettings listSettings = bitmapHolder.listSettings;
                // Restores full opacity to the content view first, whatever else this callback
                // does.
                listSettings.contentView.setAlpha(1.0f);
                // The first bitmap is kept only when keepBitmap is set. The second bitmap goes to
                // the thumbnail when there is one.
                if (listSettings.keepBitmap) {
                    bitmapHolder.bitmap = bitmap2;
                }
                ThumbnailDrawable thumbnailDrawable = listSettings.thumbnail;
                if (thumbnailDrawable != null) {
                    thumbnailDrawable.setBitmap(bitmap3);
                    ImageUtils.bind(listSettings.thumbnail, bitmapHolder);
                    View view = listSettings.overlayView;
                    if (view != null) {
                        view.invalidate();
                    }
                }
                return;
            }
            case 15: {
                ToneComposer toneComposer = (ToneComposer) this.target;
                TL_aicompose.Tones tones = (TL_aicompose.Tones) object;
                TLRPC.TL_error tL_error2 = (TLRPC.TL_error) object2;
                // Marks the request as finished before the reply is looked at, so the composer's
                // state resets on success and on failure alike.
                toneComposer.onRequestDone();
                if (tones instanceof TL_aicompose.TL_tones) {
                    TL_aicompose.TL_tones tL_tones = (TL_aicompose.TL_tones) tones;
                    MessagesController.getInstance(toneComposer.currentAccount).putUsers(tL_tones.users, false);
                    org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.getLastFragment();
                    // Only the first tone in the reply is shown, and only when a fragment is on
                    // screen to host the dialog.
                    if (lastFragment != null && !tL_tones.tones.isEmpty()) {
                        TL_aicompose.AiComposeTone aiComposeTone = tL_tones.tones.get(0);
                        new ToneDialog(lastFragment.getContext(), aiComposeTone, lastFragment.getResourceProvider()).show();
                    }
                } else if (tL_error2 != null) {
                    // An invalid slug gets its own alert, matched ignoring case. Any other error
                    // is shown through the alert host's generic error display.
                    if ("AICOMPOSE_TONE_SLUG_INVALID".equalsIgnoreCase(tL_error2.text)) {
                        ErrorAlerts.show(null, 2131754971, ToneComposer.getAlertHost(), 2131820620, 36);
                    } else {
                        ToneComposer.getAlertHost().showError(tL_error2, false);
                    }
                }
                return;
            }
            case 16: {
                SheetOptions sheetOptions = (SheetOptions) this.target;
                ArrayList arrayList7 = (ArrayList) object;
                ItemList itemList3 = (ItemList) object2;
                String str2 = LocaleController.getString(2131752398, null);
                String str3 = LocaleController.getString(2131752392, null);
                ItemView header = new ItemView(2);
                header.text = str2;
                header.subtitle = str3;
                header.animationRes = 2131820549;
                arrayList7.add(header);
                arrayList7.add(ItemView.asView(sheetOptions.previewView));
                arrayList7.add(ItemView.shadow(null));
                ItemView checkItem = ItemView.asCheck(1, LocaleController.getString(2131752391, null));
                checkItem.setChecked(sheetOptions.selectedItem != null);
                arrayList7.add(checkItem);
                if (sheetOptions.selectedItem != null) {
                    arrayList7.add(ItemView.asView(sheetOptions.selectedView));
                }
                arrayList7.add(ItemView.shadow(null));
                sheetOptions.canSave = sheetOptions.owner != null && (sheetOptions.selectedItem != null || !TextUtils.isEmpty(sheetOptions.text));
                if (sheetOptions.canSave) {
                    ItemView e3 = ItemView.asText(2, LocaleController.getString(2131752396, null));
                    e3.destructive = true;
                    arrayList7.add(e3);
                    arrayList7.add(ItemView.shadow(null));
                }
                sheetOptions.updateState(true);
                return;
            }
            case 17: {
                LoginHolder loginHolder = (LoginHolder) this.target;
                TLRPC.auth_Authorization auth_authorization = (TLRPC.auth_Authorization) object;
                TLRPC.TL_error tL_error3 = (TLRPC.TL_error) object2;
                LoginPage loginPage = loginHolder.loginPage;
                // Clears the in-progress flag before branching, so a new request can start after
                // either outcome.
                loginHolder.requestInProgress = false;
                if (auth_authorization instanceof TLRPC.TL_auth_authorization) {
                    loginHolder.onSuccess();
                    loginPage.finishProgress(false, true);
                    // After success, the follow-up runs 150 ms later, once the progress has been
                    // finished.
                    loginHolder.postDelayed(new DelayedAction(loginHolder, auth_authorization, (byte) 12), 150L);
                    return;
                }
                loginPage.cancelProgress(false, true);
                // Errors are matched by substring, in this order. An expired code also resets the
                // holder and goes back to page 0, and anything unmatched shows the server's raw
                // error text.
                if (tL_error3.text.contains("PHONE_NUMBER_INVALID")) {
                    loginPage.showAlert(LocaleController.getString(2131744195, null), LocaleController.getString(2131747983, "InvalidPhoneNumber"));
                } else if (tL_error3.text.contains("PHONE_CODE_EMPTY") || tL_error3.text.contains("PHONE_CODE_INVALID")) {
                    loginPage.showAlert(LocaleController.getString(2131744195, null), LocaleController.getString(2131747988, "InvalidCode"));
                } else if (tL_error3.text.contains("PHONE_CODE_EXPIRED")) {
                    loginHolder.reset(true);
                    loginPage.setPage(0, true, null, true);
                    loginPage.showAlert(LocaleController.getString(2131744195, null), LocaleController.getString(2131751571, "CodeExpired"));
                } else if (tL_error3.text.contains("FIRSTNAME_INVALID")) {
                    loginPage.showAlert(LocaleController.getString(2131744195, null), LocaleController.getString(2131747987, "InvalidFirstName"));
                } else if (tL_error3.text.contains("LASTNAME_INVALID")) {
                    loginPage.showAlert(LocaleController.getString(2131744195, null), LocaleController.getString(2131747985, "InvalidLastName"));
                } else {
                    loginPage.showAlert(LocaleController.getString(2131744195, null), tL_error3.text);
                }
                return;
            }
            case 18: {
                AccountHost accountHost = (AccountHost) this.target;
                TLRPC.contacts_TopPeers contacts_toppeers = (TLRPC.contacts_TopPeers) object;
                TLRPC.TL_error tL_error4 = (TLRPC.TL_error) object2;
                if (contacts_toppeers instanceof TLRPC.TL_contacts_topPeers) {
                    TLRPC.TL_contacts_topPeers tL_contacts_topPeers = (TLRPC.TL_contacts_topPeers) contacts_toppeers;
                    accountHost.getMessagesController().putUsers(tL_contacts_topPeers.users, false);
                    accountHost.getMessagesController().putChats(tL_contacts_topPeers.chats, false);
                    // Load times are stored in whole seconds since the epoch.
                    int currentTimeMillis = (int) (System.currentTimeMillis() / 1000L);
                    for (int i8 = 0; i8 < tL_contacts_topPeers.categories.size(); i8++) {
                        TLRPC.TL_topPeerCategoryPeers tL_topPeerCategoryPeers = tL_contacts_topPeers.categories.get(i8);
                        TLRPC.TopPeerCategory topPeerCategory = tL_topPeerCategoryPeers.category;
                        ArrayList<TLRPC.TL_topPeer> arrayList8 = tL_topPeerCategoryPeers.peers;
                        if (topPeerCategory instanceof TLRPC.TL_topPeerCategoryBotsInline) {
                            accountHost.inlineBots = arrayList8;
                            accountHost.getUserConfig().inlineBotsLoadTime = currentTimeMillis;
                        } else if (topPeerCategory instanceof TLRPC.TL_topPeerCategoryBotsApp) {
                            accountHost.appBots = arrayList8;
                            accountHost.getUserConfig().appBotsLoadTime = currentTimeMillis;
                        } else if (topPeerCategory instanceof TLRPC.TL_topPeerCategoryBotsGuestChat) {
                            accountHost.guestChatBots = arrayList8;
                            accountHost.getUserConfig().guestChatBotsLoadTime = currentTimeMillis;
                        } else {
                            accountHost.topPeers = arrayList8;
                            long selfId = accountHost.getUserConfig().getUserId();
                            for (int i9 = 0; i9 < accountHost.topPeers.size(); i9++) {
                                TLRPC.TL_topPeer tL_topPeer = (TLRPC.TL_topPeer) accountHost.topPeers.get(i9);
                                if (tL_topPeer.peer.user_id == selfId || accountHost.getMessagesController().restrictedUserIds.contains(tL_topPeer.peer.user_id) && !FeatureFlags.showRestricted) {
                                    accountHost.topPeers.remove(i9);
                                    // Steps the index back after a removal so the element that
                                    // moved into this slot is checked too.
                                    i9--;
                                }
                            }
                            accountHost.getUserConfig().topPeersLoadTime = (int) (System.currentTimeMillis() / 1000L);
                        }
                    }
                    // The config is saved once, after every category has been applied, and the
                    // four notifications are posted after the in-memory update.
                    accountHost.getUserConfig().saveConfig(false);
                    accountHost.updateTopPeers();
                    NotificationCenter notificationCenter = accountHost.getNotificationCenter();
                    int topPeersLoaded = NotificationCenter.topPeersLoaded;
                    notificationCenter.postNotification(84);
                    NotificationCenter notificationCenter1 = accountHost.getNotificationCenter();
                    int inlineBotsLoaded = NotificationCenter.inlineBotsLoaded;
                    notificationCenter1.postNotification(85);
                    NotificationCenter notificationCenter2 = accountHost.getNotificationCenter();
                    int appBotsLoaded = NotificationCenter.appBotsLoaded;
                    notificationCenter2.postNotification(86);
                    NotificationCenter notificationCenter3 = accountHost.getNotificationCenter();
                    int guestChatBotsLoaded = NotificationCenter.guestChatBotsLoaded;
                    notificationCenter3.postNotification(87);
                    // Persists the reply on the storage queue instead of the calling thread.
                    accountHost.getMessagesStorage().storageQueue.postRunnable(new StorageTask(accountHost, tL_contacts_topPeers, (byte) 2));
                } else if (contacts_toppeers instanceof TLRPC.TL_contacts_topPeersDisabled) {
                    // Disabled top peers turn off contact suggestions, record when that happened
                    // and clear the stored peers.
                    accountHost.getUserConfig().suggestContacts = false;
                    accountHost.getUserConfig().topPeersDisabledTime = (int) (System.currentTimeMillis() / 1000L);
                    accountHost.getUserConfig().saveConfig(false);
                    accountHost.clearTopPeers();
                }
                return;
            }
            case 19: {
                PreviewHost previewHost = (PreviewPage) this.target;
                Integer from = (Integer) object;
                Integer to = (Integer) object2;
                // Keeps only the latest range. Updates that arrive close together overwrite the
                // pending values, and each one schedules a run 60 ms later.
                previewHost.pendingFrom = from;
                previewHost.pendingTo = to;
                AndroidUtilities.runOnUIThread(new PendingUpdate(previewHost, (byte) 8), 60L);
                return;
            }
            case 20: {
                MessageLookup messageLookup = (MessageLookup) this.target;
                TLRPC.messages_Messages messages = (TLRPC.messages_Messages) object;
                // Falls back to message id 0 on an error, a null reply or an empty list, so the UI
                // callback always gets a value.
                int messageId = 0;
                if ((TLRPC.TL_error) object2 == null && messages != null) {
                    ArrayList<TLRPC.Message> messageList = messages.messages;
                    if (messageList != null && !messageList.isEmpty()) {
                        messageId = messages.messages.get(0).id;
                    }
                }
                AndroidUtilities.runOnUIThread(new ResultAction(messageLookup, messageId, (byte) 1));
                return;
            }
            case 21: {
                BoolCallback boolCallback = (BoolCallback) this.target;
                TLRPC.Updates updates = (TLRPC.Updates) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                // The Updates payload is never read. Success is reported as a TL_boolTrue so the
                // callback sees a plain yes or no.
                if (tL_error != null) {
                    boolCallback.onResult(null, tL_error);
                } else {
                    boolCallback.onResult(new TLRPC.TL_boolTrue(), null);
                }
                return;
            }
            case 22: {
                WebSettingsCallback webSettingsCallback = (WebSettingsCallback) this.target;
                TL_account.WebBrowserSettings settings = (TL_account.WebBrowserSettings) object;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object2;
                // Hash value sent with the not-modified and error results, since neither of them
                // carries a real hash.
                Long emptyHash = 0L;
                if (settings instanceof TL_account.TL_webBrowserSettings) {
                    TL_account.TL_webBrowserSettings browserSettings = (TL_account.TL_webBrowserSettings) settings;
                    // New settings come with false for the first flag, their own hash and true for
                    // the last flag. Not-modified replies get true for both flags and hash 0.
                    webSettingsCallback.onResult(Boolean.FALSE, browserSettings, browserSettings.hash, Boolean.TRUE);
                } else if (settings instanceof TL_account.TL_webBrowserSettingsNotModified) {
                    Boolean notModified = Boolean.TRUE;
                    webSettingsCallback.onResult(notModified, null, emptyHash, notModified);
                } else {
                    FileLog.d("getting web settings error "
                            .concat(tL_error != null ? tL_error.code + " " + tL_error.text : ""));
                    Boolean notModified = Boolean.FALSE;
                    boolean retry = true;
                    if (tL_error != null) {
                        int code = tL_error.code;
                        // Error codes -2000 and -2001 set the last flag to false. Every other
                        // failure, including a missing error object, leaves it true.
                        if (code == -2000 || code == -2001) {
                            retry = false;
                        }
                    }
                    webSettingsCallback.onResult(notModified, null, emptyHash, retry);
                }
                return;
            }
            case 23: {
                SingleViewFiller singleViewFiller = (SingleViewFiller) this.target;
                ArrayList arrayList = (ArrayList) object;
                ItemList itemList = (ItemList) object2;
                // Appends the content view as the only row. The ItemList argument is not used.
                arrayList.add(ItemView.asView(singleViewFiller.contentView));
                return;
            }
            case 24: {
                ItemMenuHost itemMenuHost = (ItemMenuHost) this.target;
                long longValue = (Long) object;
                // Builds a popup anchored to the given view, on a rounded 16dp background.
                ListSettings popup = ListSettings.create(itemMenuHost, (View) object2);
                popup.setPopupBackground(ThemeColors.createRoundRect(AndroidUtilities.dp(16.0f), itemMenuHost.getThemedColor(ThemeColors.keyMenuBackground)));
                popup.gravity = 51;
                popup.setMode(5);
                // Both menu actions carry the same long value and are told apart only by their
                // selector byte, 0 or 1.
                popup.addItem(2131232529, LocaleController.getString(2131746765, null), new MenuAction(itemMenuHost, longValue, (byte) 0), false);
                popup.addItem(2131232782, LocaleController.getString(2131746232, null), new MenuAction(itemMenuHost, longValue, (byte) 1), false);
                popup.show();
                return;
            }
            case 25: {
                TransferSheet transferSheet = (TransferSheet) this.target;
                TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) object;
                String error = (String) object2;
                TextView feeView = transferSheet.feeView;
                // Clears the pending fee request whatever the outcome.
                transferSheet.feeRequest = null;
                long fee;
                // Only a positive fee is stored and shown. A missing transaction or a zero fee
                // hides the fee view and leaves the earlier value of fee in place.
                if (transaction != null && (fee = transaction.fee) > 0L) {
                    transferSheet.fee = fee;
                    feeView.setText(LocaleController.formatString(2131748753, null, null, TonFormatter.format(fee)));
                } else {
                    feeView.setVisibility(8);
                }
                // When the user tapped send while the fee was loading, the timeout is cancelled,
                // the button stops loading and the send goes ahead, whether or not a fee was
                // obtained.
                if (transferSheet.sendPending) {
                    transferSheet.sendPending = false;
                    AndroidUtilities.cancelRunOnUIThread(transferSheet.sendTimeout);
                    transferSheet.sendButton.setLoading(false);
                    transferSheet.send();
                }
                return;
            }
            case 26: {
                ListFiller listFiller = (ListFiller) this.target;
                ArrayList arrayList = (ArrayList) object;
                ItemList itemList = (ItemList) object2;
                // Only the item list is passed on. The ItemList argument is not used.
                listFiller.fillList(arrayList);
                return;
            }
            case 27: {
                RangeListSettings rangeListSettings = (RangeListSettings) this.target;
                ArrayList arrayList = (ArrayList) object;
                ItemList itemList = (ItemList) object2;
                ArrayList entries = rangeListSettings.entries;
                String title = LocaleController.getString(2131752454, null);
                // The toggle row uses id -1 and shows the current enabled state. With the toggle
                // off, nothing follows except one shadow.
                ItemView toggle = new ItemView(9);
                toggle.id = -1;
                toggle.text = title;
                toggle.setChecked(rangeListSettings.enabled);
                arrayList.add(toggle);
                arrayList.add(ItemView.shadow(null));
                if (rangeListSettings.enabled) {
                    for (int i = 0; i < entries.size(); i++) {
                        // A shadow separates consecutive entries but does not come before the
                        // first one.
                        if (i > 0) {
                            arrayList.add(ItemView.shadow(null));
                        }
                        RangeEntry entry = (RangeEntry) entries.get(i);
                        if (!rangeListSettings.isReadOnly()) {
                            // three rows per entry: start, end and remove
                            int baseId = i * 3;
                            arrayList.add(ItemView.asValue(LocaleController.getString(2131752453, null), RangeEntry.format(entry.start), baseId));
                            arrayList.add(ItemView.asValue(LocaleController.getString(2131752459, null), RangeEntry.format(entry.end), baseId + 1));
                            ItemView removeItem = ItemView.asText(baseId + 2, LocaleController.getString(2131744517, null));
                            removeItem.destructive = true;
                            arrayList.add(removeItem);
                        }
                    }
                    // The add button (id -2) is shown only when canAdd allows it. The closing
                    // shadow with its caption is always added while the list is enabled.
                    if (rangeListSettings.canAdd()) {
                        arrayList.add(ItemView.shadow(null));
                        ItemView addItem = ItemView.button(-2, 2131232067, LocaleController.getString(2131752460, null));
                        addItem.accent = true;
                        arrayList.add(addItem);
                    }
                    arrayList.add(ItemView.shadow(LocaleController.getString(2131752455, null)));
                }
                return;
            }
            case 28: {
                StoryAreaHandler storyAreaHandler = (StoryAreaHandler) this.target;
                // Builds the area from the media and its media area description, then adds it to
                // the handler.
                storyAreaHandler.addArea(storyAreaHandler.createArea((TLRPC.MessageMedia) object, (TL_stories.MediaArea) object2));
                return;
            }
            default: {
                // Every type outside 0 to 28 ends up here, so the target must be a BlurTarget. The
                // arguments are passed to onBitmapReady in the opposite order, Float first and
                // then the Bitmap.
                BlurTarget blurTarget = (BlurTarget) this.target;
                Bitmap bitmap = (Bitmap) object;
                blurTarget.onBitmapReady((Float) object2, bitmap);
                return;
            }
        }
    }

    /**
     * General constructor. The caller picks the branch by type and must supply a target of the
     * class that branch casts to.
     */
    public WalletResultHandler(Object target, byte type) {
        this.type = type;
        this.target = target;
    }
}
