/*
 * Writes a location-style chat payload into a Parcel as one framed object with numbered fields.
 * writeToParcel opens the frame, writes each field under its own id from 2 to 17, then closes the
 * frame with the start position that beginObject returned. The ints and the boolean are written as
 * a field header with length 4 followed by a raw int. Strings, the Point array, the byte array and
 * the nested parcelables go through ParcelWriter helpers that write their own headers. Reading is
 * left to CREATOR.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class ChatLocationPayload
        extends ParcelableDefaults {

    /**
     * Shared ParcelCreator7 built with selector byte 4; the class reads this type back through it.
     */
    public static final Parcelable.Creator<ChatLocationPayload> CREATOR = new ParcelCreator7((byte) 4);

    public int    kind;
    public String label;
    public String detail;
    public int    level;
    public Point[]        points;
    public ParcelableRecord       origin;
    public IdNamePair      target;
    public BoundsParcel      bounds;
    public ExtraParcel        extra;
    public StringPairParcel      meta;
    public SourceParcel      source;
    public DestinationParcel destination;
    public RouteParcel  route;
    public OwnerParcel  owner;
    public byte[]         payload;
    public boolean        enabled;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start holds the position of the object header, and endObject needs it to close the
        // frame. Every field write must happen between these two calls.
        int start = ParcelWriter.beginObject(dest, 0x4F45);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(kind);
        ParcelWriter.writeString(dest, 3, label);
        ParcelWriter.writeString(dest, 4, detail);
        ParcelWriter.writeFieldHeader(dest, 5, 4);
        dest.writeInt(level);
        ParcelWriter.writeTypedArray(dest, 6, points, flags);
        ParcelWriter.writeParcelable(dest, 7, origin, flags);
        ParcelWriter.writeParcelable(dest, 8, target, flags);
        ParcelWriter.writeParcelable(dest, 9, bounds, flags);
        ParcelWriter.writeParcelable(dest, 10, extra, flags);
        ParcelWriter.writeParcelable(dest, 11, meta, flags);
        ParcelWriter.writeParcelable(dest, 12, source, flags);
        ParcelWriter.writeParcelable(dest, 13, destination, flags);
        ParcelWriter.writeParcelable(dest, 14, route, flags);
        ParcelWriter.writeParcelable(dest, 15, owner, flags);
        ParcelWriter.writeByteArray(dest, 16, payload);
        ParcelWriter.writeFieldHeader(dest, 17, 4);
        // The boolean goes out as int 1 or 0 under a 4-byte header, the same way kind and level
        // are written.
        dest.writeInt(enabled ? 1 : 0);
        ParcelWriter.endObject(dest, start);
    }
}
