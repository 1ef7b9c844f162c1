/*
 * Parcelable settings record written as a framed object. Each field gets a header with its field
 * id (2 to 7) and size 4, followed by its value, and the booleans are stored as int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelCreator((byte) 4);
    public int mode;
    public int count;
    public int level;
    public boolean enabled;
    public boolean visible;
    public float scale;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject returns the frame start that endObject needs to close the object after all
        // fields are written.
        int start = ParcelWriter.beginObject(dest, 20293);
        int mode = this.mode;
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(mode);
        int count = this.count;
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(count);
        int level = this.level;
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(level);
        int enabled = this.enabled ? 1 : 0;
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(enabled);
        int visible = this.visible ? 1 : 0;
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeInt(visible);
        float scale = this.scale;
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeFloat(scale);
        ParcelWriter.endObject(dest, start);
    }
}
