/*
 * Holds two unrelated records in one Parcelable type. The first is a named integer that is written
 * to a Parcel. The second is a payload event with an optional code, a priority and product data,
 * and it has value-based equality. The constructor that ran decides which fields are set, and a
 * null payload marks the named-integer form, for which equals, hashCode and toString fall back to
 * the superclass.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.datatransport.Priority;

public final class Event extends ParcelableDefaults {
    public static final Parcelable.Creator<Event>
            CREATOR = new ParcelCreator7((byte) 12);

    public final String name;

    public final int value;

    public Event(String name,
                 int value) {
        // A null name is stored as an empty string, so writeToParcel always has a non-null name.
        this.name = name == null ? "" : name;
        this.value = value;
        this.code = null;
        this.payload = null;
        this.priority = null;
        this.productData = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel,
                              int flags) {
        // Field 1 is the name string; field 2 gets a header with size 4 followed by the raw int;
        // end closes the block that begin opened.
        int start =
                ParcelWriter.begin(parcel, 20293);
        ParcelWriter.putString(parcel, 1, name);
        ParcelWriter.putHeader(parcel, 2, 4);
        parcel.writeInt(value);
        ParcelWriter.end(parcel, start);
    }

    public final Integer code;
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(final Integer code, final Object payload, final Priority priority, final ProductData productData) {
        this.code = code;
        // The payload is mandatory in this form; a null payload stops construction before the
        // payload field is assigned.
        if (payload == null) {
            Errors.nullPointer("Null payload");
            throw null;
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
        this.name = null;
        this.value = 0;
    }

    public static Event of(final Object payload) {
        // Uses the default priority, with no code and no product data.
        return new Event(null, payload, Priority.DEFAULT, null);
    }

    @Override
    public boolean equals(final Object o) {
        // Only the (name, value) constructor leaves payload null; such events keep identity equality.
        if (payload == null) {
            return super.equals(o);
        }
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            final Event that = (Event) o;
            return (code == null ? that.code == null : code.equals(that.code))
                    && payload.equals(that.payload)
                    && priority.equals(that.priority)
                    && (productData == null ? that.productData == null : productData.equals(that.productData));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (payload == null) {
            return super.hashCode();
        }
        // Each field's hash is folded in by XOR and multiplication with 1000003, wrapping on int
        // overflow; a null code or null productData adds 0.
        final int h = (((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003 ^ payload.hashCode()) * 1000003
                ^ priority.hashCode();
        return ((h * 1000003) ^ (productData != null ? productData.hashCode() : 0)) * 1000003;
    }

    @Override
    public String toString() {
        if (payload == null) {
            return super.toString();
        }
        return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + ", productData=" + productData
                + ", eventContext=null}";
    }
}
