package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Calendar;

/**
 * One month of the UTC calendar, as the date picker pages it: the first day of the month, its month
 * and its year. Parcelled as year then month, the order the reading factory passes to create.
 */
public final class ParcelableTokenInts implements Parcelable {
    public final Calendar monthKey;
    public final int month;
    public final int year;

    public ParcelableTokenInts(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar firstDay = CalendarUtils.createCalendar(null);
        firstDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        this.monthKey = firstDay;
        this.month = firstDay.get(Calendar.MONTH);
        this.year = firstDay.get(Calendar.YEAR);
    }

    public static ParcelableTokenInts create(int year, int month) {
        Calendar calendar = CalendarUtils.createCalendar(null);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return new ParcelableTokenInts(calendar);
    }

    /** Months from this one to the other; negative when the other comes first. */
    public int monthsUntil(ParcelableTokenInts other) {
        return (other.year - year) * 12 + (other.month - month);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParcelableTokenInts)) {
            return false;
        }
        ParcelableTokenInts other = (ParcelableTokenInts) obj;
        return month == other.month && year == other.year;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{month, year});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(year);
        parcel.writeInt(month);
    }

    public static final Parcelable.Creator<ParcelableTokenInts> CREATOR =
            new Parcelable.Creator<ParcelableTokenInts>() {
                @Override
                public ParcelableTokenInts createFromParcel(Parcel source) {
                    int year = source.readInt();
                    int month = source.readInt();
                    return ParcelableTokenInts.create(year, month);
                }

                @Override
                public ParcelableTokenInts[] newArray(int size) {
                    return new ParcelableTokenInts[size];
                }
            };
}
