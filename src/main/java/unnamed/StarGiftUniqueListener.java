package unnamed;

import org.telegram.tgnet.tl.TL_stars;

/** Receives a unique star gift loaded for an account, or whether loading it failed authorisation. */
public interface StarGiftUniqueListener {

    void onStarGiftUnique(TL_stars.TL_starGiftUnique starGiftUnique, long accountId, boolean authFailed);
}
