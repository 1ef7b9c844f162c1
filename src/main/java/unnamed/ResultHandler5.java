/*
 * Routes two-argument callbacks to many different owners from one class: each instance holds a
 * target and a byte kind, and accept switches on the kind, casts the target and both arguments to
 * the types that branch expects, and acts on them. Most branches handle a network reply paired
 * with a TLRPC.TL_error, some append ItemHolder3 rows to the ArrayList passed as the first
 * argument, and a few receive a bitmap pair for previews or blurred backgrounds. The kind chosen
 * at construction must match the runtime type of the target, because the cast inside the branch is
 * the only check. No state is shared between branches beyond the target each one is given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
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
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.FragmentContextView;
import org.telegram.ui.LaunchActivity;

/**
 * Each kind value picks one branch of accept. The target is typed Object so that one class can
 * serve all these owners, and the cast at the top of each branch is the only type check.
 */
public final class ResultHandler5 implements BiConsumerCallback {
    /**
     * Values 0 through 28 have their own cases. Any other value falls to the default branch, which
     * then needs an InfoListFragment target.
     */
    public final byte kind;
    /**
     * The chosen branch casts this to its own owner type, so a target of the wrong type throws
     * ClassCastException when accept runs, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without checking them; nothing ties kind to the target's type until
     * accept casts it.
     */
    public ResultHandler5(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind = 6
    public ResultHandler5(org.telegram.ui.Wallet.c wallet, FeeCallback cb) {
        // Fixes kind at 6 and keeps only the callback as target, which matches the FeeCallback
        // cast in case 6.
        this.kind = 6;
        this.target = cb;
    }

    /**
     * Every branch ends with break or return and nothing follows the switch, so the two are
     * equivalent here. Both arguments arrive as Object, and the caller must pass the types the
     * selected branch casts them to.
     */
    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            case 0: {
                FragmentContextView fragmentContextView = (FragmentContextView) target;
                Float progress = (Float) first;
                Boolean finished = (Boolean) second;
                float[] values = FragmentContextView.t1;
                fragmentContextView.X0 = !finished;
                MediaController controller = MediaController.getInstance();
                boolean music = fragmentContextView.q0;
                // The unboxed slider value goes through the linear map on the next line, so a
                // progress of 0.5 gives 0.5 * 2.8 + 0.2 = 1.6 and a progress of 1.0 gives 3.0.
                float floatValue = progress;
                // maps the 0..1 slider position to a 0.2..3.0 playback speed
                controller.setPlaybackSpeed(music, floatValue * 2.8f + 0.2f);
            }
            break;

            case 1: {
                PreviewLoader previewLoader = (PreviewLoader) target;
                // Dispatches only when first is a PhotoEntry and resultFlag is still null. Any
                // other first value, or a resultFlag that is already set, is dropped without any
                // call.
                if (first != null && (Boolean) previewLoader.resultFlag == null && first instanceof MediaController.PhotoEntry) {
                    MediaAttachDispatcher dispatcher = (MediaAttachDispatcher) previewLoader.dispatcher;
                    // With no dispatcher set, the photo entry is dropped as well.
                    if (dispatcher != null) {
                        dispatcher.dispatch((MediaController.PhotoEntry) first);
                    }
                }
            }
            break;

            case 2: {
                GiftAuctionController auctionController = (GiftAuctionController) target;
                TL_payments.StarGiftActiveAuctions starGiftActiveAuctions = (TL_payments.StarGiftActiveAuctions) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                // A null response or any error ends the branch with no change. Only the
                // TL_starGiftActiveAuctions subtype is applied below, and other subtypes are
                // ignored.
                if (starGiftActiveAuctions == null || error != null) {
                    break;
                }
                if (starGiftActiveAuctions instanceof TL_payments.TL_starGiftActiveAuctions) {
                    TL_payments.TL_starGiftActiveAuctions activeAuctions = (TL_payments.TL_starGiftActiveAuctions) starGiftActiveAuctions;
                    // Users and chats from the response are stored first, and then each auction
                    // state is applied in list order with its gift, state and user_state.
                    auctionController.getMessagesController().putUsers(activeAuctions.users, false);
                    auctionController.getMessagesController().putChats(activeAuctions.chats, false);
                    ArrayList<TL_stars.TL_StarGiftActiveAuctionState> auctions = activeAuctions.auctions;
                    int size = auctions.size();
                    for (int i = 0; i < size; i++) {
                        TL_stars.TL_StarGiftActiveAuctionState state = auctions.get(i);
                        auctionController.applyAuction(state.gift, state.state, state.user_state);
                    }
                }
            }
            break;

            case 3: {
                GiftDialogInfo giftDialogInfo = (GiftDialogInfo) target;
                ArrayList arrayList = (ArrayList) first;
                ((BaseSearchFragment) second).dirty = true;
                // Rebuilds the gift recipient list into first. The dirty flag on the second
                // argument is set before this check, so it is set even when showList is false and
                // no rows are added.
                if (giftDialogInfo.showList) {
                    int topActionBarHeight = ActionBar.getCurrentActionBarHeight();
                    // The list opens with a spacer as tall as the action bar plus 8dp. The same
                    // sum is subtracted again when the bottom filler is sized, so the spacer does
                    // not count against the content.
                    arrayList.add(ItemHolder3.space(AndroidUtilities.dp(8.0f) + topActionBarHeight));
                    // Pixel height of the rows added below. It sizes the bottom filler at the end
                    // of this branch.
                    int contentHeight;
                    // A non-empty searchQuery switches to search results; an empty one builds the
                    // default sectioned list further down.
                    if (!TextUtils.isEmpty(giftDialogInfo.searchQuery)) {
                        if (giftDialogInfo.searchUsers.isEmpty() && giftDialogInfo.searchChats.isEmpty()) {
                            // When there are no hits and searchRequestId is non-negative, a header
                            // and three flicker rows are shown, sized dp(168), that is 56dp per
                            // row, plus the header height. Otherwise an empty-state item with a
                            // fixed dp(200) is shown.
                            if (giftDialogInfo.searchRequestId >= 0) {
                                int headerHeight = GiftDialogInfo.addHeader(null, arrayList);
                                for (int i = 0; i < 3; i++) {
                                    arrayList.add(ItemHolder3.flicker(i, 6));
                                }
                                contentHeight = AndroidUtilities.dp(168.0f) + headerHeight;
                            } else {
                                String message = LocaleController.getString(2131746684, null);
                                arrayList.add(EmptyStateItem.create(LocaleController.getString(2131743964, null), message));
                                contentHeight = AndroidUtilities.dp(200.0f);
                            }
                        } else {
                            // addEntries returns the pixel height it added. Users are added under
                            // section id 1 with no title, and the chat header is added before the
                            // first chat only when the user list was empty.
                            int usersHeight = giftDialogInfo.addEntries(arrayList, 1, null, giftDialogInfo.searchUsers, null);
                            boolean noUsers = giftDialogInfo.searchUsers.isEmpty();
                            ArrayList chats = giftDialogInfo.searchChats;
                            int chatsHeight = 0;
                            for (int i = 0; i < chats.size(); i++) {
                                if (i == 0 && noUsers) {
                                    chatsHeight += GiftDialogInfo.addHeader(null, arrayList);
                                }
                                TLRPC.Chat chat = (TLRPC.Chat) chats.get(i);
                                ItemHolder3 chatItem = ItemHolder3.ofFactory(ChatCellFactory.class);
                                chatItem.id = 1;
                                // Chat rows carry the negated chat id as dialogId, so a chat with
                                // id 42 gets dialogId -42. Each chat row counts as dp(56) toward
                                // chatsHeight.
                                chatItem.dialogId = -chat.id;
                                chatItem.object = chat;
                                arrayList.add(chatItem);
                                chatsHeight += AndroidUtilities.dp(56.0f);
                            }
                            contentHeight = usersHeight + chatsHeight;
                        }
                    } else {
                        // Default list. The account's own full user is read; if it is not cached,
                        // a load is requested, but this pass still sees null and so skips the
                        // birthday row below.
                        TLRPC.UserFull userFull = MessagesController.getInstance(giftDialogInfo.accountId).getUserFull(UserConfig.getInstance(giftDialogInfo.accountId).getClientUserId());
                        if (userFull == null) {
                            MessagesController.getInstance(giftDialogInfo.accountId).loadFullUser(UserConfig.getInstance(giftDialogInfo.accountId).getCurrentUser(), 0, true, null);
                        }
                        int itemsHeight;
                        // Export options add up to two rows. The list size is recorded first so
                        // that the rows actually added can be counted afterwards.
                        if (giftDialogInfo.exportOptions != null) {
                            int size = arrayList.size();
                            if (giftDialogInfo.exportOptions.showNft) {
                                IconDrawable nftIcon = giftDialogInfo.nftIcon;
                                if (nftIcon == null) {
                                    // Icons are created once and cached on giftDialogInfo, so
                                    // later rebuilds reuse them instead of creating them again.
                                    nftIcon = giftDialogInfo.createIcon(2131231206, Theme.getColor(Theme.iconColorKey, giftDialogInfo.accountNum));
                                    giftDialogInfo.nftIcon = nftIcon;
                                }
                                String title = LocaleController.getString(2131749255, null);
                                ItemHolder3 nftItem = ItemHolder3.ofFactory(ChatCellFactory2.class);
                                // Export rows use fixed negative ids: -97 here, -98 and -99 for
                                // the two variants below.
                                nftItem.id = -97;
                                nftItem.iconDrawable = nftIcon;
                                nftItem.text = title;
                                nftItem.subtext = null;
                                arrayList.add(nftItem);
                            }
                            ExportOptions exportOptions = giftDialogInfo.exportOptions;
                            if (exportOptions.showTon) {
                                // A positive unlockSeconds becomes a formatted duration subtitle.
                                // Zero or a negative value leaves it null, and only then can the
                                // address subtitle below replace it.
                                int unlockSeconds = exportOptions.unlockSeconds;
                                CharSequence subtitle;
                                if (unlockSeconds > 0) {
                                    subtitle = LocaleController.formatDuration(unlockSeconds, "Gift2ExportTONUnlocksIn");
                                } else {
                                    subtitle = null;
                                }
                                // The enabled flag of walletConfig chooses between the row with id
                                // -98 and the fallback row with id -99. Both rows take the same
                                // subtitle.
                                if (MessagesController.getInstance(giftDialogInfo.accountId).appConfig.walletConfig.enabled) {
                                    if (giftDialogInfo.tonIcon == null) {
                                        giftDialogInfo.tonIcon = giftDialogInfo.createIcon(2131231273, Theme.getColor(Theme.iconColorKey, giftDialogInfo.accountNum));
                                    }
                                    // The returned string is only shown when no unlock subtitle
                                    // exists and it has at least 20 characters, the minimum the
                                    // substring indices below need.
                                    String address = org.telegram.ui.Wallet.c.C(giftDialogInfo.accountId).x();
                                    if (subtitle == null && address != null && address.length() >= 20) {
                                        int color = Theme.getColor(Theme.addressColorKey, giftDialogInfo.accountNum);
                                        int length = address.length();
                                        // the address is shown in five spans, the middle one marked separately
                                        String[] parts = new String[5];
                                        // For a 48-character string, the parts are characters 0–4,
                                        // 4–8, 8–10 joined with 38–40, 40–44, and 44–48. That
                                        // shows 20 characters and leaves out the 28 between index
                                        // 10 and 38. At exactly 20 characters the pieces meet and
                                        // nothing is left out.
                                        parts[0] = address.substring(0, 4);
                                        parts[1] = address.substring(4, 8);
                                        parts[2] = address.substring(8, 10).concat(address.substring(length - 10, length - 8));
                                        parts[3] = address.substring(length - 8, length - 4);
                                        parts[4] = address.substring(length - 4, length);
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        for (int i = 0; i < 5; i++) {
                                            // Each part gets its own AddressSpan with flag 33
                                            // (SPAN_EXCLUSIVE_EXCLUSIVE) over exactly the
                                            // characters just appended. Only index 2, the joined
                                            // middle part, gets true as the second argument.
                                            int start = builder.length();
                                            builder.append(parts[i]);
                                            builder.setSpan(new AddressSpan(color, i == 2), start, builder.length(), 33);
                                        }
                                        subtitle = builder;
                                    }
                                    IconDrawable tonIcon = giftDialogInfo.tonIcon;
                                    String title = LocaleController.getString(2131749252, null);
                                    ItemHolder3 tonItem = ItemHolder3.ofFactory(ChatCellFactory2.class);
                                    tonItem.id = -98;
                                    tonItem.iconDrawable = tonIcon;
                                    tonItem.text = title;
                                    tonItem.subtext = subtitle;
                                    arrayList.add(tonItem);
                                } else {
                                    IconDrawable walletIcon = giftDialogInfo.walletIcon;
                                    if (walletIcon == null) {
                                        // -16777216 is 0xFF000000, opaque black, where the other
                                        // two icons take a theme color.
                                        walletIcon = giftDialogInfo.createIcon(2131231299, -16777216);
                                        giftDialogInfo.walletIcon = walletIcon;
                                    }
                                    String title = LocaleController.getString(2131749125, null);
                                    ItemHolder3 walletItem = ItemHolder3.ofFactory(ChatCellFactory2.class);
                                    walletItem.id = -99;
                                    walletItem.iconDrawable = walletIcon;
                                    walletItem.text = title;
                                    walletItem.subtext = subtitle;
                                    arrayList.add(walletItem);
                                }
                            }
                            // Each export row counts as 56dp. With both rows added the size grows
                            // by 2, giving dp(112); with no rows added it gives 0.
                            itemsHeight = (arrayList.size() - size) * AndroidUtilities.dp(56.0f);
                        } else {
                            itemsHeight = 0;
                        }
                        // The birthday row needs all of these: not restricted, no target peer, no
                        // export options, a loaded full user, and no birthday set on it. It adds
                        // 50dp.
                        if (!giftDialogInfo.restricted && giftDialogInfo.targetPeer == null && giftDialogInfo.exportOptions == null && userFull != null && userFull.birthday == null) {
                            ItemHolder3 birthdayItem = ItemHolder3.button(1, 2131231954, LocaleController.getString(2131748532, null));
                            birthdayItem.highlighted = true;
                            arrayList.add(birthdayItem);
                            itemsHeight += AndroidUtilities.dp(50.0f);
                        }
                        // Three group sections follow with section ids 2, 3 and 4, each with its
                        // own title. Their returned heights are added to itemsHeight.
                        if (giftDialogInfo.groups != null) {
                            String title = LocaleController.getString(2131753527, null);
                            ArrayList primary = giftDialogInfo.groups.primary;
                            itemsHeight = itemsHeight + giftDialogInfo.addEntries(arrayList, 2, title, primary, null)
                                    + giftDialogInfo.addEntries(arrayList, 3, LocaleController.getString(2131753520, null), giftDialogInfo.groups.secondary, null)
                                    + giftDialogInfo.addEntries(arrayList, 4, LocaleController.getString(2131753521, null), giftDialogInfo.groups.others, null);
                        }
                        TLRPC.User currentUser = UserConfig.getInstance(giftDialogInfo.accountId).getCurrentUser();
                        // The self row uses the same conditions as the birthday row, except that
                        // it needs the current user instead of the full user. The user is wrapped
                        // in a one-element list for addEntries under section id 5.
                        if (!giftDialogInfo.restricted && giftDialogInfo.targetPeer == null && giftDialogInfo.exportOptions == null && currentUser != null) {
                            ArrayList selfList = new ArrayList<>(1);
                            selfList.add(currentUser);
                            itemsHeight += giftDialogInfo.addEntries(arrayList, 5, LocaleController.getString(2131749247, null), selfList, LocaleController.getString(2131749248, null));
                        }
                        MessagesController accountController = MessagesController.getInstance(giftDialogInfo.accountId);
                        ArrayList users = new ArrayList<>();
                        ArrayList topPeers = giftDialogInfo.topPeers;
                        int topPeersCount = topPeers.size();
                        // Top peers are kept unless the user is unknown, is self, is excluded by
                        // UserUtils, or already belongs to a group section, so no user appears
                        // both in a group and in the recent list.
                        for (int i = 0; i < topPeersCount; i++) {
                            TLRPC.User user = accountController.getUser(((TLRPC.TL_topPeer) topPeers.get(i)).peer.user_id);
                            if (user != null && !user.self && !UserUtils.isExcluded(user)) {
                                long id = user.id;
                                PeerGroups groups = giftDialogInfo.groups;
                                if (groups != null && groups.contains(id)) {
                                    continue;
                                }
                                users.add(user);
                            }
                        }
                        // Extra users are shown only if their id is not among the kept top peers
                        // or the contacts. They go under section id 7 and are appended before the
                        // recent section, so they appear above it.
                        if (!giftDialogInfo.extraUsers.isEmpty()) {
                            HashSet shownIds = new HashSet<>();
                            int usersCount = users.size();
                            for (int i = 0; i < usersCount; i++) {
                                shownIds.add(((TLRPC.User) users.get(i)).id);
                            }
                            ArrayList contacts = giftDialogInfo.contacts;
                            int contactsCount = contacts.size();
                            for (int i = 0; i < contactsCount; i++) {
                                shownIds.add(((TLRPC.TL_contact) contacts.get(i)).user_id);
                            }
                            ArrayList otherUsers = new ArrayList<>();
                            // The loop iterates the map's values and tests each user id against
                            // the set of boxed ids, so each extra user is checked once.
                            for (TLRPC.User user : (Collection<TLRPC.User>) giftDialogInfo.extraUsers.values()) {
                                if (!shownIds.contains(user.id)) {
                                    otherUsers.add(user);
                                }
                            }
                            itemsHeight += giftDialogInfo.addEntries(arrayList, 7, null, otherUsers, null);
                        }
                        String recentTitle = LocaleController.getString(2131748646, null);
                        // The recent section, id 6, is built from the filtered top peers and added
                        // after the extra users.
                        int recentHeight = giftDialogInfo.addEntries(arrayList, 6, recentTitle, users, null);
                        contentHeight = itemsHeight + recentHeight;
                        long selfId = UserConfig.getInstance(giftDialogInfo.accountId).getClientUserId();
                        // Contact sections take ids from 8 upward in sectionLetters order, so the
                        // first letter gets 8 and the third gets 10. A letter with no entry in
                        // contactsByLetter is skipped.
                        for (int i = 0; i < giftDialogInfo.sectionLetters.size(); i++) {
                            String letter = (String) giftDialogInfo.sectionLetters.get(i);
                            ArrayList letterContacts = (ArrayList) giftDialogInfo.contactsByLetter.get(letter);
                            if (letterContacts != null) {
                                // The users list is reused for each letter, so it is cleared
                                // before refilling.
                                users.clear();
                                int letterCount = letterContacts.size();
                                for (int j = 0; j < letterCount; j++) {
                                    TLRPC.TL_contact contact = (TLRPC.TL_contact) letterContacts.get(j);
                                    long userId = contact.user_id;
                                    // Self and group members are left out, and contacts with no
                                    // known user are skipped. A letter whose contacts are all
                                    // filtered still calls addEntries, with an empty list.
                                    if (userId != selfId) {
                                        PeerGroups groups = giftDialogInfo.groups;
                                        if (groups != null && groups.contains(userId)) {
                                            continue;
                                        }
                                        TLRPC.User user = accountController.getUser(contact.user_id);
                                        if (user != null) {
                                            users.add(user);
                                        }
                                    }
                                }
                                contentHeight += giftDialogInfo.addEntries(arrayList, i + 8, letter.toUpperCase(), users, null);
                            }
                        }
                    }
                    // A shadow row closes the content in every mode: search hits, search
                    // placeholders, empty state and the default list.
                    arrayList.add(ItemHolder3.shadow(null));
                    // Adds 12dp to the content height before computing the free space.
                    int totalHeight = AndroidUtilities.dp(12.0f) + contentHeight;
                    int measuredHeight = giftDialogInfo.listView.getMeasuredHeight();
                    // Before the first layout the list's measured height is 0, so the display
                    // height is used instead. The status bar height is subtracted in both cases.
                    int availableHeight = (measuredHeight <= 0 ? AndroidUtilities.displaySize.y : measuredHeight) - AndroidUtilities.statusBarHeight;
                    int actionBarHeight = ActionBar.getCurrentActionBarHeight();
                    // Example: with available height 2000, a top spacer of 128 and a total of
                    // 1500, free space is 372, and the filler gets dp(2) + 372. A negative result
                    // is clamped to an empty spacer.
                    int freeSpace = availableHeight - (AndroidUtilities.dp(8.0f) + actionBarHeight) - totalHeight;
                    // pads the list up to the visible height
                    arrayList.add(ItemHolder3.space(Math.max(0, AndroidUtilities.dp(2.0f) + freeSpace)));
                }
                return;
            }

            // Hands the list and the second argument to the target's own fillItems unchanged.
            case 4: {
                ((DialogItem2) target).fillItems((ArrayList) first, (BaseSearchFragment) second);
                return;
            }

            case 5: {
                BalanceSP thisDialog = (BalanceSP) target;
                // The reported balance is zero when there is no status, no available_balance, or
                // withdrawal is not enabled. Math.max also turns a negative amount into 0, so -5
                // is reported as 0. The error is passed along as received.
                TLRPC.TL_starsRevenueStatus revenueStatus = (TLRPC.TL_starsRevenueStatus) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                thisDialog.onBalance(Math.max(0L, (revenueStatus == null || revenueStatus.available_balance == null || !revenueStatus.withdrawal_enabled) ? 0L : revenueStatus.available_balance.amount), error);
            }
            break;

            case 6: {
                FeeCallback feeCallback = (FeeCallback) target;
                TL_wallet.walletTransaction walletTransaction = (TL_wallet.walletTransaction) first;
                String str = (String) second;
                // A missing transaction yields a null fee and an error string. When the error
                // string is also null, the text NULL_ERROR is used both in the static call and in
                // the callback.
                if (walletTransaction == null) {
                    org.telegram.ui.Wallet.c.m("emulate disable backup, no transaction: " + (str != null ? str : "NULL_ERROR"));
                    feeCallback.onResult(null, str != null ? str : "NULL_ERROR");
                } else {
                    // On success only the transaction's fee is passed on, with a null error.
                    feeCallback.onResult(walletTransaction.fee, null);
                }
            }
            break;

            case 7: {
                SessionCallback session = (SessionCallback) target;
                TLRPC.Bool bool = (TLRPC.Bool) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                // A null argument means success. Any error, or a reply that is not TL_boolTrue,
                // becomes the text from describeError tagged with the operation name.
                session.onResult((error != null || !(bool instanceof TLRPC.TL_boolTrue)) ? WalletService.describeError(error, "closeSession") : null);
            }
            break;

            case 8: {
                WalletService walletService = (WalletService) target;
                TL_wallet.tonConnectSessions tonConnectSessions = (TL_wallet.tonConnectSessions) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                org.telegram.ui.Wallet.c wallet = walletService.wallet;
                ArrayList loadedSessions = walletService.sessions;
                // The request id is reset to -1 before branching, so it is cleared on success and
                // on failure alike.
                walletService.loadRequestId = -1;
                if (error == null && tonConnectSessions != null) {
                    // On success the stored sessions are replaced, not merged. A response whose
                    // sessions list is null leaves the stored list empty.
                    loadedSessions.clear();
                    ArrayList<TL_wallet.tonConnectSession> receivedSessions = tonConnectSessions.sessions;
                    if (receivedSessions != null) {
                        loadedSessions.addAll(receivedSessions);
                    }
                    wallet.T();
                } else {
                    // On failure the stored sessions are kept, and the return value of
                    // describeError is not used here.
                    WalletService.describeError(error, "getSessions");
                    wallet.T();
                }
            }
            break;

            // Hands the list and the second argument to the target's fillItems, like case 4.
            case 9: {
                ((ChatListAdapterBase) target).fillItems((ArrayList) first, (BaseSearchFragment) second);
                return;
            }

            case 10: {
                PopupDialog popupDialog = (PopupDialog) target;
                ArrayList items = (ArrayList) first;
                // Only a single row is added: the target's headerView wrapped with id -1.
                items.add(ItemHolder3.customWithId(-1, popupDialog.headerView));
                return;
            }

            case 11: {
                HashtagSearchView searchView = (HashtagSearchView) target;
                ArrayList items = (ArrayList) first;
                // The history is copied into a fresh list from the account's HashtagStore, so
                // later changes to the store do not affect the rows built here.
                searchView.history = new ArrayList<>(0);
                searchView.history.addAll(HashtagStore.getInstance(searchView.account).history);
                if (!searchView.history.isEmpty()) {
                    for (int i = 0; i < searchView.history.size(); i++) {
                        String tag = (String) searchView.history.get(i);
                        // Only entries starting with # or $ become rows, with a different icon for
                        // each prefix. substring(1) drops the prefix, so #news is shown as news.
                        // The id i+1 keeps id 0 free for the final row.
                        if (tag.startsWith("#") || tag.startsWith("$")) {
                            items.add(ItemHolder3.button(i + 1, tag.startsWith("$") ? 2131231966 : 2131232033, tag.substring(1)));
                        }
                    }
                    // The id 0 row is added whenever the history is non-empty, even if no entry
                    // had a usable prefix.
                    items.add(ItemHolder3.button(0, 2131232342, LocaleController.getString(2131751667, null)));
                }
                return;
            }

            case 12: {
                DialogBuilder dialogBuilder = (DialogBuilder) target;
                ArrayList items = (ArrayList) first;
                ArrayList messages = dialogBuilder.messages;
                PlayerControls playerControls;
                // The controls row is shown only when i0 is set and j0 exists and has items; j0
                // becomes that row's object.
                boolean showControls = dialogBuilder.i0 && (playerControls = dialogBuilder.j0) != null && playerControls.items.size() > 0;
                if (showControls) {
                    ItemHolder3 controlsItem = ItemHolder3.ofFactory(ItemHolder4.class);
                    controlsItem.object = dialogBuilder.j0;
                    items.add(controlsItem);
                }
                // The earlier k0 value is read before it is overwritten, so the runnable below is
                // posted only when controls go from not shown to shown.
                boolean wasShown = dialogBuilder.k0;
                dialogBuilder.k0 = showControls;
                for (int i = 0; i < messages.size(); i++) {
                    MessageObject messageObject = (MessageObject) messages.get(i);
                    ItemHolder3 messageItem = new ItemHolder3(33);
                    // Message rows use ids from 1 upward in list order, and the flicker rows below
                    // use -2 to -4, so the two sets of ids never collide.
                    messageItem.id = i + 1;
                    messageItem.object = messageObject;
                    items.add(messageItem);
                }
                // Three flicker placeholder rows are appended when l0 is set or o0 is not set.
                if (dialogBuilder.l0 || !dialogBuilder.o0) {
                    items.add(ItemHolder3.flicker(-2, 1));
                    items.add(ItemHolder3.flicker(-3, 1));
                    items.add(ItemHolder3.flicker(-4, 1));
                }
                if (!wasShown && showControls) {
                    AndroidUtilities.runOnUIThread(new DialogRunnable(dialogBuilder, (byte) 14));
                }
                return;
            }

            case 13: {
                DatePickerDialog datePickerDialog = (DatePickerDialog) target;
                Bitmap bitmap = (Bitmap) first;
                Bitmap blurredBitmap = (Bitmap) second;
                PreviewState previewState = datePickerDialog.previewState;
                // The image alpha is restored before the early return below, so it happens even
                // when there is no blur target.
                previewState.imageView.setAlpha(1.0f);
                // The unblurred bitmap is kept on the dialog only when keepBitmap is set.
                if (previewState.keepBitmap) {
                    datePickerDialog.lastBitmap = bitmap;
                }
                BitmapReceiver receiver = previewState.blurTarget;
                if (receiver == null) {
                    return;
                }
                // The blurred bitmap goes to the receiver first, then the receiver is attached to
                // the dialog, and then the container is redrawn if it exists.
                receiver.setBitmap(blurredBitmap);
                ViewUtils.attach(previewState.blurTarget, datePickerDialog);
                View view = previewState.container;
                if (view != null) {
                    view.invalidate();
                }
                return;
            }

            case 14: {
                ToneLoader toneLoader = (ToneLoader) target;
                TL_aicompose.Tones tones = (TL_aicompose.Tones) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                // Loading is hidden first, whatever the outcome.
                toneLoader.hideLoading();
                if (tones instanceof TL_aicompose.TL_tones) {
                    TL_aicompose.TL_tones tl_tones = (TL_aicompose.TL_tones) tones;
                    MessagesController.getInstance(toneLoader.account).putUsers(tl_tones.users, false);
                    BaseFragment lastFragment = LaunchActivity.getLastFragment();
                    // Only the first tone is shown, and only when a fragment is open. An empty
                    // tone list stores the users and shows nothing.
                    if (lastFragment != null && !tl_tones.tones.isEmpty()) {
                        TL_aicompose.AiComposeTone tone = tl_tones.tones.get(0);
                        new ToneSheet(lastFragment.getContext(), tone, lastFragment.getResourceProvider()).show();
                    }
                } else if (error != null) {
                    // The slug error is matched ignoring case and gets its own bulletin. Any other
                    // error goes to the fragment's generic error display. A reply of another
                    // subtype with no error does nothing.
                    if ("AICOMPOSE_TONE_SLUG_INVALID".equalsIgnoreCase(error.text)) {
                        ViewUtils2.showBulletin(null, 2131754971, ToneLoader.getFragment(), 2131820620, 36);
                    } else {
                        ToneLoader.getFragment().showError(error, false);
                    }
                }
            }
            break;

            case 15: {
                BusinessLocationFragment locationFragment = (BusinessLocationFragment) target;
                ArrayList items = (ArrayList) first;
                String hint = LocaleController.getString(2131752407, null);
                String subHint = LocaleController.getString(2131752401, null);
                // Header row of type 2 with a title, a second text and an icon resource id,
                // followed by the address view and a shadow.
                ItemHolder3 header = new ItemHolder3(2);
                header.text = hint;
                header.secondaryText = subHint;
                header.iconResId = 2131820549;
                items.add(header);
                items.add(ItemHolder3.custom(locationFragment.addressView));
                items.add(ItemHolder3.shadow(null));
                // The checkbox with id 1 is checked exactly when a geoPoint exists, and the map
                // row is added only in that case.
                ItemHolder3 attachItem = ItemHolder3.check(1, LocaleController.getString(2131752400, null));
                attachItem.setChecked(locationFragment.geoPoint != null);
                items.add(attachItem);
                if (locationFragment.geoPoint != null) {
                    items.add(ItemHolder3.custom(locationFragment.mapView));
                }
                items.add(ItemHolder3.shadow(null));
                // Clearing is offered only when initial data exists and a geo point or a non-empty
                // address is currently set. The result is saved on the fragment and also controls
                // the accent button with id 2.
                boolean canClear = locationFragment.initialData != null && (locationFragment.geoPoint != null || !TextUtils.isEmpty(locationFragment.addressText));
                locationFragment.canClear = canClear;
                if (canClear) {
                    ItemHolder3 clearItem = ItemHolder3.textButton(2, LocaleController.getString(2131752405, null));
                    clearItem.accent = true;
                    items.add(clearItem);
                    items.add(ItemHolder3.shadow(null));
                }
                // Runs after the list is built, so it sees the canClear value just stored.
                locationFragment.checkDone(true);
                return;
            }

            case 16: {
                AuthView authView = (AuthView) target;
                TLRPC.auth_Authorization authorization = (TLRPC.auth_Authorization) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                AnimationHost animationHost = authView.host;
                // The requesting flag is cleared before either outcome is handled.
                authView.requesting = false;
                if (authorization instanceof TLRPC.TL_auth_authorization) {
                    // On success the request is finished and progress is marked done, and the
                    // authorization is handed on 150 ms later through an AuthRunnable.
                    authView.finishRequest();
                    animationHost.setProgressDone(false, true);
                    authView.postDelayed(new AuthRunnable(authView, authorization, (byte) 10), 150L);
                } else {
                    animationHost.setProgressFailed(false, true);
                    // The error text is matched with contains in this order, so the first matching
                    // substring picks the message. Unmatched errors show their raw text under the
                    // same title.
                    if (error.text.contains("PHONE_NUMBER_INVALID")) {
                        animationHost.showAlert(LocaleController.getString(2131744266, null), LocaleController.getString(2131747992, "InvalidPhoneNumber"));
                    } else if (error.text.contains("PHONE_CODE_EMPTY") || error.text.contains("PHONE_CODE_INVALID")) {
                        animationHost.showAlert(LocaleController.getString(2131744266, null), LocaleController.getString(2131747997, "InvalidCode"));
                    } else if (error.text.contains("PHONE_CODE_EXPIRED")) {
                        // An expired code also resets the code and returns the host to page 0
                        // before the alert is shown.
                        authView.resetCode(true);
                        animationHost.setPage(0, true, null, true);
                        animationHost.showAlert(LocaleController.getString(2131744266, null), LocaleController.getString(2131751580, "CodeExpired"));
                    } else if (error.text.contains("FIRSTNAME_INVALID")) {
                        animationHost.showAlert(LocaleController.getString(2131744266, null), LocaleController.getString(2131747996, "InvalidFirstName"));
                    } else if (error.text.contains("LASTNAME_INVALID")) {
                        animationHost.showAlert(LocaleController.getString(2131744266, null), LocaleController.getString(2131747994, "InvalidLastName"));
                    } else {
                        animationHost.showAlert(LocaleController.getString(2131744266, null), error.text);
                    }
                }
            }
            break;

            case 17: {
                TopPeersLoader loader = (TopPeersLoader) target;
                TLRPC.contacts_TopPeers topPeers = (TLRPC.contacts_TopPeers) first;
                if (topPeers instanceof TLRPC.TL_contacts_topPeers) {
                    TLRPC.TL_contacts_topPeers tl_topPeers = (TLRPC.TL_contacts_topPeers) topPeers;
                    loader.getMessagesController().putUsers(tl_topPeers.users, false);
                    loader.getMessagesController().putChats(tl_topPeers.chats, false);
                    // One timestamp in whole seconds is used for all bot categories in this
                    // response.
                    int currentTime = (int) (System.currentTimeMillis() / 1000L);
                    for (int i = 0; i < tl_topPeers.categories.size(); i++) {
                        TLRPC.TL_topPeerCategoryPeers categoryPeers = tl_topPeers.categories.get(i);
                        TLRPC.TopPeerCategory category = categoryPeers.category;
                        ArrayList<TLRPC.TL_topPeer> peers = categoryPeers.peers;
                        // Each bot category replaces its list and load time. Every other category
                        // is treated as hints.
                        if (category instanceof TLRPC.TL_topPeerCategoryBotsInline) {
                            loader.inlineBots = peers;
                            loader.getUserConfig().inlineBotsLoadTime = currentTime;
                        } else if (category instanceof TLRPC.TL_topPeerCategoryBotsApp) {
                            loader.appBots = peers;
                            loader.getUserConfig().appBotsLoadTime = currentTime;
                        } else if (category instanceof TLRPC.TL_topPeerCategoryBotsGuestChat) {
                            loader.guestBots = peers;
                            loader.getUserConfig().guestBotsLoadTime = currentTime;
                        } else {
                            // loader.hints is the same list object as the response's peers, so
                            // removals here change the received list too.
                            loader.hints = peers;
                            long selfId = loader.getUserConfig().getClientUserId();
                            for (int j = 0; j < loader.hints.size(); j++) {
                                TLRPC.TL_topPeer peer = (TLRPC.TL_topPeer) loader.hints.get(j);
                                // Because && binds tighter than ||, the self user is always
                                // removed, and blocked users are removed only when
                                // PlusSettings.showBlocked is false. The j-- after each removal
                                // keeps the next element from being skipped.
                                if (peer.peer.user_id == selfId || loader.getMessagesController().blockedPeers.contains(peer.peer.user_id) && !PlusSettings.showBlocked) {
                                    loader.hints.remove(j);
                                    j--;
                                }
                            }
                            loader.getUserConfig().topPeersLoadTime = (int) (System.currentTimeMillis() / 1000L);
                        }
                    }
                    // Settings are saved once after all categories. Hints are rebuilt, four
                    // notifications are posted, and saving the response is queued on the storage
                    // queue.
                    loader.getUserConfig().save(false);
                    loader.rebuildHints();
                    loader.getNotificationCenter().postNotification(82);
                    loader.getNotificationCenter().postNotification(83);
                    loader.getNotificationCenter().postNotification(84);
                    loader.getNotificationCenter().postNotification(85);
                    loader.getMessagesStorage().storageQueue.postRunnable(new TopPeersSaveTask(loader, tl_topPeers, (byte) 0));
                } else if (topPeers instanceof TLRPC.TL_contacts_topPeersDisabled) {
                    // A disabled reply turns top peers off, records the time in seconds, saves,
                    // and clears the loaded peers.
                    loader.getUserConfig().topPeersEnabled = false;
                    loader.getUserConfig().topPeersDisabledTime = (int) (System.currentTimeMillis() / 1000L);
                    loader.getUserConfig().save(false);
                    loader.clearTopPeers();
                }
            }
            break;

            case 18: {
                PointerOverlay pointer = (PointerOverlay) target;
                Integer pointerX = (Integer) first;
                Integer pointerY = (Integer) second;
                // Both coordinates are stored on the overlay before the runnable is posted 60 ms
                // later on the UI thread.
                pointer.pointerX = pointerX;
                pointer.pointerY = pointerY;
                AndroidUtilities.runOnUIThread(new OverlayRunnable(pointer, (byte) 5), 60L);
            }
            break;

            case 19: {
                ResultConsumer resultConsumer = (ResultConsumer) target;
                TLRPC.messages_Messages messages = (TLRPC.messages_Messages) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                // Stays 0 when there is an error, no response, or an empty message list. Otherwise
                // it is the id of the first message.
                int messageId = 0;
                if (error == null && messages != null) {
                    ArrayList<TLRPC.Message> messageList = messages.messages;
                    if (messageList != null && !messageList.isEmpty()) {
                        messageId = messages.messages.get(0).id;
                    }
                }
                // The result is always delivered on the UI thread, even when it is 0.
                AndroidUtilities.runOnUIThread(new ResultHandler4(resultConsumer, messageId, (byte) 1));
            }
            break;

            case 20: {
                BaseDelegate baseDelegate = (BaseDelegate) target;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                // The first argument is ignored. Success is reported with a new TL_boolTrue and a
                // null error.
                if (error != null) {
                    baseDelegate.onComplete(null, error);
                } else {
                    baseDelegate.onComplete(new TLRPC.TL_boolTrue(), null);
                }
            }
            break;

            case 21: {
                TimedResultCallback callback = (TimedResultCallback) target;
                TL_account.WebBrowserSettings webBrowserSettings = (TL_account.WebBrowserSettings) first;
                TLRPC.TL_error error = (TLRPC.TL_error) second;
                Long noHash = 0L;
                // The four values passed on are: whether the reply was not modified, the settings,
                // the hash, and whether a retry is allowed. A full reply passes FALSE, the
                // settings, their hash and TRUE.
                if (webBrowserSettings instanceof TL_account.TL_webBrowserSettings) {
                    TL_account.TL_webBrowserSettings tl_webBrowserSettings = (TL_account.TL_webBrowserSettings) webBrowserSettings;
                    callback.onResult(Boolean.FALSE, tl_webBrowserSettings, tl_webBrowserSettings.hash, Boolean.TRUE);
                } else if (webBrowserSettings instanceof TL_account.TL_webBrowserSettingsNotModified) {
                    // A not-modified reply passes TRUE, no settings and a zero hash.
                    callback.onResult(Boolean.TRUE, null, noHash, Boolean.TRUE);
                } else {
                    FileLog.d("getting web settings error " + (error != null ? error.code + " " + error.text : ""));
                    boolean retry = true;
                    if (error != null) {
                        int code = error.code;
                        // Any other reply is logged. Retry stays true except for error codes -2000
                        // and -2001; a missing error also leaves retry true.
                        if (code == -2000 || code == -2001) {
                            retry = false;
                        }
                    }
                    callback.onResult(Boolean.FALSE, null, noHash, retry);
                }
            }
            break;

            case 22: {
                HeaderListFragment headerListFragment = (HeaderListFragment) target;
                ArrayList items = (ArrayList) first;
                // Only a single row is added: the target's headerView as a custom row.
                items.add(ItemHolder3.custom(headerListFragment.headerView));
                return;
            }

            case 23: {
                WithdrawSheet withdrawSheet = (WithdrawSheet) target;
                TL_wallet.walletTransaction walletTransaction = (TL_wallet.walletTransaction) first;
                TextView feeView = withdrawSheet.feeView;
                // The pending request is cleared whatever the outcome.
                withdrawSheet.feeRequest = null;
                long fee;
                // Only a positive fee is stored and shown. A missing transaction or a zero fee
                // hides the label with visibility 8 (View.GONE) and leaves the stored fee
                // unchanged.
                if (walletTransaction != null && (fee = walletTransaction.fee) > 0L) {
                    withdrawSheet.fee = fee;
                    feeView.setText(LocaleController.formatString(2131748762, null, null, TonFormat.format(fee)));
                } else {
                    feeView.setVisibility(8);
                }
                // If an action was waiting for the fee, its timeout is cancelled, loading stops
                // and the action continues. This runs even when no fee was obtained.
                if (withdrawSheet.waitingForFee) {
                    withdrawSheet.waitingForFee = false;
                    AndroidUtilities.cancelRunOnUIThread(withdrawSheet.feeTimeout);
                    withdrawSheet.actionButton.setLoading(false);
                    withdrawSheet.proceed();
                }
            }
            break;

            case 24: {
                SimpleListFragment listFragment = (SimpleListFragment) target;
                // Only the list is handed on; the second argument is not passed to fillItems.
                listFragment.fillItems((ArrayList) first);
                return;
            }

            case 25: {
                TimeRangesFragment rangesFragment = (TimeRangesFragment) target;
                ArrayList items = (ArrayList) first;
                ArrayList ranges = rangesFragment.ranges;
                String toggleTitle = LocaleController.getString(2131752463, null);
                // The toggle row, with id -1, is checked from enabled. When enabled is false, only
                // the toggle and one shadow are added.
                ItemHolder3 toggleItem = new ItemHolder3(9);
                toggleItem.id = -1;
                toggleItem.text = toggleTitle;
                toggleItem.setChecked(rangesFragment.enabled);
                items.add(toggleItem);
                items.add(ItemHolder3.shadow(null));
                if (rangesFragment.enabled) {
                    for (int i = 0; i < ranges.size(); i++) {
                        // A shadow separates consecutive ranges, so n ranges get n-1 separators.
                        // When the fragment is collapsed, only these separators are added for the
                        // ranges.
                        if (i > 0) {
                            items.add(ItemHolder3.shadow(null));
                        }
                        TimeRange range = (TimeRange) ranges.get(i);
                        if (!rangesFragment.isCollapsed()) {
                            // three rows per range: start, end and remove
                            int baseId = i * 3;
                            // Three rows per range: start, end and remove. For the range at index
                            // 2 this gives ids 6, 7 and 8, so the id divided by 3 finds the range
                            // and the remainder finds the row.
                            items.add(ItemHolder3.valueItem(LocaleController.getString(2131752462, null), TimeRange.format(range.start), baseId));
                            items.add(ItemHolder3.valueItem(LocaleController.getString(2131752468, null), TimeRange.format(range.end), baseId + 1));
                            ItemHolder3 removeItem = ItemHolder3.textButton(baseId + 2, LocaleController.getString(2131744573, null));
                            removeItem.accent = true;
                            items.add(removeItem);
                        }
                    }
                    // The add row uses id -2, outside the range ids, and is added only when
                    // canAddRange allows it. A titled shadow closes the enabled list.
                    if (rangesFragment.canAddRange()) {
                        items.add(ItemHolder3.shadow(null));
                        ItemHolder3 addItem = ItemHolder3.button(-2, 2131232064, LocaleController.getString(2131752469, null));
                        addItem.highlighted = true;
                        items.add(addItem);
                    }
                    items.add(ItemHolder3.shadow(LocaleController.getString(2131752464, null)));
                }
                return;
            }

            case 26: {
                StoryAreaEditor areaEditor = (StoryAreaEditor) target;
                // The entity is built from the media and the area, in that order, and applied
                // right away.
                areaEditor.applyEntity(areaEditor.createEntity((TLRPC.MessageMedia) first, (TL_stories.MediaArea) second));
                return;
            }

            case 27: {
                FramePreview framePreview = (FramePreview) target;
                Bitmap bitmap = (Bitmap) first;
                // The arguments are passed in the reverse order: the Float from the second
                // argument first, then the bitmap.
                framePreview.onFrame((Float) second, bitmap);
                return;
            }

            case 28: {
                BlurredBackground background = (BlurredBackground) target;
                BitmapReceiver receiver = background.receiver;
                Bitmap bitmap = (Bitmap) first;
                Bitmap blurredBitmap = (Bitmap) second;
                // Paint flag 1 is ANTI_ALIAS_FLAG. The sharp bitmap is drawn through a clamped
                // BitmapShader, so edges are stretched instead of tiled.
                background.bitmap = bitmap;
                background.paint = new Paint(1);
                background.shader = new BitmapShader(background.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                background.paint.setShader(background.shader);
                ColorMatrix colorMatrix = new ColorMatrix();
                // A dark theme gets saturation 0.05 and brightness -0.02; a light theme gets 0.25
                // and -0.04. The filter is set after the shader on the same paint.
                AndroidUtilities.adjustSaturation(colorMatrix, Theme.currentTheme.isDark() ? 0.05f : 0.25f);
                AndroidUtilities.adjustBrightness(colorMatrix, Theme.currentTheme.isDark() ? -0.02f : -0.04f);
                background.paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                background.matrix = new Matrix();
                // The blurred bitmap goes to the receiver, the receiver is attached to the owner,
                // and then the invalidator is updated, after the paint and matrix are ready.
                receiver.setBitmap(blurredBitmap);
                ViewUtils.attach(receiver, background.owner);
                background.invalidator.update();
                return;
            }

            default: {
                // Reached by any kind not listed above, so the target must be an InfoListFragment.
                InfoListFragment infoListFragment = (InfoListFragment) target;
                ArrayList items = (ArrayList) first;
                HeaderInfo headerInfo = infoListFragment.headerInfo;
                // With no header info nothing is added. Otherwise a 12dp spacer and the header row
                // are added.
                if (headerInfo != null) {
                    items.add(ItemHolder3.space(AndroidUtilities.dp(12.0f)));
                    items.add(ItemHolder3.withObject(0, 0, headerInfo));
                }
                return;
            }
        }
    }
}
