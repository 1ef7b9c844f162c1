/*
 * Builds an equality key for a gRPC EquivalentAddressGroup from the string forms of its addresses.
 * The strings are sorted, so groups that list the same addresses in a different order give equal
 * keys. The hash is computed once in the constructor.
 */
package unnamed;

import io.grpc.EquivalentAddressGroup;

import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;

public final class AddressGroupKey {
    public final String[] addresses;
    public final int hash;

    public AddressGroupKey(EquivalentAddressGroup group) {
        Preconditions3.checkNotNull(group, "eag");
        List<SocketAddress> list = group.getAddresses();
        this.addresses = new String[list.size()];
        int i = 0;
        for(Object address: list) {
            this.addresses[i] = address.toString();
            ++i;
        }
        // Sorting before hashing makes the order irrelevant. Duplicates are kept, so [a, a] and
        // [a] are different keys.
        Arrays.sort(this.addresses);
        this.hash = Arrays.hashCode(this.addresses);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null) {
            return false;
        }
        if(!(o instanceof AddressGroupKey)) {
            return false;
        }
        AddressGroupKey other = (AddressGroupKey)o;
        // The cached hash is compared first as a cheap early reject.
        return other.hash == this.hash ? other.addresses.length == this.addresses.length && Arrays.equals(other.addresses, this.addresses) : false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return Arrays.toString(this.addresses);
    }
}
