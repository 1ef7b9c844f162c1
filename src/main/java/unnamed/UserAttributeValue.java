/*
 * Parcelable holder for one user attribute: a key, a timestamp, an origin name and a value. The
 * value is kept in at most one of three typed fields (long, double or string). One constructor
 * sorts an arbitrary value into those fields, and another takes the parcel-level fields directly.
 * getValue returns whichever typed field is set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserAttributeValue
        extends AbstractSafeParcelable {

    public static final Parcelable.Creator<UserAttributeValue> CREATOR =
            new PendingIntentCreator((byte) 7);

    public final int type;
    public final String key;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String sourceName;

    /**
     * The key must be non-empty. Instances built here always get type 2. Only null, Long, String
     * and Double values are accepted, so an Integer 5 or a Float falls to the failure branch and
     * ends in an exception.
     */
    public UserAttributeValue(long timestamp, Object value, String key, String source) {

        Preconditions3
                .checkNotEmpty(key);

        this.type = 2;
        this.key = key;
        this.timestamp = timestamp;
        this.sourceName = source;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long longValue) {
            this.longValue = longValue;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String stringValue) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = stringValue;
        } else if (value instanceof Double doubleValue) {
            this.longValue = null;
            this.doubleValue = doubleValue;
            this.stringValue = null;
        } else {
            Logger5
                    .fail("User attribute given of un-supported type");
            throw null;
        }
    }

    /**
     * Takes the stored fields as given. For type 1 the number arrives in floatValue: a non-null
     * float is widened into doubleValue and replaces the doubleValue argument, and a null float
     * leaves doubleValue null.
     */
    public UserAttributeValue(
            int type,
            String key,
            long timestamp,
            Long longValue,
            Float floatValue,
            String stringValue,
            String source,
            Double doubleValue) {

        this.type = type;
        this.key = key;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 stores its number as a float
        if (type == 1) {
            doubleValue = floatValue != null
                    ? (double) floatValue
                    : null;
        }

        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
        this.sourceName = source;
    }

    /**
     * Copies the entry's timestamp, value, name and origin through the checking constructor, so
     * the entry's value must have a supported type.
     */
    public UserAttributeValue(UserAttributeEntry entry) {

        this(entry.timestamp, entry.value, entry.name, entry.origin);
    }

    /**
     * Checks long, then double, then string, and returns the first non-null one. If none is set,
     * the result is null.
     */
    public final Object getValue() {

        var longVal = this.longValue;
        if (longVal != null) {
            return longVal;
        }

        var doubleVal = this.doubleValue;
        if (doubleVal != null) {
            return doubleVal;
        }

        var stringVal = this.stringValue;
        if (stringVal != null) {
            return stringVal;
        }
        return null;
    }

    /**
     * Serialization is handled entirely by PendingIntentCreator.writeUserAttribute.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        PendingIntentCreator.writeUserAttribute(this, dest);
    }
}
