/*
 * Supplies one of two values held by a DispatchHolder, chosen by the kind byte fixed at
 * construction and read afresh on every get() call.
 */
package unnamed;

import javax.inject.Provider;

import org.json.JSONObject;

public final class LazyValueSupplier2 implements Provider {
   public final DispatchHolder source;
   public final byte kind;

   public LazyValueSupplier2(DispatchHolder source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      // Kind 0 casts secondary to JSONObject; every other kind value casts tertiary to
      // PayloadModel.
      switch(this.kind) {
      case 0:
         DispatchHolder holder = this.source;
         JSONObject json = (JSONObject)holder.secondary;
         WireReader.checkNotNullReturn(json);
         return json;
      default:
         PayloadModel payload = (PayloadModel)this.source.tertiary;
         WireReader.checkNotNullReturn(payload);
         return payload;
      }
   }
}
