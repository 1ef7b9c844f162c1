/*
 * View saved state. After the parent's state it writes selectedIndex, then expanded as an int, 1
 * or 0. The Parcel constructor reads in exactly this order, so both sides must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator((byte) 8);

    public int selectedIndex;

    public boolean expanded;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        selectedIndex = source.readInt();
        expanded = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedIndex);
        dest.writeInt(expanded ? 1 : 0);
    }

    /**
     * Wraps the parent's state and leaves selectedIndex at 0 and expanded at false until the
     * caller sets them.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
