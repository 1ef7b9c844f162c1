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
        if (obj != null && UrlParcelable.class == obj.getClass()) {
            UrlParcelable streamKey = (UrlParcelable) obj;
            if (this.label.equals(streamKey.label) && Objects.equals(this.subtitle, streamKey.subtitle) && Objects.equals(this.url, streamKey.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int label = this.label.hashCode();
        int str = label + 527;
        String str3 = this.subtitle;
        int str4 = str3 != null ? str3.hashCode() : 0;
        String str5 = this.url;
        return TypeRegistry2.binIndex(str * 31, str4, 31, str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.label + ": url=" + this.url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.url);
    }
}
