/*
 * Value object that pairs a network type with a mobile subtype and bases equality, hashing and
 * text form on both fields.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfoBase {

    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NetworkInfoBase) {
            NetworkType networkType = this.networkType;
            // Fields compare null-safely: two nulls match, and a null never matches a non-null.
            if (networkType != null ? networkType.equals(
                    ((NetworkConnectionInfo) o).networkType)
                    : ((NetworkConnectionInfo) o).networkType == null) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype != null ? mobileSubtype.equals(
                        ((NetworkConnectionInfo) o).mobileSubtype)
                        : ((NetworkConnectionInfo) o).mobileSubtype == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        NetworkType networkType = this.networkType;
        // Combines both hashes with the multiplier 1000003 and counts a null field as 0, so
        // objects that are equal hash alike. With both fields null, the result is 1000003 *
        // 1000003, which wraps in int arithmetic to -721379959.
        int hashCode = (networkType == null ? 0 : networkType.hashCode()) ^ 1000003;
        int combined = hashCode * 1000003;
        MobileSubtype mobileSubtype = this.mobileSubtype;
        return combined ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
