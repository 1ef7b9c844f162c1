package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The peers known for the wallet addresses that the listed transactions go to or come from.
 */
public final class PeerAddressCache {
    /** The peer found for each address. */
    public final HashMap peers = new HashMap();
    /** The distinct addresses of the listed transactions. */
    public final HashSet addresses = new HashSet();

    // Asks for the peers of the given addresses. No caller shows which service answers an address
    // with its peer or what the number chooses, so nothing is asked and peers stays as it is.
    public final void requestPeers(int count, ArrayList addresses) {
    }
}
