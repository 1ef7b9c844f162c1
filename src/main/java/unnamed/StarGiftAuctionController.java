/*
 * Keeps one controller per account that tracks star gift auctions by gift id. Each auction lives
 * in a GiftAuctionEntry holding the auction holder, bidders, acquired gifts, a subscription flag
 * and a refresh timer. Server state arrives through onAuctionState and the two update handlers.
 * Each applied change rebuilds sortedAuctions, tells the observers and NotificationCenter, and
 * then calls that gift's listeners. addListener subscribes a gift and requests its state, each
 * response schedules the next refresh while the gift stays subscribed, and removeListener cancels
 * that refresh once no listener remains.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_update;

public final class StarGiftAuctionController extends AccountHolder {

    /**
     * One slot per account index, filled lazily by getInstance; an index outside MAX_ACCOUNT_COUNT
     * throws.
     */
    public static volatile StarGiftAuctionController[] instances = new StarGiftAuctionController[AccountSettings.MAX_ACCOUNT_COUNT];
    public final Transition2 listeners = new Transition2();
    /**
     * Maps a gift id to its GiftAuctionEntry; entries are created on demand, and nothing in this
     * class removes them.
     */
    public final LongSparseArray auctions = new LongSparseArray();
    public final ArrayList sortedAuctions = new ArrayList();
    public final LongSparseArray pendingAuctions = new LongSparseArray();
    public final TimeQueue observers = new TimeQueue(false, null);
    public boolean loaded;

    public StarGiftAuctionController(final int currentAccount) {
        super(currentAccount);
    }

    public static StarGiftAuctionController getInstance(int i) {
        StarGiftAuctionController starGiftAuctionController = instances[i];
        // The second read under the class lock stops two threads from both creating a controller
        // for the same account.
        if (starGiftAuctionController == null) {
            synchronized (StarGiftAuctionController.class) {
                starGiftAuctionController = instances[i];
                if (starGiftAuctionController == null) {
                    starGiftAuctionController = new StarGiftAuctionController(i);
                    instances[i] = starGiftAuctionController;
                }
            }
        }
        return starGiftAuctionController;
    }

    /**
     * Creates the holder the first time a gift is seen, and otherwise refreshes the gift, state,
     * user state and rank. In both cases it rebuilds the sorted list and notifies, whether or not
     * the state actually changed.
     */
    public final void applyAuction(TL_stars.StarGift starGift, TL_stars.StarGiftAuctionState starGiftAuctionState, TL_stars.TL_StarGiftAuctionUserState tL_StarGiftAuctionUserState) {
        GiftAuctionEntry orCreateHolder = getOrCreateHolder(starGift.id);
        GiftAuctionHolder giftAuctionHolder = orCreateHolder.auction;
        if (giftAuctionHolder == null) {
            GiftAuctionHolder giftAuctionHolder2 = new GiftAuctionHolder(this.currentAccount, starGift, starGiftAuctionState, tL_StarGiftAuctionUserState);
            orCreateHolder.auction = giftAuctionHolder2;
            // The holder shares the entry's bidders list instead of getting its own.
            giftAuctionHolder2.bidders = orCreateHolder.bidders;
        } else {
            giftAuctionHolder.gift = starGift;
            giftAuctionHolder.updateState(starGiftAuctionState);
            GiftAuctionHolder giftAuctionHolder3 = orCreateHolder.auction;
            giftAuctionHolder3.userState = tL_StarGiftAuctionUserState;
            giftAuctionHolder3.updateRank();
        }
        updateSortedAuctions();
        notifyListeners(starGift.id);
    }

    public final GiftAuctionHolder getAuction(long giftId) {
        GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(giftId);
        if (giftAuctionEntry != null) {
            return giftAuctionEntry.auction;
        }
        return null;
    }

    /**
     * After this call, callers can rely on an entry existing for giftId.
     */
    public final GiftAuctionEntry getOrCreateHolder(long giftId) {
        LongSparseArray longSparseArray = this.auctions;
        GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) longSparseArray.get(giftId);
        if (giftAuctionEntry == null) {
            giftAuctionEntry = new GiftAuctionEntry(giftId);
            longSparseArray.put(giftId, giftAuctionEntry);
        }
        return giftAuctionEntry;
    }

    public final void loadAcquiredGifts(final long giftId, final Acceptor acceptor) {
        final GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(giftId);
        if (giftAuctionEntry != null) {
            GiftAuctionHolder giftAuctionHolder = giftAuctionEntry.auction;
            if (giftAuctionHolder != null) {
                ArrayList arrayList = giftAuctionEntry.acquiredGifts;
                // Cached gifts are reused only when their count matches userState.acquired_count.
                // For example, 2 cached gifts against a count of 3 trigger a new request, whose
                // result goes through BooleanPairCallback.
                if (arrayList == null || giftAuctionHolder.userState.acquired_count != arrayList.size()) {
                    TL_payments.TL_getStarGiftAuctionAcquiredGifts tL_getStarGiftAuctionAcquiredGifts = new TL_payments.TL_getStarGiftAuctionAcquiredGifts();
                    tL_getStarGiftAuctionAcquiredGifts.gift_id = giftId;
                    getConnectionsManager().sendRequestTyped(tL_getStarGiftAuctionAcquiredGifts, new EmptyRequestOptions((byte) 0), new BooleanPairCallback(this, acceptor, giftAuctionEntry, (byte) 9));
                    return;
                } else {
                    acceptor.onResult(giftAuctionEntry.acquiredGifts);
                    return;
                }
            }
        }
        // For an unknown gift, or one with no auction yet, the acceptor gets null synchronously.
        acceptor.onResult(null);
    }

    public final void onAuctionState(long giftId, TL_payments.TL_StarGiftAuctionState tL_StarGiftAuctionState) {
        applyAuction(tL_StarGiftAuctionState.gift, tL_StarGiftAuctionState.state, tL_StarGiftAuctionState.user_state);
        GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(giftId);
        // applyAuction has just created the entry if needed, so only the subscription is checked
        // here. The next refresh runs after timeout seconds: a timeout of 30 gives 30000 ms.
        if (giftAuctionEntry != null && giftAuctionEntry.subscribed) {
            AuctionTimer auctionTimer = new AuctionTimer(this, giftAuctionEntry, giftId, (byte) 25);
            giftAuctionEntry.refreshTimer = auctionTimer;
            AndroidUtilities.runOnUIThread(auctionTimer, tL_StarGiftAuctionState.timeout * 1000L);
        }
    }

    public final void notifyListeners(long giftId) {
        Iterator iterator;
        GiftAuctionHolder auction = getAuction(giftId);
        Transition2 transition2 = this.listeners;
        Long valueOf = Long.valueOf(giftId);
        // Only the iterator is taken under the map lock; listener callbacks run after the lock is
        // released.
        synchronized ((HashMap) transition2.listenersById) {
            TimeQueue timeQueue = (TimeQueue) ((HashMap) transition2.listenersById).get(valueOf);
            iterator = timeQueue != null ? timeQueue.iterator() : null;
        }
        // Nothing is sent while the gift has no auction holder.
        if (auction != null && iterator != null) {
            while (iterator.hasNext()) {
                ((AuctionListener) iterator.next()).onAuctionUpdated(auction);
            }
        }
    }

    public final void onAuctionStateUpdate(TL_update.TL_updateStarGiftAuctionState tL_updateStarGiftAuctionState) {
        GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(tL_updateStarGiftAuctionState.gift_id);
        if (giftAuctionEntry != null) {
            GiftAuctionHolder giftAuctionHolder = giftAuctionEntry.auction;
            // Unknown gifts are ignored, and listeners hear about a state update only when
            // updateState reports a change.
            if (giftAuctionHolder != null && giftAuctionHolder.updateState(tL_updateStarGiftAuctionState.state)) {
                updateSortedAuctions();
                notifyListeners(giftAuctionEntry.giftId);
            }
        }
    }

    public final void onAuctionUserStateUpdate(TL_update.TL_updateStarGiftAuctionUserState tL_updateStarGiftAuctionUserState) {
        GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(tL_updateStarGiftAuctionUserState.gift_id);
        if (giftAuctionEntry != null) {
            GiftAuctionHolder giftAuctionHolder = giftAuctionEntry.auction;
            if (giftAuctionHolder != null) {
                // Unlike the state update, a user-state update always re-ranks, re-sorts and
                // notifies.
                giftAuctionHolder.userState = tL_updateStarGiftAuctionUserState.user_state;
                giftAuctionEntry.auction.updateRank();
                updateSortedAuctions();
                notifyListeners(giftAuctionEntry.giftId);
            }
        }
    }

    public final void loadUpgradeAttributes(long giftId, Acceptor acceptor) {
        TL_stars.getStarGiftUpgradeAttributes getstargiftupgradeattributes = new TL_stars.getStarGiftUpgradeAttributes();
        getstargiftupgradeattributes.gift_id = giftId;
        // Nothing is cached: each call sends a fresh request, and UpgradeAttributesCallback
        // delivers the result to the acceptor.
        getConnectionsManager().sendRequestTyped(getstargiftupgradeattributes, new EmptyRequestOptions((byte) 0), new UpgradeAttributesCallback(acceptor, (byte) 0));
    }

    public final void placeBid(final long giftId, final BidMessage bidMessage, final long bidAmount, final LoadCallback loadCallback) {
        final GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(giftId);
        // Only one bid per gift can be in flight: a missing entry or an unfinished bid reports
        // FALSE to the callback.
        if (giftAuctionEntry != null && !giftAuctionEntry.bidInProgress) {
            if (!AccountInstance.getInstance(this.currentAccount, false).loaded) {
                // If the account instance has not loaded, the bid is handed to PlaceBidRetry
                // through loadAndRun, and nothing else happens now.
                AccountInstance.getInstance(this.currentAccount, false).loadAndRun(new PlaceBidRetry(this, loadCallback, giftId, bidMessage, bidAmount));
                return;
            }
            GiftAuctionHolder giftAuctionHolder = giftAuctionEntry.auction;
            // A positive existing bid marks this request as an update of that bid.
            boolean updateBid = giftAuctionHolder != null && giftAuctionHolder.userState.bid_amount > 0;
            // The flag is set before sending, so a second placeBid made during the request is
            // refused.
            giftAuctionEntry.bidInProgress = true;
            TLRPC.TL_payments_getPaymentForm paymentForm = new TLRPC.TL_payments_getPaymentForm();
            TLRPC.TL_inputInvoiceStarGiftAuctionBid bidInvoice = new TLRPC.TL_inputInvoiceStarGiftAuctionBid();
            bidInvoice.gift_id = giftId;
            bidInvoice.bid_amount = bidAmount;
            bidInvoice.update_bid = updateBid;
            if (bidMessage != null) {
                // A timestamp of 0 addresses the bid to self; any other value is passed to z1 to
                // get the peer.
                if (bidMessage.timestamp == 0) {
                    bidInvoice.peer = new TLRPC.TL_inputPeerSelf();
                } else {
                    bidInvoice.peer = getMessagesController().z1(bidMessage.timestamp);
                }
                bidInvoice.message = bidMessage.text;
                bidInvoice.hide_name = bidMessage.outgoing;
            } else if (!updateBid) {
                bidInvoice.peer = new TLRPC.TL_inputPeerSelf();
                bidInvoice.hide_name = false;
            }
            paymentForm.invoice = bidInvoice;
            getConnectionsManager().sendRequestTyped(paymentForm, new EmptyRequestOptions((byte) 0), new RequestHelper(this, loadCallback, giftAuctionEntry, paymentForm, (byte) 1));
            return;
        }
        loadCallback.run(Boolean.FALSE, null);
    }

    public final GiftAuctionHolder addListener(long giftId, AuctionListener auctionListener) {
        Transition2 transition2 = this.listeners;
        Long valueOf = Long.valueOf(giftId);
        synchronized ((HashMap) transition2.listenersById) {
            TimeQueue timeQueue = (TimeQueue) ((HashMap) transition2.listenersById).get(valueOf);
            if (timeQueue == null) {
                // reuse a pooled queue when one is available
                TimeQueue timeQueue2 = (TimeQueue) transition2.pool;
                // Pooled queues form a singly linked list through next; the head is popped off and
                // unlinked.
                if (timeQueue2 != null) {
                    transition2.pool = timeQueue2.next;
                    timeQueue2.next = null;
                } else {
                    timeQueue2 = new TimeQueue(false, null);
                }
                ((HashMap) transition2.listenersById).put(valueOf, timeQueue2);
                timeQueue = timeQueue2;
            }
            timeQueue.add(auctionListener);
        }
        // The state is requested on every add, even for a gift that is already subscribed; the
        // returned holder stays null until some state has been applied.
        requestAuctionState(giftId);
        return getAuction(giftId);
    }

    public final void requestAuctionState(long giftId) {
        GiftAuctionEntry orCreateHolder = getOrCreateHolder(giftId);
        orCreateHolder.subscribed = true;
        AuctionTimer auctionTimer = orCreateHolder.refreshTimer;
        if (auctionTimer != null) {
            // A pending timed refresh is cancelled because this request takes its place.
            AndroidUtilities.cancelRunOnUIThread(auctionTimer);
            orCreateHolder.refreshTimer = null;
        }
        TL_payments.TL_getStarGiftAuctionState tL_getStarGiftAuctionState = new TL_payments.TL_getStarGiftAuctionState();
        TL_stars.TL_inputStarGiftAuction tL_inputStarGiftAuction = new TL_stars.TL_inputStarGiftAuction();
        tL_inputStarGiftAuction.gift_id = orCreateHolder.giftId;
        tL_getStarGiftAuctionState.auction = tL_inputStarGiftAuction;
        GiftAuctionHolder giftAuctionHolder = orCreateHolder.auction;
        // The version sent is Integer.MAX_VALUE for a finished auction, the known state's version
        // otherwise, or 0 when nothing is known. A live auction at version 5 sends 5.
        tL_getStarGiftAuctionState.version = giftAuctionHolder != null ? giftAuctionHolder.isFinished() ? Integer.MAX_VALUE : giftAuctionHolder.auctionState != null ? giftAuctionHolder.auctionState.version : 0 : 0;
        getConnectionsManager().sendRequestTyped(tL_getStarGiftAuctionState, new EmptyRequestOptions((byte) 0), new LoadCallback(this, giftId, (byte) 2));
    }

    public final void removeListener(long giftId, AuctionListener auctionListener) {
        boolean stillObserved;
        Transition2 transition2 = this.listeners;
        Long valueOf = Long.valueOf(giftId);
        synchronized ((HashMap) transition2.listenersById) {
            TimeQueue timeQueue = (TimeQueue) ((HashMap) transition2.listenersById).get(valueOf);
            if (timeQueue != null) {
                timeQueue.remove(auctionListener);
                if (timeQueue.isEmpty()) {
                    // return the emptied queue to the pool
                    ((HashMap) transition2.listenersById).remove(valueOf);
                    // The emptied queue is pushed onto the front of the pool list so that
                    // addListener can reuse it.
                    timeQueue.next = (TimeQueue) transition2.pool;
                    transition2.pool = timeQueue;
                }
            }
        }
        GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) this.auctions.get(giftId);
        if (giftAuctionEntry != null) {
            // subscribed follows whether any listener is left, and the timer is cancelled only
            // when none is.
            stillObserved = this.listeners.hasListeners(giftId);
            giftAuctionEntry.subscribed = stillObserved;
            AuctionTimer auctionTimer = giftAuctionEntry.refreshTimer;
            if (auctionTimer != null && !stillObserved) {
                AndroidUtilities.cancelRunOnUIThread(auctionTimer);
                giftAuctionEntry.refreshTimer = null;
            }
        }
    }

    public final void updateSortedAuctions() {
        SharedPreferences sharedPreferences = getMessagesController().O4;
        if (sharedPreferences != null) {
            // The update time is stored only when the preferences object is available.
            sharedPreferences.edit().putLong("lastGiftAuctionTimeUpdate", System.currentTimeMillis()).apply();
        }
        ArrayList arrayList = this.sortedAuctions;
        arrayList.clear();
        LongSparseArray longSparseArray = this.auctions;
        int size = longSparseArray.size();
        for (int i = 0; i < size; i++) {
            GiftAuctionEntry giftAuctionEntry = (GiftAuctionEntry) longSparseArray.valueAt(i);
            GiftAuctionHolder giftAuctionHolder = giftAuctionEntry.auction;
            // Only unfinished auctions where the user has a positive bid are listed.
            if (giftAuctionHolder != null && !giftAuctionHolder.isFinished() && giftAuctionEntry.auction.userState.bid_amount > 0) {
                arrayList.add(giftAuctionEntry.auction);
            }
        }
        // The order comes from an int key taken by IntKeyExtractor kind 5.
        arrayList.sort(Comparator.comparingInt(new IntKeyExtractor((byte) 5)));
        // Observers receive the rebuilt list itself, which the next rebuild clears and refills.
        for (AuctionObserver auctionObserver : (Iterable<AuctionObserver>) this.observers) {
            auctionObserver.onActiveAuctionsChanged(arrayList);
        }
        NotificationCenter.getInstance(this.currentAccount).postNotificationName(NotificationCenter.starGiftAuctionsUpdated);
    }

}
