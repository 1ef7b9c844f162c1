/*
 * Value wrapper that pairs the fixed ANDROID_FIREBASE platform type with an AndroidClientInfo,
 * giving value equality, hashing and a readable string over that single payload.
 */
package unnamed;

public final class ClientInfoWrapper extends ClientInfoSource {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoWrapper(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfoSource) {
            ClientInfoSource clientInfo = (ClientInfoSource) obj;
            // Equality is decided by the androidClientInfo values, and the other object is read as
            // a ClientInfoWrapper.
            if (PlatformType.ANDROID_FIREBASE.equals(PlatformType.ANDROID_FIREBASE) && this.androidClientInfo.equals(((ClientInfoWrapper) clientInfo).androidClientInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the platform hash with 1000003 before XOR-ing in the payload hash, which keeps it
        // consistent with equals.
        return ((PlatformType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ClientInfo{clientType=" + PlatformType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
