package unnamed;

import android.os.Parcelable;

/** A parcelable metadata frame named by its label. */
public abstract class LabeledFrame implements Parcelable {

    public final String label;

    public LabeledFrame(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return label;
    }
}
