/*
 * Tracks one account's view of a star-gift auction: the gift, the latest versioned auction state,
 * the finished state and the user's own bid state. updateState accepts only strictly newer
 * versions and then recomputes userRank. The rank comes from the top_bidders list, or else from
 * placing the user's bid on the bid_levels ladder. The same ladder answers what a given position
 * costs and where a hypothetical bid would land, falling back to getMinBid when it has no answer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class GiftAuctionHolder {
   public final int accountId;
   /**
    * Latest active state accepted by updateState; its version is the baseline that an incoming
    * state must exceed.
    */
   public TL_stars.TL_starGiftAuctionState auctionState;
   public ArrayList bidders;
   public TL_stars.StarGift gift;
   public final long giftId;
   /**
    * Non-null once the auction has finished; isFinished tests only this field.
    */
   public TL_stars.TL_starGiftAuctionStateFinished finishedAuctionState;
   public final long stickerId;
   public TL_stars.TL_StarGiftAuctionUserState userState;
   /**
    * 1-based rank of the client user, or -1 when no rank can be found; written only by updateRank.
    */
   public int userRank;

   public GiftAuctionHolder(int accountId, TL_stars.StarGift gift, TL_stars.StarGiftAuctionState auctionState, TL_stars.TL_StarGiftAuctionUserState userState) {
      this.accountId = accountId;
      this.gift = gift;
      // userState must be set before updateState runs, because updateState calls updateRank, which
      // reads the user's bid.
      this.userState = userState;
      this.giftId = gift.id;
      TLRPC.Document sticker = gift.sticker;
      // Stays zero when the gift has no sticker document.
      long stickerId = 0L;
      if (sticker != null) {
         stickerId = sticker.id;
      }

      this.stickerId = stickerId;
      this.updateState(auctionState);
   }

   public final boolean updateState(TL_stars.StarGiftAuctionState newState) {
      if (newState instanceof TL_stars.TL_starGiftAuctionState) {
         TL_stars.TL_starGiftAuctionState updatedState = (TL_stars.TL_starGiftAuctionState)newState;
         int existingState;
         // After the finish the baseline becomes Integer.MAX_VALUE, which no int version exceeds,
         // so active states are refused from then on.
         if (this.isFinished()) {
            existingState = Integer.MAX_VALUE;
         } else {
            TL_stars.TL_starGiftAuctionState existingAuctionState = this.auctionState;
            if (existingAuctionState != null) {
               existingState = existingAuctionState.version;
            } else {
               existingState = 0;
            }
         }

         // Strictly newer only: with version 5 stored, an update at 5 returns false and one at 6
         // replaces it. With nothing stored the baseline is 0.
         if (updatedState.version > existingState) {
            this.auctionState = updatedState;
            this.updateRank();
            return true;
         } else {
            return false;
         }
      } else if (newState instanceof TL_stars.TL_starGiftAuctionStateFinished && !this.isFinished()) {
         this.finishedAuctionState = (TL_stars.TL_starGiftAuctionStateFinished)newState;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns the amount of the first level, in list order, whose pos is at or beyond position. For
    * levels (pos 1, 500) and (pos 10, 300), position 5 gives 300 and position 11 falls back to
    * getMinBid.
    */
   public final long getBidAmountAt(int position) {
      TL_stars.TL_starGiftAuctionState state = this.auctionState;
      if (state != null && state.bid_levels != null) {
         Iterator<TL_stars.TL_AuctionBidLevel> iterator = state.bid_levels.iterator();

         TL_stars.TL_AuctionBidLevel level;
         do {
            if (!iterator.hasNext()) {
               return this.getMinBid();
            }

            level = iterator.next();
         } while(position > level.pos);

         return level.amount;
      } else {
         return this.getMinBid();
      }
   }

   /**
    * Returns the pos of the first level the bid beats, one past the last level's pos when it beats
    * none, or -1 without a ladder. For levels (pos 1, 500) and (pos 10, 300), a bid of 400 gives
    * 10 and 200 gives 11. An empty list gives 1.
    */
   public final int getBidPosition(int date, long amount) {
      TL_stars.TL_starGiftAuctionState state = this.auctionState;
      if (state != null && state.bid_levels != null) {
         Iterator<TL_stars.TL_AuctionBidLevel> iterator = state.bid_levels.iterator();
         int lastPosition = 0;

         int position;
         while(true) {
            if (iterator.hasNext()) {
               TL_stars.TL_AuctionBidLevel level = iterator.next();
               // a higher bid, or an equal one placed no later, takes this level's place
               if (amount > level.amount || amount == level.amount && date <= level.date) {
                  position = level.pos;
                  break;
               }

               lastPosition = level.pos;
               continue;
            }

            position = lastPosition + 1;
            break;
         }

         return position;
      } else {
         return -1;
      }
   }

   /**
    * Checks run in order: a returned bid gives 3, no bid gives 4, otherwise rank against
    * gifts_per_round gives 1 or 2. userState must be non-null.
    */
   public final int getUserStatus() {
      TL_stars.TL_StarGiftAuctionUserState userState = this.userState;
      if (userState.returned) {
         return 3;
      } else if (userState.bid_amount == 0L) {
         return 4;
      } else {
         return this.userRank <= this.gift.gifts_per_round ? 1 : 2;
      }
   }

   /**
    * Takes the larger of the auction's and the user's minimum when both exist. A user minimum of
    * zero or less is ignored. With auction 100 and user 150 the result is 150; with user 0 it is
    * 100; with neither present it is 0.
    */
   public final long getMinBid() {
      TL_stars.TL_starGiftAuctionState state = this.auctionState;
      if (state != null) {
         long userMinBid = this.userState.min_bid_amount;
         if (userMinBid > 0L) {
            return Math.max(state.min_bid_amount, userMinBid);
         }
      }

      long userMinBid = this.userState.min_bid_amount;
      if (userMinBid > 0L) {
         return userMinBid;
      }

      if (state != null) {
         return state.min_bid_amount;
      }

      return 0L;
   }

   public final boolean isFinished() {
      return this.finishedAuctionState != null;
   }

   public final boolean hasNotStarted(int date) {
      // False from the start date onwards, since the comparison is strict.
      return this.gift.auction_start_date > date;
   }

   public final void updateRank() {
      TL_stars.TL_starGiftAuctionState state = this.auctionState;
      int userRank = -1;
      if (state != null) {
         if (state.top_bidders != null) {
            // The list index of the client user's own id gives the rank directly, with index 0
            // being rank 1.
            long selfUserId = UserConfig.getInstance(this.accountId).getClientUserId();

            for(int i = 0; i < this.auctionState.top_bidders.size(); ++i) {
               if (selfUserId == this.auctionState.top_bidders.get(i).longValue()) {
                  userRank = i + 1;
                  this.userRank = userRank;
                  return;
               }
            }
         }

         TL_stars.TL_StarGiftAuctionUserState userState = this.userState;
         long bidAmount = userState.bid_amount;
         // Without a top-list entry, a live bid is placed on the ladder. A zero or returned bid,
         // or no state at all, leaves the rank at -1.
         if (bidAmount > 0L && !userState.returned) {
            userRank = this.getBidPosition(userState.bid_date, bidAmount);
         }
      }

      this.userRank = userRank;
   }
}
