/*
 * Reads two strings over a binder. Each getter builds a request with newRequestForKind, sends it
 * through transactCheckedReply with transaction code 1 for the account name or 2 for the id, reads
 * one string from the reply and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderStringProxy extends BinderProxy2 implements AccountInfoProvider {
   public BinderStringProxy(IBinder binder, String descriptor, byte flag) {
      super(binder, descriptor, flag);
   }

   @Override
   public final String getAccountName() {
      Parcel request = this.newRequestForKind();
      Parcel reply = this.transactCheckedReply(request, 1);
      String result = reply.readString();
      // The string is read before the reply parcel is recycled, since it cannot be read
      // afterwards.
      reply.recycle();
      return result;
   }

   @Override
   public final String getAccountId() {
      Parcel reply = this.transactCheckedReply(this.newRequestForKind(), 2);
      String result = reply.readString();
      reply.recycle();
      return result;
   }
}
