/*
 * Pairs a Uri with a string key and compares by both, so two keys match only when the Uri and the
 * string are both equal. hashCode uses the same two fields.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class UriKey {
    public final String key;
    public final Uri uri;

    public UriKey(Uri uri) {
        // Uses the Uri's string form as the key, so uri must not be null here.
        this(uri, uri.toString());
    }

    public UriKey(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriKey)) {
            return false;
        }
        UriKey other = (UriKey) obj;
        return Objects.equals(this.uri, other.uri) && Objects.equals(this.key, other.key);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.uri, this.key);
    }
}
