/*
 * Holds a list of UvmEntry objects that can be written to a Parcel or turned into a JSON array.
 * Its equality ignores order and duplicates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UvmEntries extends ParcelableDefaults {
    public static final Parcelable.Creator<UvmEntries> CREATOR = new ParcelCreator((byte) 13);
    public final ArrayList entries;

    public UvmEntries(ArrayList<UvmEntry> arrayList) {
        this.entries = arrayList;
    }

    public final JSONArray toJson() {
        try {
            JSONArray array = new JSONArray();
            List list = this.entries;
            // A null list yields an empty JSON array rather than null.
            if (list == null) {
                return array;
            }
            for (int i = 0; i < list.size(); i++) {
                UvmEntry entry = (UvmEntry) list.get(i);
                // Each entry becomes its own inner JSON array, stored at the same index it has in
                // the list.
                JSONArray item = new JSONArray();
                item.put(entry.code);
                item.put(entry.kind);
                item.put(entry.code);
                array.put(i, item);
            }
            return array;
        } catch (JSONException e) {
            // null is returned only if failRuntime returns instead of throwing.
            TaggedAdapter.failRuntime("Error encoding UvmEntries to JSON object", e);
            return null;

        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = this == obj;
        if(!same && (obj instanceof UvmEntries)) {
            UvmEntries other = (UvmEntries)obj;
            if(this.entries == null) {
                return other.entries == null;
            }

            // Each list must contain every item of the other, so [a, a, b] equals [b, a]. A null
            // list equals only another null list.
            if(other.entries != null && this.entries.containsAll(other.entries) && other.entries.containsAll(this.entries)) {
                return true;
            }
        }
        return same;
    }


    @Override
    public final int hashCode() {
        ArrayList<UvmEntry> list = this.entries;
        // Hashing a HashSet of the entries keeps the hash free of order and duplicates, in line
        // with equals.
        return Arrays.hashCode(new Object[]{list == null ? null : new HashSet(list)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // begin and end bracket the written fields, and the list is written as field 1.
        int outerField = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.entries);
        ParcelWriter.end(parcel, outerField);
    }
}
