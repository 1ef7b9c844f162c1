/*
 * Immutable record of thirty-two fields that writes itself into a Parcel as an id-tagged block
 * through ParcelWriter. The first constructor passes the key to Preconditions2.checkNotEmpty and
 * turns an empty title into null. The second assigns every argument unchanged, in the same order
 * as the field ids written by writeToParcel. CREATOR is a PendingIntentCreator built with kind 16.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableRecord2 extends ParcelableDefaults {

    public static final Parcelable.Creator<ParcelableRecord2> CREATOR;
    public final long createdAt;
    public final String description;
    public final long expiresAt;
    public final String extra;
    /**
     * Nullable Boolean, unlike the primitive flags, so it can hold no value at all.
     */
    public final Boolean optional;
    public final long startTime;
    public final String title;
    public final long updatedAt;
    public final String url;
    public final boolean enabled;
    public final boolean hidden;
    public final String iconUrl;
    public final long sizeBytes;
    public final int rank;
    public final boolean pinned;
    public final boolean locked;
    public final long timestampMs;
    public final List items;
    public final String tag;
    public final String region;
    public final String source;
    public final boolean verified;
    public final long score;
    public final int level;
    public final String owner;
    public final int version;
    public final String code;
    public final long lastSeen;
    public final int attempts;
    public final long quota;
    public final String key;
    public final String subtitle;

    static {
        CREATOR = new PendingIntentCreator((byte) 16);
    }

    public ParcelableRecord2(String key, String title, String subtitle, long startTime, String description, long createdAt,
                             long updatedAt, String url, boolean enabled, boolean hidden,
                             String iconUrl, long sizeBytes, int rank, boolean pinned, boolean locked, Boolean optional, long timestampMs, List items, String tag, String region,
                             String source, boolean verified, long score, int level, String owner, int version, long expiresAt, String code, String extra, long lastSeen, int attempts,
                             long quota) {
        // Only this constructor checks the key; the second one stores it unchecked.
        Preconditions2.checkNotEmpty(key);
        this.key = key;
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are stored as
        // null; a title of a single space is kept as it is.
        if (true == TextUtils.isEmpty(title)) {
            title = null;
        }

        this.title = title;
        this.subtitle = subtitle;
        this.startTime = startTime;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.url = url;
        this.enabled = enabled;
        this.hidden = hidden;
        this.iconUrl = iconUrl;
        this.sizeBytes = sizeBytes;
        this.rank = rank;
        this.pinned = pinned;
        this.locked = locked;
        this.optional = optional;
        this.timestampMs = timestampMs;
        this.items = items;
        this.tag = tag;
        this.region = region;
        this.source = source;
        this.verified = verified;
        this.score = score;
        this.level = level;
        this.owner = owner;
        this.version = version;
        this.expiresAt = expiresAt;
        this.code = code;
        this.extra = extra;
        this.lastSeen = lastSeen;
        this.attempts = attempts;
        this.quota = quota;
    }

    /**
     * Takes startTime after hidden and items as an ArrayList, and does no checks: the key is not
     * validated and an empty title stays empty. Its parameter order matches the field ids 2 to 39
     * in writeToParcel.
     */
    public ParcelableRecord2(String key, String title, String subtitle, String description, long createdAt, long updatedAt,
                             String url, boolean enabled, boolean hidden, long startTime, String iconUrl,
                             long sizeBytes, int rank, boolean pinned, boolean locked, Boolean optional, long timestampMs, ArrayList items, String tag, String region,
                             String source, boolean verified, long score, int level, String owner, int version, long expiresAt, String code, String extra, long lastSeen, int attempts,
                             long quota) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.startTime = startTime;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.url = url;
        this.enabled = enabled;
        this.hidden = hidden;
        this.iconUrl = iconUrl;
        this.sizeBytes = sizeBytes;
        this.rank = rank;
        this.pinned = pinned;
        this.locked = locked;
        this.optional = optional;
        this.timestampMs = timestampMs;
        this.items = items;
        this.tag = tag;
        this.region = region;
        this.source = source;
        this.verified = verified;
        this.score = score;
        this.level = level;
        this.owner = owner;
        this.version = version;
        this.expiresAt = expiresAt;
        this.code = code;
        this.extra = extra;
        this.lastSeen = lastSeen;
        this.attempts = attempts;
        this.quota = quota;
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The int returned marks the start of the block and must be handed to finishObjectHeader
        // after the last field is written.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        // Each field goes under a fixed id; ids run from 2 to 39 with gaps (1, 13, 17, 19, 20, 24
        // and 33 are not used here), and renumbering one changes the written layout.
        ParcelWriter.writeString(dest, 2, this.key);
        ParcelWriter.writeString(dest, 3, this.title);
        ParcelWriter.writeString(dest, 4, this.subtitle);
        ParcelWriter.writeString(dest, 5, this.description);
        // Primitive fields use a header holding the id and the byte size, followed by the raw
        // value: 8 for longs, 4 for ints and booleans.
        ParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(this.createdAt);
        ParcelWriter.writeHeader(dest, 7, 8);
        dest.writeLong(this.updatedAt);
        ParcelWriter.writeString(dest, 8, this.url);
        ParcelWriter.writeHeader(dest, 9, 4);
        // Booleans go out as an int, 1 for true and 0 for false.
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(dest, 10, 4);
        dest.writeInt(this.hidden ? 1 : 0);
        ParcelWriter.writeHeader(dest, 11, 8);
        dest.writeLong(this.startTime);
        ParcelWriter.writeString(dest, 12, this.iconUrl);
        ParcelWriter.writeHeader(dest, 14, 8);
        dest.writeLong(this.sizeBytes);
        ParcelWriter.writeHeader(dest, 15, 4);
        dest.writeInt(this.rank);
        ParcelWriter.writeHeader(dest, 16, 4);
        dest.writeInt(this.pinned ? 1 : 0);
        ParcelWriter.writeHeader(dest, 18, 4);
        dest.writeInt(this.locked ? 1 : 0);
        // optional may be null, so it goes through writeBooleanObject instead of the
        // header-plus-int pattern used for the primitive flags.
        ParcelWriter.writeBooleanObject(dest, 21, this.optional);
        ParcelWriter.writeHeader(dest, 22, 8);
        dest.writeLong(this.timestampMs);
        // The raw list is handed to writeList as it is, under id 23.
        ParcelWriter.writeList(dest, 23, this.items);
        ParcelWriter.writeString(dest, 25, this.tag);
        ParcelWriter.writeString(dest, 26, this.region);
        ParcelWriter.writeString(dest, 27, this.source);
        ParcelWriter.writeHeader(dest, 28, 4);
        dest.writeInt(this.verified ? 1 : 0);
        ParcelWriter.writeHeader(dest, 29, 8);
        dest.writeLong(this.score);
        ParcelWriter.writeHeader(dest, 30, 4);
        dest.writeInt(this.level);
        ParcelWriter.writeString(dest, 31, this.owner);
        ParcelWriter.writeHeader(dest, 32, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeHeader(dest, 34, 8);
        dest.writeLong(this.expiresAt);
        ParcelWriter.writeString(dest, 35, this.code);
        ParcelWriter.writeString(dest, 36, this.extra);
        ParcelWriter.writeHeader(dest, 37, 8);
        dest.writeLong(this.lastSeen);
        ParcelWriter.writeHeader(dest, 38, 4);
        dest.writeInt(this.attempts);
        ParcelWriter.writeHeader(dest, 39, 8);
        dest.writeLong(this.quota);
        // Closes the block opened at the start, using the position beginObjectHeader returned.
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
