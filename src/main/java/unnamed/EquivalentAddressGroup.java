package unnamed;

import java.net.SocketAddress;
import java.util.List;

/** A group of socket addresses that are treated as one endpoint. */
public final class EquivalentAddressGroup {

    public final List<SocketAddress> addresses;

    public EquivalentAddressGroup(List<SocketAddress> addresses) {
        this.addresses = addresses;
    }
}
