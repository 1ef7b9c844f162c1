/*
 * Value object holding three strings (token, nodeId, path), each passed through
 * Preconditions2.checkNotNull, that compares by all three, hashes by the token alone, and writes
 * itself into a Parcel as three numbered string fields. CREATOR hands rebuilding to ParcelCreator
 * with selector 25, and toString shortens long tokens.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelToken extends ParcelableDefaults implements Parcelable {

    public final String token;
    public final String nodeId;
    public final String path;
    public static final Parcelable.Creator<ChannelToken> CREATOR = new ParcelCreator((byte) 25);

    public ChannelToken(String token, String nodeId, String path) {
        Preconditions2.checkNotNull(token);
        this.token = token;
        Preconditions2.checkNotNull(nodeId);
        this.nodeId = nodeId;
        Preconditions2.checkNotNull(path);
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) return true;
        if (!(obj instanceof ChannelToken)) return false;

        final ChannelToken channel = (ChannelToken) obj;
        return this.token.equals(channel.token) && ObjectsUtil.equal(channel.nodeId, nodeId) && ObjectsUtil.equal(channel.path, path);
    }

    @Override
    public final int hashCode() {
        // Hashing only the token stays consistent with equals, because equal objects must have
        // equal tokens; channels that differ only in nodeId or path share a hash bucket.
        return token.hashCode();
    }

    @Override
    public final String toString() {

        final String str = token;
        // The checksum sums the char values of the untrimmed token, so surrounding whitespace
        // counts toward it even though the length test below uses the trimmed text.
        int checksum = 0;

        for (char c : str.toCharArray()) {
            checksum += c;
        }

        String shownToken = str.trim();
        int len = shownToken.length();

        // Long tokens are shortened to their ends plus a character checksum
        if (len > 25) {
            // For a trimmed token of 30 chars this keeps chars 0 to 9 and 20 to 29; a token of 25
            // chars or fewer is shown whole, with no checksum.
            shownToken = shownToken.substring(0, 10) + "..." + shownToken.substring(len - 10, len) + "::" + checksum;
        }

        return "Channel{"
                + "token=" + shownToken
                + ", nodeId=" + nodeId
                + ", path=" + path
                + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The three strings go out as fields 2, 3 and 4, and finishHeader needs the start position
        // that beginHeader returned to close the block.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, token);
        ParcelWriter.writeString(dest, 3, nodeId);
        ParcelWriter.writeString(dest, 4, path);
        ParcelWriter.finishHeader(dest, start);
    }
}
