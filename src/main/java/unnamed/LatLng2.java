/*
 * An immutable latitude and longitude pair stored as floats, range-checked when built from values
 * and compared, hashed and parcelled by exact float value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A geographical location represented by latitude/longitude coordinates.
 * - Latitude: -90.0 to 90.0 (positive = north, negative = south)
 * - Longitude: -180.0 to 180.0 (positive = east, negative = west)
 * Immutable value class that can be parcelled for passing between components.
 */
public final class LatLng2 implements Parcelable2 {

    /**
     * Latitude coordinate (-90.0 to 90.0).
     */
    public final float latitude;

    /**
     * Longitude coordinate (-180.0 to 180.0).
     */
    public final float longitude;

    public LatLng2(final float latitude, final float longitude) {
        // Bounds are inclusive, so (90, -180) passes; a NaN makes every comparison false, so the
        // condition is false for it.
        Preconditions2.checkArgument("Invalid latitude or longitude", latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null) {
            Class otherClass = o.getClass();
            Class thisClass = LatLng2.class;

            // An exact class match is required; an object of another class is never equal, even
            // with the same coordinates.
            if (thisClass == otherClass) {
                LatLng2 other = (LatLng2) o;
                return this.latitude == other.latitude && this.longitude == other.longitude;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int i = 17;
        // Adding 0.0F turns -0.0 into 0.0, so -0.0 and 0.0, which equals() treats as the same
        // through ==, hash the same.
        i = i * 31 + Float.valueOf(this.latitude + 0.0F).hashCode();
        i = i * 31 + Float.valueOf(this.longitude + 0.0F).hashCode();
        return i;
    }

    @Override
    public final String toString() {
        float lat = this.latitude;
        float lng = this.longitude;
        StringBuilder sb = new StringBuilder(52);
        sb.append("xyz: latitude=");
        sb.append(lat);
        sb.append(", longitude=");
        sb.append(lng);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
    }

    /**
     * Reads the two floats in the order writeToParcel writes them, latitude first; this path does
     * not run the range check.
     */
    public LatLng2(Parcel p) {
        this.latitude = p.readFloat();
        this.longitude = p.readFloat();
    }

    public static final Parcelable.Creator<LatLng2> CREATOR = new ParcelCreator((byte) 17);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void populateMetadata(MessageBuilder8 options) {
    }
}
