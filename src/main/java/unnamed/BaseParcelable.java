package unnamed;

import android.os.Parcelable;

/** A Parcelable with no special contents; subclasses write themselves. */
public abstract class BaseParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
