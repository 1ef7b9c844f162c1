/*
 * A parcelable with no fields: writeToParcel writes an object header and closes it at once, and
 * CREATOR comes from ParcelCreatorString.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SafeParcelData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SafeParcelData> CREATOR = new ParcelCreatorString((byte) 22);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Throws NullPointerException when the parcel is null.
        out.getClass();
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
