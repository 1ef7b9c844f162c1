package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A point in time as whole seconds (value, read through SecondsProperty's "seconds" getter) and
 * the nanoseconds within that second. Written to a parcel as the long then the int, the order
 * ParcelableFactory reads it back in; TaggedRunnable stamps local writes with one made from a Date.
 */
public final class ParcelableLongInt implements Parcelable {
    public final long value;
    public final int nanos;

    public ParcelableLongInt(long seconds, int nanos) {
        this.value = seconds;
        this.nanos = nanos;
    }

    /** Millisecond dates before the epoch borrow a second, so nanos stays in 0..999999999. */
    public ParcelableLongInt(Date date) {
        long millis = date.getTime();
        long seconds = millis / 1000;
        int nanos = (int) (millis % 1000) * 1000000;
        if (nanos < 0) {
            seconds--;
            nanos += 1000000000;
        }
        this.value = seconds;
        this.nanos = nanos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
        dest.writeInt(nanos);
    }
}
