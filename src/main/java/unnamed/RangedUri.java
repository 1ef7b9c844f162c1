/*
 * Describes a byte range of a resource: a reference URI with a start offset and a length, where -1
 * means unbounded. merge() joins two ranges that resolve to the same URI against a base and touch
 * end to start, whichever comes first. Equality and hashing use all three fields.
 */
package unnamed;

import androidx.media3.common.util.UriUtil;

public final class RangedUri {

    public final String referenceUri;
    public final long length;

    public final long start;

    public int cachedHashCode;

    public RangedUri(long start, long length, String referenceUri) {
        // A null reference becomes the empty string, so equals and hashCode can dereference it
        // without checks.
        if (referenceUri == null) {
            referenceUri = "";
        }
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }

    /**
     * Returns null when other is null, when the resolved URIs differ, or when the ranges are not
     * adjacent. For example, start 0 with length 100 followed by start 100 with length 50 merges
     * to start 0 with length 150. The result stays unbounded when the trailing range is unbounded.
     */
    public final RangedUri merge(RangedUri other, String baseUri) {
        String resolveUriString = UriUtil.resolve(baseUri, referenceUri);
        if (other != null && resolveUriString.equals(UriUtil.resolve(baseUri, other.referenceUri))) {
            if (length != -1 && start + length == other.start) {
                long length = this.length != -1 ? this.length : -1;
                length = other.length != -1 ? length + other.length : -1;
                return new RangedUri(start, length, resolveUriString);
            } else if (other.length != -1 && other.start + other.length == start) {
                long length = this.length != -1 ? this.length : -1;
                length = this.length != -1 ? other.length + length : -1;
                return new RangedUri(other.start, length, resolveUriString);
            }
        }

        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            RangedUri rangedUri = (RangedUri) other;
            return start == rangedUri.start && length == rangedUri.length && referenceUri.equals(rangedUri.referenceUri);
        }
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed; a hash that really comes out as 0 is recomputed on each
        // call. The long fields are truncated to int before mixing.
        if (cachedHashCode == 0) {
            cachedHashCode += 17;
            cachedHashCode = 31 * cachedHashCode + (int) start;
            cachedHashCode = 31 * cachedHashCode + (int) length;
            cachedHashCode = 31 * cachedHashCode + referenceUri.hashCode();
        }

        return cachedHashCode;
    }

    @Override
    public final String toString() {
        return "RangedUri(referenceUri=" + this.referenceUri + ", start=" + this.start + ", length=" + this.length + ")";
    }
}
