/*
 * A parcelable key that describes a paid reaction by label, kind, peer and count. Equality
 * compares label, kind and peer, the peer through isEquivalent, and ignores count. hashCode hashes
 * the same three fields, so keys that differ only in count are equal and hash alike. writeToParcel
 * writes the four values as numbered fields 1 to 4 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Objects;

public final class PaidReactionKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PaidReactionKey> CREATOR = new ParcelCreator3((byte) 5);
    public final String label;
    public final int kind;
    public final CallbackPayload peer;
    public final int count;

    public PaidReactionKey(String label, int kind, CallbackPayload peer, int count) {
        this.label = label;
        this.kind = kind;
        this.peer = peer;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaidReactionKey) {
                PaidReactionKey key = (PaidReactionKey) other;
                if (this.label.equals(key.label) && this.kind == key.kind && this.peer.isEquivalent(key.peer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.label, this.kind, this.peer);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        // Each int field gets its own field header first, because Parcel.writeInt writes only the
        // raw value.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.kind);
        ParcelWriter.writeParcelable(parcel, 3, this.peer, flags);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        // Closing uses the value returned by beginObjectHeader, so it must come after every field
        // write.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
