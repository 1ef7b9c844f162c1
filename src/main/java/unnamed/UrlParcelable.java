/*
 * Parcelable value with a label held in the LabeledParcelable base, an optional subtitle and a
 * url. The Parcel constructor reads the three strings in the order writeToParcel writes them
 * (label, subtitle, url), so the two must change together. equals and hashCode use all three
 * fields, and a null subtitle or url is allowed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class UrlParcelable extends LabeledParcelable {
    public static final Parcelable.Creator<UrlParcelable> CREATOR = new ParcelCreator2((byte) 13);

    public final String subtitle;
    public final String url;

    public UrlParcelable(Parcel otherParcel) {
        super(otherParcel.readString());
        int sdk = Util.SDK_INT;
        this.subtitle = otherParcel.readString();
        this.url = otherParcel.readString();
    }

    public UrlParcelable(String labelText, String subtitle, String url) {
        super(labelText);
        this.subtitle = subtitle;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals this.
        if (obj != null && UrlParcelable.class == obj.getClass()) {
            UrlParcelable other = (UrlParcelable) obj;
            // label is dereferenced directly, so it must be non-null; subtitle and url may be null
            // on both sides.
            if (this.label.equals(other.label) && Objects.equals(this.subtitle, other.subtitle) && Objects.equals(this.url, other.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int labelHash = this.label.hashCode();
        // 527 is 17 × 31, the seed for the hash chain. A null subtitle or url contributes 0.
        int result = labelHash + 527;
        String subtitle = this.subtitle;
        int subtitleHash = subtitle != null ? subtitle.hashCode() : 0;
        String url = this.url;
        return TypeRegistry2.binIndex(result * 31, subtitleHash, 31, url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The subtitle is left out of the string form.
        return this.label + ": url=" + this.url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.url);
    }
}
