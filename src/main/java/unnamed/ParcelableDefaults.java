/*
 * SafeParcelable base whose describeContents always returns 0.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class ParcelableDefaults implements SafeParcelable {
   @Override
   public final int describeContents() {
      return 0;
   }
}
