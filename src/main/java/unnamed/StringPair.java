/*
 * A Parcelable pair of strings. The creator comes from ParcelCreator7 mode 7, and writing puts
 * first and second as fields 1 and 2 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends ParcelableDefaults {
  public static final Parcelable.Creator<StringPair> CREATOR =
      new ParcelCreator7((byte) 7);
  public final String first;
  public final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The position returned here must be passed to finishObjectHeader to close the object after
    // both fields are written.
    int start = ParcelWriter.beginObjectHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, this.first);
    ParcelWriter.writeString(dest, 2, this.second);
    ParcelWriter.finishObjectHeader(dest, start);
  }
}
