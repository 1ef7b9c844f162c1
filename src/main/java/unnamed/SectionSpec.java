/*
 * Parcelable record of a section name, section metadata, a numeric section id and a blob, checked
 * when built. Only ids of -1 or ids that index a non-null SectionTypes.NAMES entry are accepted,
 * and a name and a blob may not both be set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SectionSpec extends ParcelableDefaults {
    public static final Parcelable.Creator<SectionSpec> CREATOR = new ParcelCreator4((byte) 6);
    public final String name;
    public final SectionMetadata sectionType;
    public final int sectionId;
    public final byte[] blob;

    public SectionSpec(String name, SectionMetadata sectionType, int sectionId, byte[] blob) {
        boolean valid;
        String str;
        // For example, -1 passes, 3 passes only if SectionTypes.NAMES[3] is non-null, and 10 or -2
        // fails. The range test guards the array read.
        if (sectionId == -1 || (sectionId >= 0 && sectionId < 10 && SectionTypes.NAMES[sectionId] != null)) {
            valid = true;
        } else {
            valid = false;
        }
        Preconditions2.check(new StringBuilder(32).append("Invalid section type ").append(sectionId).toString(), valid);
        this.name = name;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
        this.blob = blob;
        l1: {
            if (sectionId != -1) {
                if (!(sectionId >= 0 && sectionId < 10 && SectionTypes.NAMES[sectionId] != null)) {
                    str = new StringBuilder(32).append("Invalid section type ").append(sectionId).toString();
                    break l1;
                }
            }
            // Both null is allowed.
            if (name != null && blob != null) {
                str = "Both content and blobContent set";
            } else {
                str = null;
            }
        }
        // Any message from the labeled block goes to Logger5.fail, and throw null ends
        // construction with NullPointerException if that call returns.
        if (str != null) {
            Logger5.fail(str);
            throw null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields use tags 1, 3, 4 and 5. sectionId is written as a header of size 4 followed by
        // the raw int, and s is passed back to close the object.
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeParcelable(parcel, 3, this.sectionType, i);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.sectionId);
        ParcelWriter.writeByteArray(parcel, 5, this.blob);
        ParcelWriter.finishObjectHeader(parcel, s);
    }

    static {
        SectionDescriptor[] descriptors = (SectionDescriptor[]) new ArrayList().toArray(new SectionDescriptor[0]);
    }
}
