/*
 * A frame labelled "PRIV" holding an owner string and a raw byte payload, which can travel through
 * an Android Parcel. Equality and hashing both use the owner and the byte contents, so two frames
 * with equal arrays match even when they are different array objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

/** A private frame. */
public final class PrivateDataFrame extends LabeledFrame {

  /**
   * Android looks up this public static field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PrivateDataFrame> CREATOR = new ParcelCreator2((byte) 11);

  public final String owner;

  public final byte[] data;

  /**
   * Reads the owner, then the bytes, the same order writeToParcel writes them; changing one order
   * without the other breaks unparcelling.
   */
  public PrivateDataFrame(Parcel in) {
    super("PRIV");
    owner = in.readString();
    data = in.createByteArray();
  }

  public PrivateDataFrame(String owner, byte[] data) {
    super("PRIV");
    this.owner = owner;
    // The array is kept as passed, so later changes the caller makes to it show through this
    // frame.
    this.data = data;
  }

  @Override
  public boolean equals(Object obj) {
      String thisLabel;
      byte[] thisData;
      String thatLabel;
      byte[] thatData;
      boolean result = true;
      Class<?> thisClass;
      Class<?> thatClass;
      if(this != obj) {
          if(obj == null) {
              result = false;
          }
          else {
              thisClass = this.getClass();
              thatClass = obj.getClass();
              // The exact class must match, so a subclass instance is never equal to this frame.
              if(thisClass != thatClass) {
                  result = false;
              }
              else {
                  thisLabel = this.owner;
                  thatLabel = ((PrivateDataFrame)obj).owner;
                  if(!Objects.equals(thisLabel, thatLabel)) {
                      result = false;
                  }
                  else {
                      thisData = this.data;
                      thatData = ((PrivateDataFrame)obj).data;
                      // Compares contents: two null arrays are equal, and one null against one
                      // non-null is not.
                      if(!Arrays.equals(thisData, thatData)) {
                          result = false;
                      }
                  }
              }
          }
      }
      return result;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    int result;
    int result1;
    if(this.owner != null) {
        hash = this.owner.hashCode();
    }
    // Result is (527 + ownerHash) * 31 + Arrays.hashCode(data); with null owner and null data this
    // gives 527 * 31 = 16337.
    int result2 = hash + 527;
    result1 = result2 * 31;
    result = result1 + Arrays.hashCode(this.data);
    return result;
  }

  @Override
  public String toString() {
    // The payload bytes are left out of the text.
    return label + ": owner=" + owner;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(owner);
    dest.writeByteArray(data);
  }
}
