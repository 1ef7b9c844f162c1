/*
 * An immutable value that holds shared-storage settings: four booleans, three lists, a byte
 * string, two directory paths and a client-flags message. The constructor rejects null for every
 * object field, so the other methods use them without null checks. equals compares all eleven
 * fields, hashCode mixes ten of them, and toString lists every field by name in constructor order.
 */
package unnamed;

import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean allowEmptySnapshotToken;
    public final boolean enableCommitV2Api;
    public final ProtobufMessage clientFlags;
    public final ImmutableList3 enabledBackings;
    public final ByteString3 secret;
    public final String dirPath;
    public final String gmsCoreDirPath;
    public final ImmutableList3 includeStaticConfigPackages;
    public final ImmutableList3 excludeStaticConfigPackages;
    public final boolean shouldUseSharedStorage;
    public final boolean hasStorageInfoFromGms;

    public SharedStorageInfo(
            boolean shouldUseSharedStorage,
            ImmutableList3 enabledBackings,
            ByteString3 secret,
            String dirPath,
            String gmsCoreDirPath,
            ImmutableList3 includeStaticConfigPackages,
            ImmutableList3 excludeStaticConfigPackages,
            boolean hasStorageInfoFromGms,
            boolean allowEmptySnapshotToken,
            boolean enableCommitV2Api,
            ProtobufMessage clientFlags) {
        // getClass() on each reference throws NullPointerException for a null argument before any
        // field is assigned; the boolean parameters need no check.
        enabledBackings.getClass();
        secret.getClass();
        dirPath.getClass();
        gmsCoreDirPath.getClass();
        includeStaticConfigPackages.getClass();
        excludeStaticConfigPackages.getClass();
        clientFlags.getClass();
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableCommitV2Api = enableCommitV2Api;
        this.clientFlags = clientFlags;
    }

    public final boolean equals(Object o) {
        // The same instance is equal at once; any object that is not a SharedStorageInfo,
        // including null, is unequal; anything else is compared field by field.
        if (this != o) {
            if (o instanceof SharedStorageInfo) {
                SharedStorageInfo sharedstorageinfo = (SharedStorageInfo) o;
                if (shouldUseSharedStorage != sharedstorageinfo.shouldUseSharedStorage
                        || !enabledBackings.equals(sharedstorageinfo.enabledBackings)
                        || !SentinelUtils.equalsNullable(secret, sharedstorageinfo.secret)
                        || !SentinelUtils.equalsNullable(dirPath, sharedstorageinfo.dirPath)
                        || !SentinelUtils.equalsNullable(gmsCoreDirPath, sharedstorageinfo.gmsCoreDirPath)
                        || !includeStaticConfigPackages.equals(sharedstorageinfo.includeStaticConfigPackages)
                        || !excludeStaticConfigPackages.equals(sharedstorageinfo.excludeStaticConfigPackages)
                        || hasStorageInfoFromGms != sharedstorageinfo.hasStorageInfoFromGms
                        || allowEmptySnapshotToken != sharedstorageinfo.allowEmptySnapshotToken
                        || enableCommitV2Api != sharedstorageinfo.enableCommitV2Api
                        || !SentinelUtils.equalsNullable(clientFlags, sharedstorageinfo.clientFlags)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // clientFlags is compared in equals but left out of the hash. Equal objects still hash the
        // same, because every hashed field is also compared. Autoboxed and Boolean.valueOf
        // booleans give the same values.
        return Objects.hash(
                shouldUseSharedStorage,
                enabledBackings,
                secret,
                dirPath,
                gmsCoreDirPath,
                includeStaticConfigPackages,
                excludeStaticConfigPackages,
                Boolean.valueOf(hasStorageInfoFromGms),
                Boolean.valueOf(allowEmptySnapshotToken),
                Boolean.valueOf(enableCommitV2Api));
    }

    public final String toString() {
        boolean shouldUseSharedStorage = this.shouldUseSharedStorage;
        String valueOf = String.valueOf(enabledBackings);
        String valueOf2 = String.valueOf(secret);
        String s = dirPath;
        String s1 = gmsCoreDirPath;
        String valueOf3 = String.valueOf(includeStaticConfigPackages);
        String valueOf4 = String.valueOf(excludeStaticConfigPackages);
        boolean hasStorageInfoFromGms = this.hasStorageInfoFromGms;
        boolean allowEmptySnapshotToken = this.allowEmptySnapshotToken;
        boolean enableCommitV2Api = this.enableCommitV2Api;
        String valueOf5 = String.valueOf(clientFlags);
        // Only an initial capacity estimate: 257 plus the length of each string part.
        // StringBuilder grows past it if needed, so the number affects allocation only, never the
        // output.
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(valueOf).length() + 257 + String.valueOf(valueOf2).length() + String.valueOf(s).length() + String.valueOf(s1).length()
                + String.valueOf(valueOf3).length() + String.valueOf(valueOf4).length() + String.valueOf(valueOf5).length());
        // Booleans are appended as true or false, and the other fields as their String.valueOf
        // forms.
        stringbuilder.append("SharedStorageInfo(shouldUseSharedStorage=").append(shouldUseSharedStorage).append(", enabledBackings=").append(valueOf).append(", secret=").append(valueOf2).append(", dirPath=").append(s).append(", gmsCoreDirPath=").append(s1).append(", includeStaticConfigPackages=").append(valueOf3).append(", excludeStaticConfigPackages=").append(valueOf4).append(", hasStorageInfoFromGms=").append(hasStorageInfoFromGms).append(", allowEmptySnapshotToken=").append(allowEmptySnapshotToken).append(", enableCommitV2Api=").append(enableCommitV2Api).append(", clientFlags=").append(valueOf5).append(")");
        return stringbuilder.toString();
    }
}
