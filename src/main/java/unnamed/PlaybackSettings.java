/*
 * Immutable parcelable settings made of two required option objects, a label, flags and a level,
 * plus two optional option groups that default when null. equals and hashCode cover the same eight
 * fields. writeToParcel writes each field under ids 1–8 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class PlaybackSettings
        extends AbstractSafeParcelable {

    /**
     * Creator for reading instances back from a Parcel. The byte 24 is handed to
     * ParcelableCreator.
     */
    public static final Parcelable.Creator<PlaybackSettings> CREATOR =
            new ParcelableCreator((byte) 24);

    public final SourceOptions source;
    public final SignInOptions kind;
    public final String label;
    public final boolean enabled;
    public final int level;
    public final ExtraOptions options;
    public final ConfigOptions config;
    public final boolean immediate;

    public PlaybackSettings(
            SourceOptions base,
            SignInOptions type,
            String name,
            boolean enabled,
            int accuracy,
            ExtraOptions index,
            ConfigOptions ssh,
            boolean shouldEncrypt) {

        // source and kind must not be null. label may be null.
        Preconditions3.checkNotNull(base);
        this.source = base;
        Preconditions3.checkNotNull(type);
        this.kind = type;
        this.label = name;
        this.enabled = enabled;
        this.level = accuracy;
        // A null options or config is replaced by a newly built default, so these fields are never
        // null after construction.
        this.options = index == null ? new ExtraOptions(null, false, null) : index;
        this.config = ssh == null ? new ConfigOptions(null, false) : ssh;
        this.immediate = shouldEncrypt;
    }

    /**
     * Compares every field that hashCode hashes, so equal objects hash alike.
     */
    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof PlaybackSettings)) {
            return false;
        }
        PlaybackSettings that = (PlaybackSettings) obj;
        return ObjectsUtil.equal(source, that.source) &&
                ObjectsUtil.equal(kind, that.kind) &&
                ObjectsUtil.equal(options, that.options) &&
                ObjectsUtil.equal(config, that.config) &&
                ObjectsUtil.equal(label, that.label) &&
                enabled == that.enabled &&
                level == that.level &&
                immediate == that.immediate;
    }

    @Override
    public final int hashCode() {

        return Arrays.hashCode(
                new Object[]{source, kind, options, config, label, enabled, level, immediate});
    }

    /**
     * The token from beginObjectHeader must be handed to finishObjectHeader to close the object.
     * Each primitive is preceded by writeHeader with its field id and a size of 4 bytes, and the
     * booleans are written as the int 1 or 0.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {

        int token = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeParcelable(out, 1, source, flags);
        ParcelWriter.writeParcelable(out, 2, kind, flags);
        ParcelWriter.writeString(out, 3, label);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(level);
        ParcelWriter.writeParcelable(out, 6, options, flags);
        ParcelWriter.writeParcelable(out, 7, config, flags);
        ParcelWriter.writeHeader(out, 8, 4);
        out.writeInt(immediate ? 1 : 0);
        ParcelWriter.finishObjectHeader(out, token);
    }
}
