/*
 * Saved state for a pager view that records the current position and a nested Parcelable of
 * fragment state on top of the AbsSavedState superstate. writeToParcel writes the superstate, then
 * position, then fragmentState. The parcel constructor reads them back in that same order.
 * CREATOR, a CreatorDispatcher with selector 9, is the standard Parcelable factory for rebuilding
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class PagerSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new CreatorDispatcher((byte) 9);

    public ClassLoader classLoader;
    public Parcelable fragmentState;
    public int position;

    public PagerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Falls back to this class's own loader so readParcelable can resolve the nested state
        // when the caller supplies none.
        if (loader == null) {
            loader = PagerSavedState.class.getClassLoader();
        }
        this.position = in.readInt();
        this.fragmentState = in.readParcelable(loader);
        this.classLoader = loader;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        sb.append(this.position);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeParcelable(this.fragmentState, flags);
    }

    /**
     * Constructor used when saving; position stays 0 and fragmentState null until the caller sets
     * them.
     */
    public PagerSavedState(Parcelable superState) {
        super(superState);
    }
}
