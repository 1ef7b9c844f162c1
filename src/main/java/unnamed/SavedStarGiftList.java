/*
 * Paged, filterable list of saved star gifts for one peer, or for the current user when peerId is
 * 0, under one account. load sends either a saved-gifts or a craft-gifts request depending on
 * giftId, and its callback receives the first-page marker and a holder for the request id; reset
 * and cancelLoad cancel that request. Local edits such as removing, pinning, moving or marking
 * gifts unsaved change the gifts list in place, and most of them post giftsListUpdated.
 * savePinnedOrder sends the pinned or collection order to the server.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class SavedStarGiftList implements SavedGiftListBase {
    /**
     * Collection the list is restricted to; it is used only while inCollection is true.
     */
    public int collectionId;
    public boolean inCollection;
    public int totalCount;
    public final long peerId;
    public final int accountId;
    /**
     * true keeps date order; false sets sort_by_value in requests.
     */
    public boolean sortByDate;
    /**
     * Bit set of gift kinds to include. load excludes each kind whose bit is clear: 1 unlimited, 2
     * unupgradable, 4 upgradable, 8 unique, 256 saved, 512 unsaved.
     */
    public int filterFlags;

    /**
     * While true, load returns at once; reset clears it.
     */
    public boolean finished;

    /**
     * Paging cursor. null means the next load fetches the first page and sends an empty offset.
     */
    public String offset;
    public Boolean dirty;
    public ArrayList extraItems;
    public final ArrayList gifts;
    /**
     * Id of the request in flight, or -1 when none is tracked.
     */
    public int requestId;
    /**
     * When nonzero, load queries craft gifts for this gift id instead of saved gifts.
     */
    public long giftId;
    public boolean loading;
    /**
     * When true, reset reloads even if its restart argument is false.
     */
    public boolean reloadOnReset;

    public boolean peerColorAvailable;

    public SavedStarGiftList(int currentAccount, long did, boolean first) {
        this.inCollection = false;
        this.sortByDate = true;
        this.peerColorAvailable = false;
        // 783 is 0x30F, so bits 1, 2, 4, 8, 256 and 512 are all set and by default no kind is
        // excluded.
        this.filterFlags = 783;
        this.gifts = new ArrayList();
        this.requestId = -1;
        this.giftId = 0;
        this.accountId = currentAccount;
        this.peerId = did;
        // With first set, loading of the first page starts right away.
        if (first) load();
    }

    @Override
    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public final void load() {
        // Only one request runs at a time: while loading is true, further calls return. cancelLoad
        // and reset clear the flag.
        if (this.loading) {
            return;
        }
        if (this.finished) {
            return;
        }
        // Passed to the callback; it also picks the offset and the page size.
        boolean offsetWasNull = this.offset == null;
        this.loading = true;
        TLMethod method;
        if (this.giftId != 0) {
            TL_stars.getCraftStarGifts craftStarGifts = new TL_stars.getCraftStarGifts();
            craftStarGifts.gift_id = this.giftId;
            craftStarGifts.offset = offsetWasNull ? "" : this.offset;
            // The first craft page asks for 15 items and later pages ask for 30.
            craftStarGifts.limit = offsetWasNull ? 15 : 30;
            method = craftStarGifts;
        } else {
            TL_stars.getSavedStarGifts savedStarGifts = new TL_stars.getSavedStarGifts();
            savedStarGifts.sort_by_value = !this.sortByDate;
            // Each exclude flag is the inverse of its filterFlags bit. With the default 783 every
            // exclude flag is false.
            savedStarGifts.exclude_unupgradable = !TLObject.hasFlag(this.filterFlags, 2);
            savedStarGifts.exclude_upgradable = !TLObject.hasFlag(this.filterFlags, 4);
            savedStarGifts.exclude_unlimited = !TLObject.hasFlag(this.filterFlags, 1);
            savedStarGifts.exclude_unique = !TLObject.hasFlag(this.filterFlags, 8);
            savedStarGifts.exclude_saved = !TLObject.hasFlag(this.filterFlags, 256);
            savedStarGifts.exclude_unsaved = !TLObject.hasFlag(this.filterFlags, 512);
            savedStarGifts.peer_color_available = this.peerColorAvailable;
            if (this.peerId == 0) {
                savedStarGifts.peer = new TLRPC.TL_inputPeerSelf();
            } else {
                savedStarGifts.peer = MessagesController.getInstance(this.accountId).getInputPeer(this.peerId);
            }
            savedStarGifts.offset = offsetWasNull ? "" : this.offset;
            // The first page size is the pinned gifts limit but at least 15. For example, a limit
            // of 6 gives 15 and a limit of 25 gives 25. Later pages ask for 30.
            savedStarGifts.limit = offsetWasNull ? Math.max(MessagesController.getInstance(this.accountId).config.pinnedGiftsLimit.get(), 15) : 30;
            if (this.inCollection) {
                // Flag 64 is set together with collection_id.
                savedStarGifts.flags |= 64;
                savedStarGifts.collection_id = this.collectionId;
            }
            method = savedStarGifts;
        }
        // Holder for the request id, shared with the callback
        int[] requestIdHolder = new int[1];
        // The callback is built before sendRequest returns the id, so the id reaches it through
        // the array filled afterwards. The same id is kept in requestId for cancellation.
        requestIdHolder[0] = this.requestId = ConnectionsManager.getInstance(this.accountId).sendRequest(method, new CommonChatsCallback(this, requestIdHolder, offsetWasNull, (byte) 12));
    }

    @Override
    public final void notifyChanged() {
        NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.giftsListUpdated, this.peerId, this);
    }

    // Nearest gift that can be upgraded, looking forward first and then backward
    @Override
    public final int findUpgradableIndex(int position) {
        // Returns -1 without searching when GiftDepositHost.canManageGifts fails for this account
        // and peer.
        if (!GiftDepositHost.canManageGifts(this.accountId, this.peerId)) {
            return -1;
        }
        // position itself is skipped. For example, from 3 with upgradable gifts at 1 and 5 the
        // result is 5, because the forward pass runs first.
        for (int i = position + 1; i < gifts.size(); ++i) {
            TL_stars.SavedStarGift ssg = (TL_stars.SavedStarGift) gifts.get(i);
            if (ssg.can_upgrade) {
                return i;
            }
        }
        for (int i = position - 1; i >= 0; --i) {
            TL_stars.SavedStarGift ssg = (TL_stars.SavedStarGift) gifts.get(i);
            if (ssg.can_upgrade) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return gifts.size();
    }

    /**
     * Stops the tracked request but keeps the loaded gifts, offset and finished, so a later load
     * continues from the current offset.
     */
    public final void cancelLoad() {
        if (this.requestId != -1) {
            ConnectionsManager.getInstance(this.accountId).cancelRequest(this.requestId, true);
            this.requestId = -1;
        }
        this.loading = false;
    }

    /**
     * Drops the tracked request and all loaded state so paging starts again from the first page.
     * It loads again when restart or reloadOnReset is true.
     */
    public final void reset(boolean restart) {
        if (this.requestId != -1) {
            ConnectionsManager.getInstance(this.accountId).cancelRequest(this.requestId, true);
            this.requestId = -1;
        }
        this.loading = false;
        this.gifts.clear();
        this.offset = null;
        this.finished = false;
        if (restart || this.reloadOnReset) {
            load();
        }
    }

    /**
     * For each gift in arrayList, removes at most one saved entry whose gift id matches and lowers
     * totalCount, never below 0. A single giftsListUpdated is posted if anything was removed.
     * Entries with a null gift are skipped.
     */
    public final void removeGifts(ArrayList arrayList, TL_stars.StarGift starGift) {
        if (!arrayList.isEmpty()) {
            boolean z2 = false;
            for (Object obj : arrayList) {
                TL_stars.StarGift starGift2 = (TL_stars.StarGift) obj;
                int i = 0;
                while (true) {
                    if (i >= this.gifts.size()) {
                        break;
                    }
                    if (((TL_stars.SavedStarGift) this.gifts.get(i)).gift == null || ((TL_stars.SavedStarGift) this.gifts.get(i)).gift.id != starGift2.id) {
                        i++;
                    } else {
                        this.gifts.remove(i);
                        this.totalCount = Math.max(0, this.totalCount - 1);
                        z2 = true;
                        break;
                    }
                }
            }
            if (z2) {
                NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.giftsListUpdated, this.peerId, this);
            }
        }
        // Separately, a non-null starGift is requested again by its slug with getSavedStarGift,
        // and GiftResponseCallback receives the answer.
        if (starGift != null) {
            TL_stars.getSavedStarGift savedStarGift = new TL_stars.getSavedStarGift();
            TL_stars.TL_inputSavedStarGiftSlug tL_inputSavedStarGiftSlug = new TL_stars.TL_inputSavedStarGiftSlug();
            tL_inputSavedStarGiftSlug.slug = starGift.slug;
            savedStarGift.stargift.add(tL_inputSavedStarGiftSlug);
            ConnectionsManager.getInstance(this.accountId).sendRequest(savedStarGift, new GiftResponseCallback(this, (byte) 9));
        }
    }

    /**
     * Removes only the first entry that AccountInstance.isSameGift matches and posts
     * giftsListUpdated. Returns false with no notification when nothing matches.
     */
    public final boolean removeGift(TL_stars.SavedStarGift toRemove) {
        for (int i = 0; i < this.gifts.size(); i++) {
            if (AccountInstance.isSameGift((TL_stars.SavedStarGift) this.gifts.get(i), toRemove)) {
                this.gifts.remove(i);
                this.totalCount = Math.max(0, this.totalCount - 1);
                NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.giftsListUpdated, this.peerId, this);
                return true;
            }
        }
        return false;
    }

    public final void moveGift(int fromIndex, int toIndex) {
        fromIndex = Utilities.clamp(fromIndex, this.gifts.size() - 1, 0);
        // The range checks leave the list unchanged when an index is still out of bounds after
        // clamping; for any fromIndex this is always the case on an empty list.
        if (fromIndex >= 0 && fromIndex < this.gifts.size()) {
            TL_stars.SavedStarGift toRemove = (TL_stars.SavedStarGift) this.gifts.remove(fromIndex);
            // toIndex is clamped against the size after removal, so it may equal that size and
            // append at the end. No notification is posted and nothing is sent to the server.
            toIndex = Utilities.clamp(toIndex, this.gifts.size(), 0);
            if (toIndex >= 0 && toIndex <= this.gifts.size()) {
                this.gifts.add(toIndex, toRemove);
            }
        }
    }

    @Override
    public final Object get(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < this.gifts.size()) {
            return this.gifts.get(index);
        }
        return null;
    }

    public final TL_stars.InputSavedStarGift toInputSavedStarGift(TL_stars.SavedStarGift savedStarGift) {
        if (savedStarGift == null) {
            return null;
        }
        // Flag 8 selects the user form, addressed by msg_id. Otherwise the chat form addresses the
        // gift by this list's peer and saved_id.
        if ((savedStarGift.flags & 8) != 0) {
            TL_stars.TL_inputSavedStarGiftUser tL_inputSavedStarGiftUser = new TL_stars.TL_inputSavedStarGiftUser();
            tL_inputSavedStarGiftUser.msg_id = savedStarGift.msg_id;
            return tL_inputSavedStarGiftUser;
        }
        TL_stars.TL_inputSavedStarGiftChat tL_inputSavedStarGiftChat = new TL_stars.TL_inputSavedStarGiftChat();
        tL_inputSavedStarGiftChat.peer = MessagesController.getInstance(this.accountId).getInputPeer(this.peerId);
        tL_inputSavedStarGiftChat.saved_id = savedStarGift.saved_id;
        return tL_inputSavedStarGiftChat;
    }

    public final ArrayList getPinnedGifts() {
        ArrayList pinnedGifts = new ArrayList();
        for (int i = 0; i < this.gifts.size(); i++) {
            TL_stars.SavedStarGift savedStarGift = (TL_stars.SavedStarGift) this.gifts.get(i);
            // Keeps list order and leaves out pinned gifts marked unsaved.
            if (savedStarGift.pinned_to_top && !savedStarGift.unsaved) {
                pinnedGifts.add(savedStarGift);
            }
        }
        return pinnedGifts;
    }

    @Override
    public final int indexOf(Object gift) {
        return this.gifts.indexOf(gift);
    }

    public final boolean hasUniqueSlug(String slug) {
        for (int i = 0; i < this.gifts.size(); i++) {
            TL_stars.SavedStarGift savedStarGift = (TL_stars.SavedStarGift) this.gifts.get(i);
            // Only unique gifts count; other gift kinds with the same slug are ignored.
            if (savedStarGift != null && (savedStarGift.gift instanceof TL_stars.TL_starGiftUnique) && TextUtils.equals(savedStarGift.gift.slug, slug)) {
                return true;
            }
        }
        return false;
    }

    public final void updateUniqueGift(TL_stars.TL_starGiftUnique gift) {
        boolean changed = false;
        for (final Object obj : this.gifts) {
            final TL_stars.SavedStarGift savedGift = (TL_stars.SavedStarGift) obj;
            // Every unique entry with the same slug gets the new object. Entries that already hold
            // that exact instance are skipped, so passing an object that is already in the list
            // posts nothing.
            if (
                (savedGift.gift instanceof TL_stars.TL_starGiftUnique) &&
                savedGift.gift != gift &&
                TextUtils.equals(((TL_stars.TL_starGiftUnique) savedGift.gift).slug, gift.slug)
            ) {
                savedGift.gift = gift;
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    public final void savePinnedOrder() {
        // Inside a collection, the whole current list is sent as the collection order, with flag 8
        // set alongside it. Otherwise only the result of getPinnedGifts is sent as the pinned set,
        // in list order.
        if (this.inCollection) {
            TL_stars.updateStarGiftCollection updateStarGiftCollection = new TL_stars.updateStarGiftCollection();
            updateStarGiftCollection.peer = MessagesController.getInstance(this.accountId).getInputPeer(this.peerId);
            updateStarGiftCollection.collection_id = this.collectionId;
            updateStarGiftCollection.flags |= 8;
            for (final Object gift : this.gifts) {
                updateStarGiftCollection.order.add(toInputSavedStarGift((TL_stars.SavedStarGift) gift));
            }
            ConnectionsManager.getInstance(this.accountId).sendRequest(updateStarGiftCollection, null, 64);
            return;
        }
        TL_stars.toggleStarGiftsPinnedToTop toggleStarGiftsPinnedToTop = new TL_stars.toggleStarGiftsPinnedToTop();
        toggleStarGiftsPinnedToTop.peer = MessagesController.getInstance(this.accountId).getInputPeer(this.peerId);
        for (final Object gift : getPinnedGifts()) {
            toggleStarGiftsPinnedToTop.stargift.add(toInputSavedStarGift((TL_stars.SavedStarGift) gift));
        }
        ConnectionsManager.getInstance(this.accountId).sendRequest(toggleStarGiftsPinnedToTop, new ProfileUpdateCallback((byte) 2), 64);
    }

    public final boolean setPinned(TL_stars.SavedStarGift gift, boolean pin, boolean replace) {
        if (gift == null) return false;
        // pinnedGifts is a new list, so edits to it do not touch gifts until the rebuild below.
        ArrayList<TL_stars.SavedStarGift> pinnedGifts = getPinnedGifts();
        boolean hasReplaced = false;
        // Pinning an already pinned gift, or unpinning one that is not pinned, returns false and
        // changes nothing.
        if (pinnedGifts.contains(gift)) {
            if (pin) return hasReplaced;
            pinnedGifts.remove(gift);
        } else {
            if (!pin) return hasReplaced;
            // When the limit is reached and replace is false, the method returns true without
            // pinning anything.
            if (pinnedGifts.size() + 1 > MessagesController.getInstance(this.accountId).config.pinnedGiftsLimit.get()) {
                if (!replace) {
                    return true;
                }
                // Each pass takes one gift out through BundleUtils.removeFromEnd and unpins it
                // until one slot is free. For example, a limit of 3 with three pinned runs once,
                // leaving two plus the new gift.
                while (pinnedGifts.size() > 0 && pinnedGifts.size() + 1 > MessagesController.getInstance(this.accountId).config.pinnedGiftsLimit.get()) {
                    ((TL_stars.SavedStarGift) BundleUtils.removeFromEnd(1, pinnedGifts)).pinned_to_top = false;
                }
                hasReplaced = true;
            }
            pinnedGifts.add(gift);
        }
        gift.pinned_to_top = pin;
        // The list is rebuilt as pinned gifts first, then the rest. In date order outside a
        // collection, the rest is sorted with OrderComparator2, so an unpinned gift falls back
        // among them. The new order is then posted and saved.
        this.gifts.removeAll(pinnedGifts);
        if (this.sortByDate && !this.inCollection) Collections.sort(this.gifts, new OrderComparator2((byte) 13));
        this.gifts.addAll(0, pinnedGifts);
        NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.giftsListUpdated, this.peerId, this);
        savePinnedOrder();
        return hasReplaced;
    }

    // Flags of the same group as the new ones (0xf or 0x300) are replaced, the rest are kept
    public final void setFilter(int newFilterFlags, boolean reset) {
        // If newFilterFlags has bits in both groups, only the 0xf group is replaced; with no bits
        // at all the mask is 0 and nothing changes. For example, 783 (0x30F) with new flags 0x8
        // becomes 0x308, which is 776.
        int oldFilterFlags = (newFilterFlags & 0xf) != 0 ? 0xf : (newFilterFlags & 0x300) != 0 ? 0x300 : 0;
        if (this.filterFlags != (newFilterFlags | (this.filterFlags & ~oldFilterFlags))) {
            this.filterFlags = newFilterFlags | (this.filterFlags & ~oldFilterFlags);
            // reset(true) reloads from the first page, and only when the flags actually changed.
            if (reset) {
                reset(true);
            }
        }
    }

    public final void updateCollection(TL_stars.SavedStarGift gift, int id, boolean add) {
        for (Object obj : this.gifts) {
            TL_stars.SavedStarGift gift2 = (TL_stars.SavedStarGift) obj;
            if (AccountInstance.isSameGift(gift2, gift)) {
                if (add) {
                    // Adding skips ids already present, so each id appears once. Neither branch
                    // posts giftsListUpdated.
                    if (!gift2.collection_id.contains(id)) {
                        gift2.collection_id.add(id);
                    }
                } else {
                    // The Integer cast selects remove(Object), so the id value is removed rather
                    // than the element at that index.
                    gift2.collection_id.remove((Integer) id);
                }
            }
        }
    }

    public final void setUnsaved(TL_stars.SavedStarGift gift, boolean unsaved) {
        boolean updated = false;
        for (Object obj : this.gifts) {
            TL_stars.SavedStarGift gift2 = (TL_stars.SavedStarGift) obj;
            // Only entries whose unsaved value actually changes count, so the notification is
            // posted at most once and only when something changed.
            if (AccountInstance.isSameGift(gift2, gift) && gift2.unsaved != unsaved) {
                gift2.unsaved = unsaved;
                updated = true;
            }
        }
        if (updated) {
            NotificationCenter.getInstance(this.accountId).postNotificationName(NotificationCenter.giftsListUpdated, this.peerId, this);
        }
    }
}
