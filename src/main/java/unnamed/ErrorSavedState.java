/*
 * Saved view state that carries an error text and an error flag through a Parcel, on top of the
 * parent class's saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.customview.view.AbsSavedState;

public final class ErrorSavedState extends AbsSavedState {

  public static final Parcelable.Creator<ErrorSavedState> CREATOR = new SavedStateCreator((byte) 7);

    public CharSequence errorText;

    public boolean hasError;

    public ErrorSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads in the same order that writeToParcel writes: parent state, then the text, then the
        // flag as an int where only 1 means true.
        errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        hasError = source.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState"
                + "{"
                + Integer.toHexString(System.identityHashCode(this))
                + " error="
                + errorText
                + "}";
    }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    TextUtils.writeToParcel(errorText, dest, flags);
    dest.writeInt(hasError ? 1 : 0);
  }

    /**
     * Saving path: wraps the parent's state and leaves errorText null and hasError false until the
     * caller sets them.
     */
    public ErrorSavedState(Parcelable superState) {
        super(superState);
    }
}
