/*
 * Holder that keeps a unique star gift, a wallet NFT item and the owning WalletFragment together
 * as one value, with all three references final.
 */
package unnamed;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;

public final class GiftNftPair {

    public final WalletFragment owner;
    public final TL_stars.TL_starGiftUnique gift;
    public final TL_wallet.nftItem nft;

    public GiftNftPair(WalletFragment owner, TL_stars.TL_starGiftUnique gift, TL_wallet.nftItem nft) {
        this.owner = owner;
        this.gift = gift;
        this.nft = nft;
    }
}
