/*
 * Builds a GiftAuctionHolder from a gift, an auction state with bid levels and the user's own bid.
 * It checks how bids rank against the levels, what amount each position needs, and which later
 * states updateState accepts. The client user id is set to 42 so the holder can find the user
 * among top_bidders, and it is restored afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stars;

@RunWith(RobolectricTestRunner.class)
public class GiftAuctionHolderTest {

    /**
     * levels holds pairs of amount and date, and pair k sits at position 5k + 1. Three pairs
     * therefore give positions 1, 6 and 11, spaced to match the gifts_per_round of 5 below.
     */
    private static TL_stars.TL_starGiftAuctionState state(int version, long minBid, long... levels) {
        TL_stars.TL_starGiftAuctionState state = new TL_stars.TL_starGiftAuctionState();
        state.version = version;
        state.min_bid_amount = minBid;
        for (int i = 0; i < levels.length; i += 2) {
            TL_stars.TL_AuctionBidLevel level = new TL_stars.TL_AuctionBidLevel();
            level.pos = i / 2 * 5 + 1;
            level.amount = levels[i];
            level.date = (int) levels[i + 1];
            state.bid_levels.add(level);
        }
        return state;
    }

    @Test
    public void ranksBidsAgainstLevelsAndTakesOnlyNewerStatesUntilFinished() {
        UserConfig config = UserConfig.getInstance(0);
        long previousUser = config.clientUserId;
        // UserConfig for account 0 is shared, so the old id is saved here and restored in the
        // finally block.
        config.clientUserId = 42L;
        try {
            checkAuction();
        } finally {
            config.clientUserId = previousUser;
        }
    }

    private static void checkAuction() {
        TL_stars.StarGift gift = new TL_stars.StarGift();
        gift.gifts_per_round = 5;
        TL_stars.TL_StarGiftAuctionUserState user = new TL_stars.TL_StarGiftAuctionUserState();
        user.bid_amount = 300;
        user.bid_date = 50;
        user.min_bid_amount = 120;
        // levels at positions 1, 6, 11
        GiftAuctionHolder holder = new GiftAuctionHolder(0, gift, state(3, 100, 500, 10, 300, 40, 200, 10), user);

        assertEquals(11, holder.getBidPosition(50, 300));  // equal amount placed later ranks below
        assertEquals(6, holder.getBidPosition(40, 300));   // equal amount no later takes the place
        assertEquals(1, holder.getBidPosition(99, 600));
        // 150 is below every level, so it ranks one past the last level position: 11 + 1 = 12.
        assertEquals(12, holder.getBidPosition(1, 150));
        // The user's own bid of 300 at date 50 gets the same 11 as getBidPosition(50, 300) above.
        assertEquals(11, holder.userRank);
        assertEquals(2, holder.getUserStatus());
        assertEquals(300, holder.getBidAmountAt(6));
        // Position 7 falls after the level at 6, so it needs the next level's amount, 200.
        assertEquals(200, holder.getBidAmountAt(7));
        assertEquals(120, holder.getBidAmountAt(12));     // past the last level: the minimum bid

        // Version 3 is not newer than the current 3, so the state is refused.
        assertFalse(holder.updateState(state(3, 100)));
        TL_stars.TL_starGiftAuctionState top = state(4, 130);
        top.top_bidders.add(7L);
        top.top_bidders.add(42L);
        // Version 4 lists user 42 second among the top bidders, so the rank becomes 2 and the
        // minimum bid follows the new state's 130.
        assertTrue(holder.updateState(top));
        assertEquals(2, holder.userRank);
        assertEquals(1, holder.getUserStatus());
        assertEquals(130, holder.getMinBid());

        // The finished state is taken once. After it, neither a second finished state nor a higher
        // version is accepted.
        assertTrue(holder.updateState(new TL_stars.TL_starGiftAuctionStateFinished()));
        assertTrue(holder.isFinished());
        assertFalse(holder.updateState(new TL_stars.TL_starGiftAuctionStateFinished()));
        assertFalse(holder.updateState(state(9, 100)));
        // The holder reads returned from the same user object it was given, so the status changes
        // without any updateState call.
        user.returned = true;
        assertEquals(3, holder.getUserStatus());
    }
}
