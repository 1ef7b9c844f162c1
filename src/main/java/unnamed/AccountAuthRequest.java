/*
 * An immutable parcelable request that carries auth scopes, a name, a flag and an account. It
 * compares by value and writes itself as a safe-parcel object with numbered fields.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class AccountAuthRequest extends AbstractSafeParcelable {
   public static final Parcelable.Creator<AccountAuthRequest> CREATOR = new ParcelCreator7((byte) 26);
   public final Scope[] shareables;
   public final String name;
   public final boolean flag;
   public final Account account;

   public AccountAuthRequest(Scope[] scopes, String accountType, boolean requiresApproval, Account account) {
      this.shareables = scopes;
      this.name = accountType;
      this.flag = requiresApproval;
      this.account = account;
   }

   @Override
   public final boolean equals(Object withArg) {
      if (withArg instanceof AccountAuthRequest) {
         AccountAuthRequest other = (AccountAuthRequest) withArg;
         // Scope arrays are compared element by element, so separate arrays with equal contents
         // still count as equal.
         if (ObjectsUtil.equal(this.name, other.name) && ObjectsUtil.equal(this.flag, other.flag) && ObjectsUtil.equal(this.account, other.account) && Arrays.equals(this.shareables, other.shareables)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Hashes the array's contents rather than its identity, so the result agrees with equals.
      return Arrays.hashCode(new Object[]{this.name, this.flag, this.account, Arrays.hashCode(this.shareables)});
   }

   @Override
   public final void writeToParcel(Parcel out, int parcelFlags) {
      int p = ParcelWriter.beginObject(out, 20293);
      // Field numbers 1 to 4 identify each value to the reader; changing them breaks reading of
      // written parcels.
      ParcelWriter.writeTypedArray(out, 1, this.shareables, parcelFlags);
      ParcelWriter.writeString(out, 2, this.name);
      // The boolean goes out as field 3 with a 4-byte header, followed by an int of 1 or 0.
      ParcelWriter.writeFieldHeader(out, 3, 4);
      out.writeInt(this.flag ? 1 : 0);
      ParcelWriter.writeParcelable(out, 4, this.account, parcelFlags);
      ParcelWriter.finishObject(out, p);
   }
}
