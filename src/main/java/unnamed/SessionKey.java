/*
 * Immutable key made of two lists and a UUID, with equality and hashing over all three fields and
 * a string form built from the first list only.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class SessionKey {

    public final ImmutableList3 first;
    public final ImmutableList3 second;
    public final UUID uuid;

    public SessionKey(ImmutableList3 firstCodec, ImmutableList3 secondCodec, UUID uuid) {
        this.first = firstCodec;
        this.second = secondCodec;
        this.uuid = uuid;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionKey)) {
            return false;
        }
        SessionKey other = (SessionKey) obj;
        return this.first.equals(other.first) && this.second.equals(other.second) && this.uuid.equals(other.uuid);
    }

    public final int hashCode() {
        // Each field is folded in with XOR and a multiply by 1000003, so equal keys hash alike.
        // Int overflow simply wraps.
        return (((((this.first.hashCode() ^ 1000003) * 1000003) ^ this.second.hashCode()) * 1000003) ^ this.uuid.hashCode()) * 1000003;
    }

    public final String toString() {
        ImmutableList3 path = this.first;
        // Joins the first list's elements with arrows, so [a, b] gives "a -> b". The second list
        // and the uuid are left out.
        return TextUtils.join(" -> ", path);
    }
}
