/*
 * Payload source identified by an alternate group number alone: it offers no request or payload
 * and ignores the metadata callback.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

public final class Mp4AlternateGroup implements PayloadSource {

    public final int groupId;

    public Mp4AlternateGroup(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public final Flags2 getRequest() {
        return null;
    }

    @Override
    public final void setCallback(MediaMetadata.Builder callback) {
    }

    @Override
    public final byte[] getPayload() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing use only groupId, so two instances with group 3 are equal and both
        // hash to 3.
        if (this == obj) {
            return true;
        }
        if (obj instanceof Mp4AlternateGroup) {
            return this.groupId == ((Mp4AlternateGroup) obj).groupId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.groupId;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
