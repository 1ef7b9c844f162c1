/*
 * Wraps a Messenger around an IBinder so that it can be put in a Parcel. Only the binder is
 * written, and both equality and hashing use the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerParcelable implements Parcelable {
    public final Messenger messenger;

    public static final Parcelable.Creator<MessengerParcelable> CREATOR = new MessengerCreator((byte) 28);

    public MessengerParcelable(IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            // Casting any other type throws ClassCastException, which is caught and reported as
            // unequal.
            return this.messenger.getBinder().equals(((MessengerParcelable) o).messenger.getBinder());
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes only the strong binder, the same IBinder the constructor accepts.
        parcel.writeStrongBinder(this.messenger.getBinder());
    }
}
