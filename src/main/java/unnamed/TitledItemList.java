/*
 * Parcelable holder of a title, a subtitle and a list of items, written in the SafeParcelable
 * field format; the shared ParcelableCreator with code 24 builds instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

public final class TitledItemList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TitledItemList> CREATOR;
    public String subtitle;
    public ArrayList items;
    public String title;
    
    static {
        CREATOR = new ParcelableCreator((byte) 24);
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields go out under ids 2, 3 and 4 between beginHeader and finishHeader, and the reading
        // side must use the same ids.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, title);
        ParcelWriter.writeString(parcel, 3, subtitle);
        ParcelWriter.writeList(parcel, 4, items);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
