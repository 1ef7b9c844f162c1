/*
 * Holds size, padding, a label and ordering settings for an ad unit, and writes them into a Parcel
 * as numbered fields. The first constructor takes raw indexes and looks up the enum and sort mode
 * in tables. The second takes an enum and string options along with a Context. writeToParcel
 * writes sortIndex, not sortMode, so the stored value is the zero-based index either way.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdQueueSettingsParcel extends ParcelableDefaults {
    public static final Parcelable.Creator<AdQueueSettingsParcel> CREATOR = new VariantParcelCreator((byte) 29);
    public final Context context;
    public final int typeOrdinal;
    public final AdUnitKind type;
    public final int width;
    public final int height;
    public final int padding;
    public final String label;
    public final int sortIndex;
    public final int sortMode;
    public final int flags;

    public AdQueueSettingsParcel(int typeOrdinal, int width, int height, int padding, int sortMode, int flags, String label) {
        AdUnitKind[] values = AdUnitKind.values();
        int[] sortModes = {1, 2, 3};
        int[] flagValues = {1};
        this.context = null;
        this.typeOrdinal = typeOrdinal;
        // typeOrdinal must lie within AdUnitKind.values(), or an ArrayIndexOutOfBoundsException is
        // thrown.
        this.type = values[typeOrdinal];
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.label = label;
        this.sortIndex = sortMode;
        // Index 0..2 maps to mode 1..3; for example, sortMode 1 stores sortIndex 1 and sortMode 2,
        // and any other index throws.
        this.sortMode = sortModes[sortMode];
        this.flags = flags;
        // The table has one entry, so any flags value other than 0 throws
        // ArrayIndexOutOfBoundsException before construction completes.
        int flagValue = flagValues[flags];
    }

    public AdQueueSettingsParcel(Context context, AdUnitKind type, int width, int height, int padding, String label, String sortStr, String flagStr) {
        AdUnitKind.values();
        this.context = context;
        this.typeOrdinal = type.ordinal();
        this.type = type;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.label = label;
        // The mode defaults to 2, and "oldest" selects 1; for example, "oldest" gives sortMode 1
        // and sortIndex 0.
        int sm = 2;
        if ("oldest".equals(sortStr)) {
            sm = 1;
        } else if (!"".equals(sortStr)) {
            if ("".equals(sortStr)) {
                sm = 3;
            }
        }
        this.sortMode = sm;
        // sortIndex stays one below sortMode, matching the zero-based index taken by the first
        // constructor.
        this.sortIndex = sm - 1;
        "onAdClosed".equals(flagStr);
        // flags is always 0 here, whatever flagStr holds.
        this.flags = 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelFlags) {
        // The returned start position is passed back to finishObjectHeader to close the object
        // after all fields.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        // Each int field is preceded by a header with its field number and size 4, matching the
        // int written next.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.typeOrdinal);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.width);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.height);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.padding);
        ParcelWriter.writeString(dest, 5, this.label);
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeInt(this.sortIndex);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(this.flags);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
