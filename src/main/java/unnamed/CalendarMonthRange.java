/*
 * Holds a month range (start, end, current) with a validator, and checks when built that current
 * lies between start and end. It also works out the month count and year span once. Equality,
 * hashing and parcel writing all use the same four values in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CalendarMonthRange implements Parcelable {
    public final ParcelableTokenInts end;
    public final int monthCount;
    public final PeerId validator;
    public final int yearSpan;
    public final ParcelableTokenInts start;
    public final ParcelableTokenInts current;
    public static final Parcelable.Creator<CalendarMonthRange> CREATOR = new ParcelCreator4((byte) 7);

    public CalendarMonthRange(ParcelableTokenInts start, ParcelableTokenInts end, ParcelableTokenInts current, PeerId validator) {
        this.start = start;
        this.end = end;
        this.current = current;
        this.validator = validator;
        if (start.monthKey.compareTo(current.monthKey) > 0) {
            Logger5.error("start Month cannot be after current Month");
            // Logs first, then `throw null` raises a NullPointerException, so no range with months
            // out of order is ever built.
            throw null;
        }
        if (current.monthKey.compareTo(end.monthKey) > 0) {
            Logger5.error("current Month cannot be after end Month");
            throw null;
        }
        // The `+ 1` counts both end months, so a range whose start and end are the same month has
        // a monthCount of 1.
        this.monthCount = start.monthsUntil(end) + 1;
        // Counts calendar years touched, inclusive: a start in year Y and an end in year Y+1 give
        // a yearSpan of 2.
        this.yearSpan = (end.year - start.year) + 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CalendarMonthRange)) {
                return false;
            }
            CalendarMonthRange calendarMonthRange = (CalendarMonthRange) obj;
            return this.start.equals(calendarMonthRange.start) && this.end.equals(calendarMonthRange.end) && this.current.equals(calendarMonthRange.current) && this.validator.equals(calendarMonthRange.validator);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.start, this.end, this.current, this.validator});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Values are written in the order start, end, current, validator, and reading them back
        // has to follow the same order.
        parcel.writeParcelable(this.start, 0);
        parcel.writeParcelable(this.end, 0);
        parcel.writeParcelable(this.current, 0);
        parcel.writeParcelable(this.validator, 0);
    }
}
