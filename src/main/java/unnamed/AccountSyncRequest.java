/*
 * Immutable parcelable value holding scope specs, a package name, a notify flag and an Account,
 * with value equality and its own safe-parcel writing. equals compares all four fields, the array
 * element by element, and hashCode mixes in the array's content hash rather than its identity, so
 * equal requests hash alike. writeToParcel writes the fields as numbered entries 1 to 4 inside an
 * object header, which must be closed after the last entry.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class AccountSyncRequest extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AccountSyncRequest> CREATOR = new ParcelCreator3((byte)26);
   public final SectionSpec[] scopes;
   public final String packageName;
   public final boolean notifyEnabled;
   public final Account account;

   public AccountSyncRequest(SectionSpec[] scopes, String packageName, boolean notifyEnabled, Account account) {
      this.scopes = scopes;
      this.packageName = packageName;
      this.notifyEnabled = notifyEnabled;
      this.account = account;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other instanceof AccountSyncRequest) {
         AccountSyncRequest request = (AccountSyncRequest)other;
         if (ObjectsUtil.equal(this.packageName, request.packageName)
            && ObjectsUtil.equal(this.notifyEnabled, request.notifyEnabled)
            && ObjectsUtil.equal(this.account, request.account)
            && Arrays.equals(this.scopes, request.scopes)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      boolean notify = this.notifyEnabled;
      int scopesHash = Arrays.hashCode(this.scopes);
      return Arrays.hashCode(new Object[]{this.packageName, notify, this.account, scopesHash});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeArray(parcel, 1, this.scopes, flags);
      ParcelWriter.writeString(parcel, 2, this.packageName);
      // The boolean is written as an int field declared 4 bytes long, 1 for true and 0 for false.
      ParcelWriter.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.notifyEnabled ? 1 : 0);
      ParcelWriter.writeParcelable(parcel, 4, this.account, flags);
      ParcelWriter.endObjectHeader(parcel, header);
   }
}
