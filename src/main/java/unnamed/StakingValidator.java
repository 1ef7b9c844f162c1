package unnamed;

import org.telegram.tgnet.tl.TL_wallet;

/** Checks a prepared staking operation; answers an error text, or null when it can go ahead. */
public interface StakingValidator {

    String validate(TL_wallet.walletStakingPrepared prepared);
}
