/*
 * Pairs a string label with a byte array and moves both through an Android Parcel: writeToParcel
 * writes the label and then the bytes, and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A labelled byte array that can be written to a parcel.
 */
public final class NamedByteArray extends LabeledParcelable {

    public static final Parcelable.Creator<NamedByteArray> CREATOR = new EntryCreator((byte) 1);

    /**
     * The array of bytes.
     */
    public final byte[] data;

    public NamedByteArray(Parcel in) {
        super(in.readString());
        data = in.createByteArray();
    }

    public NamedByteArray(String label, byte[] data) {
        super(label);
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            NamedByteArray other = (NamedByteArray) o;
            // Compares array contents, not references; equals and hashCode both call methods on
            // label, so label must not be null.
            return label.equals(other.label) && Arrays.equals(data, other.data);
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + label.hashCode();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeByteArray(data);
    }
}
