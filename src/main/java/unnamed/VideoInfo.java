/*
 * Parcelable value object holding a video's width, height and duration as ints, with equality and
 * hashing over all three fields. writeToParcel writes each field under its own numbered header
 * inside an enclosing header block. CREATOR rebuilds instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VideoInfo extends ParcelableDefaults {

    public static final TaggedLogger TAG = new TaggedLogger("VideoInfo", null);


    public final int width;

    public final int height;

    public final int duration;

    public VideoInfo(int width, int height, int duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VideoInfo)) {
            return false;
        } else {
            VideoInfo that = (VideoInfo) object;
            return this.height == that.height
                    && this.width == that.width
                    && this.duration == that.duration;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes in the order height, width, duration. The field set matches equals, so equal
        // objects hash alike.
        return Arrays.hashCode(
                new Object[] {
                    Integer.valueOf(this.height),
                    Integer.valueOf(this.width),
                    Integer.valueOf(this.duration)
                });
    }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field ids are 2 for width, 3 for height and 4 for duration; the reading side must use the
    // same ids.
    int header = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeFieldHeader(parcel, 2, 4);
    parcel.writeInt(width);
    ParcelWriter.writeFieldHeader(parcel, 3, 4);
    parcel.writeInt(height);
    ParcelWriter.writeFieldHeader(parcel, 4, 4);
    parcel.writeInt(duration);

    // endHeader needs the position that beginHeader returned, so these two calls must enclose
    // every field write.
    ParcelWriter.endHeader(parcel, header);
  }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new ParcelCreator2((byte) 25);
}
