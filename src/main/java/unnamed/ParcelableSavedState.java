/*
 * Saved view state carrying one extra Parcelable after the superclass state. The parcel
 * constructor reads fields in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ParcelableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new SavedStateCreator((byte) 5);
    public Parcelable parcelable;

    public ParcelableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        ClassLoader classLoader = loader;
        // With no loader supplied, RecyclerView's class loader resolves the nested parcelable's
        // class.
        if (loader == null) {
            classLoader = androidx.recyclerview.widget.RecyclerView.class.getClassLoader();
        }
        this.parcelable = source.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the super state to match the read order in the parcel constructor.
        out.writeParcelable(this.parcelable, 0);
    }

    /**
     * parcelable stays null until the caller assigns it.
     */
    public ParcelableSavedState(Parcelable superState) {
        super(superState);
    }
}
