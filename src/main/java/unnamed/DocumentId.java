/*
 * Parcelable identifier made of a package name, a corpus name and a uri, with a readable toString.
 * writeToParcel writes the three strings as fields 1 to 3 inside a single header section, and
 * CREATOR is built with kind 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentId extends ParcelableDefaults {
    public static final Parcelable.Creator<DocumentId> CREATOR = new ParcelCreator((byte) 12);
    public final String packageName, corpusName, uri;

    public DocumentId(String packageName, String corpusName, String uri) {
        this.packageName = packageName;
        this.corpusName = corpusName;
        this.uri = uri;
    }

    @Override
    public final String toString() {
        return "DocumentId[packageName=" + this.packageName + ", corpusName=" + this.corpusName + ", uri=" + this.uri + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader must be passed to endHeader after the last field,
        // which closes the section around fields 1 to 3.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.packageName);
        ParcelWriter.writeString(parcel, 2, this.corpusName);
        ParcelWriter.writeString(parcel, 3, this.uri);
        ParcelWriter.endHeader(parcel, header);
    }
}
