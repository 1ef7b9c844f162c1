/*
 * Keeps one peer's star-gift collections for an account: the collection list, a gift list view per
 * collection id, an optional list of all gifts, and a list of the non-empty collections. The
 * constructor starts a fetch at once; isFetching and isInitialized let only one fetch run, and
 * reset cancels it and may restart it. Edits change the local lists first, post NotificationCenter
 * updates and send the matching create or update request, whose reply goes to a callback that
 * holds this object. Every gift change is also pushed to all cached views and to allGifts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftCollections {
    public final ArrayList collections = new ArrayList();
    /**
     * Views keyed by collection id; key -1 holds the view of a collection that is still being
     * created.
     */
    public final HashMap collectionViews = new HashMap();

    public final int accountId;
    public final long dialogId;

    public SavedStarGiftList allGifts;

    public boolean isFetching;
    public boolean isCreating;
    public boolean isInitialized;

    /**
     * Id of the in-flight fetch, or -1 when there is none.
     */
    public int requestId = -1;
    /**
     * When set, reset starts a new fetch right after cancelling the old one.
     */
    public boolean retryOnReset;

    /**
     * Holds only collections whose gifts_count is above 0; rebuildVisibleCollections refills it.
     */
    public final ArrayList visibleCollections = new ArrayList();

    public StarGiftCollections(int currentAccount, long j) {
        dialogId = j;
        accountId = currentAccount;
        requestCollections();
    }

    public final void createCollection(Acceptor completion, String title) {
        // Only one creation runs at a time: while isCreating is true, further calls return without
        // doing anything.
        if (isCreating) {
            return;
        }
        isCreating = true;

        // A placeholder collection with id -1 and an empty, finished view under key -1 exist
        // locally before the server replies; the callback receives both together with the
        // completion.
        TL_stars.TL_starGiftCollection newCollection = new TL_stars.TL_starGiftCollection();
        newCollection.collection_id = -1;
        newCollection.title = title;
        collections.add(newCollection);
        rebuildVisibleCollections();

        SavedStarGiftList pendingView = new SavedStarGiftList(accountId, dialogId, false);
        pendingView.inCollection = true;
        pendingView.collectionId = -1;
        pendingView.totalCount = 0;
        pendingView.finished = true;
        collectionViews.put(-1, pendingView);

        TL_stars.createStarGiftCollection request = new TL_stars.createStarGiftCollection();
        request.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
        request.title = title;

        ConnectionsManager.getInstance(accountId).sendRequest(request, new UserFullCallback(this, newCollection, pendingView, completion, (byte) 24));
    }

    /**
     * Linear scan that returns the first collection with that id, or null.
     */
    public final TL_stars.TL_starGiftCollection findCollection(int i) {
        for (int i2 = 0; i2 < collections.size(); i2++) {
            TL_stars.TL_starGiftCollection collection = (TL_stars.TL_starGiftCollection) collections.get(i2);
            if (i == collection.collection_id) {
                return collection;
            }
        }
        return null;
    }

    /**
     * A peer the user controls sees every collection, including empty ones, while other peers see
     * only non-empty ones; the live list is returned, not a copy.
     */
    public final ArrayList getDisplayCollections() {
        if (isSelfPeer()) {
            return collections;
        }
        return visibleCollections;
    }
    public final SavedStarGiftList getCollectionView(int i) {
        return (SavedStarGiftList) collectionViews.get(i);
    }

    public final int indexOfCollection(int i) {
        for (int i2 = 0; i2 < collections.size(); i2++) {
            if (i == ((TL_stars.TL_starGiftCollection) collections.get(i2)).collection_id) {
                return i2;
            }
        }
        return -1;
    }

    public final void reset() {
        // Cancels the pending fetch and clears both guards so requestCollections can run again.
        if (requestId != -1) {
            ConnectionsManager.getInstance(accountId).cancelRequest(requestId, true);
            requestId = -1;
        }
        isFetching = false;
        isInitialized = false;
        if (retryOnReset) {
            requestCollections();
        }
    }

    public final boolean isSelfPeer() {
        long j = dialogId;
        int i = accountId;
        // Non-negative ids are users, and 0 or the account's own user id counts as self; a
        // negative id names the chat -dialogId, which counts when the user may perform admin
        // action 5 there.
        if (j >= 0) {
            return j == 0 || j == UserConfig.getInstance(i).getClientUserId();
        }

        return ChatObject.canUserDoAdminAction(5, MessagesController.getInstance(i).getChat(-j));
    }

    public final void requestCollections() {
        if (isFetching || isInitialized) {
            return;
        }
        isFetching = true;
        TL_stars.getStarGiftCollections request = new TL_stars.getStarGiftCollections();
        request.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);

        // Folds each cached collection's hash into one value with calcHash, in list order; an
        // empty list sends 0.
        long hash = 0;
        for (int i = 0; i < collections.size(); i++) {
            hash = AccountInstance.calcHash(hash, ((TL_stars.TL_starGiftCollection) collections.get(i)).hash);
        }
        request.hash = hash;
        requestId = ConnectionsManager.getInstance(accountId).sendRequest(request, new CollectionRequestCallback(this, (byte) 0));
    }

    public final void addGiftsToCollection(int i, ArrayList gifts) {
        // An empty list changes nothing and sends no request.
        if (gifts.isEmpty()) {
            return;
        }
        SavedStarGiftList view = getCollectionView(i);
        if (view != null) {
            // New gifts go to the front and totalCount grows by their number, so
            // updateCollectionIcon then takes the first new gift as the icon.
            view.gifts.addAll(0, gifts);
            view.totalCount += gifts.size();
            NotificationCenter.getInstance(accountId).postNotification(NotificationCenter.collectionGiftsUpdated, dialogId, view);
            updateCollectionIcon(i);
        }

        TL_stars.updateStarGiftCollection request = new TL_stars.updateStarGiftCollection();
        request.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
        request.collection_id = i;
        request.flags |= 4; // add_stargift

        // Each gift is pushed to all views before conversion; a msg_id above 0 uses the user form,
        // otherwise a nonzero saved_id uses the chat form with this peer, and a gift with neither
        // is logged and left out of the request.
        for (int ii = 0; ii < gifts.size(); ++ii) {
            TL_stars.SavedStarGift savedGift = (TL_stars.SavedStarGift) gifts.get(ii);
            notifyGiftAdded(savedGift, i, true);
            if (savedGift.msg_id > 0) {
                TL_stars.TL_inputSavedStarGiftUser user = new TL_stars.TL_inputSavedStarGiftUser();
                user.msg_id = savedGift.msg_id;
                request.add_stargift.add(user);
            } else if (savedGift.saved_id != 0L) {
                TL_stars.TL_inputSavedStarGiftChat chat = new TL_stars.TL_inputSavedStarGiftChat();
                chat.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
                chat.saved_id = savedGift.saved_id;
                request.add_stargift.add(chat);
            } else {
                Logger2.logMessage("can't convert gift to inputgift to add into the collection");
            }
        }

        ConnectionsManager.getInstance(accountId).sendRequest(request, new CollectionRequestCallback(this, (byte) 1));
    }

    public final void rebuildVisibleCollections() {
        visibleCollections.clear();
        for (int i = 0; i < collections.size(); ++i) {
            TL_stars.TL_starGiftCollection collection = (TL_stars.TL_starGiftCollection) collections.get(i);
            if (collection.gifts_count > 0) {
                visibleCollections.add(collection);
            }
        }
    }

    public final void removeGiftFromCollection(int i, TL_stars.SavedStarGift gift) {
        // Wraps the single gift in a list so the matching and request code can work on a list.
        ArrayList gifts = new ArrayList();
        gifts.add(gift);

        if (gifts.isEmpty()) {
            return;
        }
        SavedStarGiftList savedList = getCollectionView(i);
        if (savedList != null && !savedList.gifts.isEmpty()) {
            for (int j = 0; j < savedList.gifts.size(); ++j) {
                TL_stars.SavedStarGift gift2 = (TL_stars.SavedStarGift) savedList.gifts.get(j);
                for (int l = 0; l < gifts.size(); ++l) {
                    TL_stars.SavedStarGift gift3 = (TL_stars.SavedStarGift) gifts.get(l);
                    // After a removal, j-- stops the next gift from being skipped, break ends the
                    // comparison for the removed entry, and totalCount never goes below 0.
                    if (AccountInstance.isSameGift(gift2, gift3)) {
                        savedList.gifts.remove(j);
                        savedList.totalCount = Math.max(0, savedList.totalCount - 1);
                        j--;
                        break;
                    }
                }
            }
        }
        updateCollectionIcon(i);

        TL_stars.updateStarGiftCollection request = new TL_stars.updateStarGiftCollection();
        request.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
        request.collection_id = i;
        request.flags |= 2; // delete_stargift

        // Gifts are converted by the same rules as in addGiftsToCollection, and views are told
        // with isSaved false.
        for (int ii = 0; ii < gifts.size(); ++ii) {
            TL_stars.SavedStarGift savedGift = (TL_stars.SavedStarGift) gifts.get(ii);
            notifyGiftAdded(savedGift, i, false);
            if (savedGift.msg_id > 0) {
                TL_stars.TL_inputSavedStarGiftUser user = new TL_stars.TL_inputSavedStarGiftUser();
                user.msg_id = savedGift.msg_id;
                request.delete_stargift.add(user);
            } else if (savedGift.saved_id != 0L) {
                TL_stars.TL_inputSavedStarGiftChat chat = new TL_stars.TL_inputSavedStarGiftChat();
                chat.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
                chat.saved_id = savedGift.saved_id;
                request.delete_stargift.add(chat);
            } else {
                Logger2.logMessage("can't convert gift to inputgift to add into the collection");
            }
        }

        request.delete_stargift.size();
        ConnectionsManager.getInstance(accountId).sendRequest(request, new CollectionRequestCallback(this, (byte) 2));
        // The view notification comes after the request is sent, whereas addGiftsToCollection
        // posts it before building the request.
        NotificationCenter.getInstance(accountId).postNotification(NotificationCenter.collectionGiftsUpdated, dialogId, savedList);
    }

    /**
     * Pushes a membership change to every cached view and to allGifts; isSaved is true from
     * addGiftsToCollection and false from removeGiftFromCollection.
     */
    public final void notifyGiftAdded(TL_stars.SavedStarGift savedGift, int collectionId, boolean isSaved) {

        // Iterates over a copy of the views, so changes to collectionViews during the loop do not
        // affect it.
        ArrayList collectionViewsList = new ArrayList(collectionViews.values());
        for (int i = 0; i < collectionViewsList.size(); ++i) {
            SavedStarGiftList savedList = (SavedStarGiftList) collectionViewsList.get(i);
            savedList.updateCollection(savedGift, collectionId, isSaved);
        }

        if (allGifts != null) {
            allGifts.updateCollection(savedGift, collectionId, isSaved);
        }
    }

    /**
     * Same fan-out as notifyGiftAdded, marking the gift unsaved or saved in each list.
     */
    public final void notifyGiftUpdated(TL_stars.SavedStarGift savedGift, boolean unsaved) {
        ArrayList collectionViewsList = new ArrayList(collectionViews.values());
        for (int i = 0; i < collectionViewsList.size(); ++i) {
            SavedStarGiftList savedList = (SavedStarGiftList) collectionViewsList.get(i);
            savedList.setUnsaved(savedGift, unsaved);
        }

        if (allGifts != null) {
            allGifts.setUnsaved(savedGift, unsaved);
        }
    }

    /**
     * Acts only when the cached view exists. If the collection also exists, the view's first gift
     * becomes its icon and flag bit 1 is set, while an empty view clears that bit and the icon.
     * collectionsUpdated is posted only in that case.
     */
    public final void updateCollectionIcon(int collectionId) {
        SavedStarGiftList savedList = getCollectionView(collectionId);
        TL_stars.TL_starGiftCollection collection = findCollection(collectionId);
        if (savedList == null) {
            return;
        }
        if (collection != null) {
            TL_stars.SavedStarGift savedGift = !savedList.gifts.isEmpty() ? (TL_stars.SavedStarGift) savedList.gifts.get(0) : null;
            int prevFlags = collection.flags;
            if (savedGift == null) {
                collection.flags = prevFlags & ~1;
                collection.icon = null;
            } else {
                collection.flags = prevFlags | 1;
                collection.icon = savedGift.gift.getDocument();
            }
            NotificationCenter.getInstance(accountId).postNotification(NotificationCenter.collectionsUpdated, dialogId, this);
        }
    }
}
