/*
 * Saved view state that appends the selected position after the superclass's data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SelectedPositionState extends View.BaseSavedState {
    /**
     * Parcel creator taken from the shared factory class, selected by the byte 17.
     */
    public static final Parcelable.Creator<SelectedPositionState> CREATOR = new ParcelCreatorString((byte)17);
    public int selectedPosition;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.selectedPosition);
    }

    public SelectedPositionState(Parcel p) {
        super(p);
    }

    public SelectedPositionState(Parcelable source) {
        super(source);
    }
}
