/*
 * Immutable pair of an int code and a String label that can be written to a Parcel. Equality uses
 * both fields, while the hash uses only the code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdLabel extends ParcelableDefaults {
    /**
     * The creator is a shared ParcelableCreator class, selected by kind 5.
     */
    public static final Parcelable.Creator<IdLabel> CREATOR = new ParcelableCreator((byte) 5);
    public final int code;
    public final String label;

    public IdLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IdLabel)) {
            return false;
        }
        IdLabel idLabel = (IdLabel) obj;
        // ObjectsUtil.equal compares the labels, so two null labels are equal here.
        if (idLabel.code != this.code || !ObjectsUtil.equal(idLabel.label, this.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing only the code still keeps the hashCode contract, because equal objects always
        // share a code. Pairs with the same code and different labels collide.
        return this.code;
    }

    @Override
    public final String toString() {
        int i = this.code;
        String str = this.label;
        // The capacity is sized exactly. Code 42 with label "ok" gives 2 + 1 + 2 = 5, and a null
        // label counts as the four characters of "null".
        StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 1 + String.valueOf(str).length());
        sb.append(i);
        sb.append(":");
        sb.append(str);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 is written with a header of size 4 followed by the int code. Field 2 holds the
        // label. endHeader closes the section opened by beginHeader.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.endHeader(parcel, header);
    }
}
