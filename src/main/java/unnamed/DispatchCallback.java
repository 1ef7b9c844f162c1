/*
 * Routes one asynchronous result to a handler chosen by kind. Each handler reads first, second and
 * arg as the values it was built with, and obj as the delivered result. The handlers start a bot
 * chat, report multi-part progress, open a chat dialog, close a confirmation sheet, fill a feed
 * section, add gifts to a collection, or pass loaded data on to UI-thread or background tasks,
 * which often carry their own byte kind.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Shared result callback; {@code kind} selects which handler runs.
 */
public final class DispatchCallback implements Listener2 {
    /**
     * What first, second and arg mean depends on kind. Each case casts them to its own types, so a
     * callback built with objects meant for another kind fails with a ClassCastException when
     * accept runs.
     */
    public final int arg;
    public final Object second;
    public final Object first;
    public final byte kind;

    /**
     * The three constructors assign the same four fields and differ only in parameter order.
     */
    public DispatchCallback(Object first, int arg, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.arg = arg;
        this.second = second;
    }

    public DispatchCallback(Object first, Object second, int arg, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.arg = arg;
    }

    public DispatchCallback(int arg, Object first, Object second, byte kind) {
        this.kind = kind;
        this.arg = arg;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 8 have their own cases. Every other byte value, negative ones included,
        // reaches the default branch.
        switch (kind) {
            case 0:
                int account = arg;
                BaseFragment fragment = (BaseFragment) first;
                String param = (String) second;
                Long dialogId = (Long) obj;
                // A null or zero dialog id skips the lookup and takes the link path. param must be
                // non-null, because both branches call isEmpty on it.
                TLRPC.User user = dialogId != null && dialogId != 0 ? MessagesController.getInstance(account).getUser(dialogId) : null;
                if (user == null) {
                    // Bot not resolved locally: open it through its public link
                    BrowserLauncher.openUrl(fragment.getParentActivity(), "https://t.me/" + BotStarter.getBotUsername() + (param.isEmpty() ? "" : "?start=" + param));
                } else {
                    // An empty parameter sends a plain /start command. Otherwise a startBot
                    // request carries the parameter and a random id, and a RequestResultCallback
                    // of kind 2 handles its response.
                    if (param.isEmpty()) {
                        BotStarter.sendCommand(account, "/start", dialogId);
                    } else {
                        TLRPC.TL_messages_startBot req = new TLRPC.TL_messages_startBot();
                        req.bot = MessagesController.getInstance(account).getInputUser(user);
                        req.peer = MessagesController.getInstance(account).getInputPeer(dialogId);
                        req.start_param = param;
                        req.random_id = Utilities.random.nextLong();
                        ConnectionsManager.getInstance(account).sendRequest(req, new RequestResultCallback(account, dialogId, param, (byte) 2));
                    }
                    // The chat opens on both paths without waiting for the request.
                    fragment.presentFragment(BaseFragment3.newInstance(dialogId));
                }
                return;
            case 1:
                ProgressCallback progressCallback = (ProgressCallback) first;
                int[] counters = (int[]) second;
                // Example: counters[0] = 2, parts = 4 and percent = 0.5 give 2/4 + 0.25 * 0.5 =
                // 0.625. A percent of 1.7 clamps to 1 and gives 0.75. parts must be positive.
                int parts = arg;
                Float percent = (Float) obj;
                // Overall progress: finished parts plus the clamped share of the current one
                progressCallback.setProgress(((float) counters[0]) / parts + (1.0f / parts) * MathUtil.clamp(percent, 0.0f, 1.0f), Boolean.FALSE);
                return;
            case 2:
                BaseFragment chatFragment = (BaseFragment) first;
                TLRPC.Chat currentChat = (TLRPC.Chat) second;
                int chatAccount = arg;
                TLRPC.Chat selectedChat = (TLRPC.Chat) obj;
                // The dialog gets the selected chat's id negated.
                chatFragment.showDialog(new ChatDialog(chatFragment.getContext(), currentChat, -selectedChat.id, new ChatDialogCallback(chatFragment, chatAccount, selectedChat, currentChat, (byte) 0)));
                return;
            case 3:
                ConfirmationSheet sheet = (ConfirmationSheet) first;
                Object listener = second;
                int value = arg;
                // The answer is stored before dismiss(), so it is already set during dismissal.
                // arg then goes to the listener boxed as an Integer.
                sheet.result = (Boolean) obj;
                sheet.dismiss();
                ((Listener2) listener).accept(value);
                return;
            case 4:
                FeedFragment tgFragment = (FeedFragment) first;
                FeedSectionState sectionState = (FeedSectionState) second;
                int page = arg;
                FeedResult fillResult = (FeedResult) obj;
                // A destroyed fragment ignores late results and leaves the section flags
                // untouched.
                if (tgFragment.destroyed) return;
                sectionState.loading = false;
                sectionState.loaded = true;
                if (fillResult != null) {
                    ArrayList<TLRPC.Message> add = fillResult.messages;
                    ArrayList<TLRPC.Chat> chats = fillResult.chats;
                    ArrayList<TLRPC.User> users = fillResult.users;
                    // Users and chats are registered before any message is added.
                    if (!users.isEmpty()) {
                        tgFragment.getMessagesController().putUsers(users, true);
                    }
                    if (!chats.isEmpty()) {
                        tgFragment.getMessagesController().putChats(chats, true);
                    }
                    // Messages apply only to a still-empty section. A later result contributes
                    // just its users and chats, then falls through to the checks below.
                    if (sectionState.messages.isEmpty() && !add.isEmpty()) {
                        for (TLRPC.Message message : add) {
                            tgFragment.addMessageToSection(sectionState, message, -1);
                        }
                        sectionState.nextOffset = fillResult.nextOffset;
                        sectionState.totalCount = fillResult.totalCount;
                        sectionState.filled = true;
                        NewsRecycler recyclerListView = sectionState.listView;
                        if (recyclerListView != null) {
                            recyclerListView.loadingView.setLoading(false);
                            // The scroll is posted, so it runs after this callback returns.
                            sectionState.listView.post(new ScrollRunnable(tgFragment, page, (byte) 4));
                        }
                        tgFragment.loadPageIfStale(page);
                        return;
                    }
                }
                // An unfilled section is refreshed, and a filled but stale one is reloaded.
                // Otherwise nothing more happens.
                if (!sectionState.filled) {
                    tgFragment.refreshPage(page, false);
                    return;
                } else if (sectionState.stale) {
                    tgFragment.loadPageIfStale(page);
                    return;
                } else {
                    return;
                }
            case 5:
                ProfileMediaHolder profileExpandableMediaCell = (ProfileMediaHolder) first;
                int giftAccount = arg;
                GiftsAdapter adapter = (GiftsAdapter) second;
                ArrayList<TL_stars.SavedStarGift> gifts = (ArrayList<TL_stars.SavedStarGift>) obj;
                BaseFragment parentFragment = profileExpandableMediaCell.fragment;
                GiftCollectionsController controller = profileExpandableMediaCell.giftCollections;
                // The gifts are added and the views refreshed whether or not a collection exists.
                controller.addGifts(giftAccount, gifts);
                adapter.update(true);
                profileExpandableMediaCell.updateButtons(true);
                profileExpandableMediaCell.updateRows();
                TL_stars.TL_starGiftCollection collection = controller.getCollection(giftAccount);
                // A snackbar shows only when a collection exists. Several gifts give a plural
                // message with the count and title, using the first gift's document as the image.
                // One gift gives a message with its name. An empty list shows nothing.
                if (collection != null) {
                    if (gifts.size() > 1) {
                        TL_stars.SavedStarGift firstGift = (TL_stars.SavedStarGift) gifts.get(0);
                        SnackbarView snackbar = SnackbarBuilder.of(parentFragment).createDocumentSnackbar(firstGift.gift.getDocument(), AndroidUtilities.replaceTags(LocaleController.formatPluralString("Gift2AddedToCollectionMany", gifts.size(), ',', collection.title)));
                        snackbar.hideAfterSheet = false;
                        snackbar.show();
                        return;
                    } else if (gifts.size() == 1) {
                        TL_stars.SavedStarGift gift = (TL_stars.SavedStarGift) gifts.get(0);
                        SnackbarView singleSnackbar = SnackbarBuilder.of(parentFragment).createDocumentSnackbar(gift.gift.getDocument(), AndroidUtilities.replaceTags(LocaleController.formatString(2131749534, null, null, GiftUtils.getGiftName(gift.gift), collection.title)));
                        singleSnackbar.hideAfterSheet = false;
                        singleSnackbar.show();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 6:
                UserInfoLoader userInfoLoader = (UserInfoLoader) first;
                int index = arg;
                TLRPC.User profileUser = (TLRPC.User) second;
                TLRPC.UserFull userFull = (TLRPC.UserFull) obj;
                // The full info is handed to a UiTask of kind 1 on the UI thread.
                AndroidUtilities.runOnUIThread(new UiTask(userFull, userInfoLoader, index, profileUser, (byte) 1));
                return;
            case 7:
                OutlineView outlineView = (OutlineView) first;
                int range = arg;
                OutlineCallback outlineCallback = (OutlineCallback) second;
                List models = (List) obj;
                // An empty list goes with the models to a BackgroundTask of kind 29, submitted
                // through Utilities.backgroundQueue.postRunnable. This handler does no work on the models itself.
                ArrayList safeModels = new ArrayList();
                Utilities.backgroundQueue.postRunnable(new BackgroundTask(outlineView, range, models, safeModels, outlineCallback, (byte) 29));
                return;
            case 8:
                int offset = arg;
                PositionAnimator positionAnimator = (PositionAnimator) first;
                AnimatedListView animatedList = (AnimatedListView) second;
                SparseIntArray topValues = (SparseIntArray) obj;
                AndroidUtilities.runOnUIThread(new UiTask(offset, positionAnimator, topValues, animatedList, (byte) 13));
                return;
            default:
                boolean[] isFresh = (boolean[]) first;
                int flagIndex = arg;
                Runnable onDone = (Runnable) second;
                // A null result fails on unboxing, and arg must be a valid index into isFresh.
                isFresh[flagIndex] = ((Boolean) obj).booleanValue();
                onDone.run();
        }

    }

}
