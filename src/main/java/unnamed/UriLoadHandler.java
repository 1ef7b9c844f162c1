/*
 * Shows a preview dialog built from the owner host's URI cache and the enabled flag when a result
 * arrives. Both kind branches do the same thing, and the value must be a Uri or the cast throws.
 */
package unnamed;

import android.net.Uri;

public final class UriLoadHandler implements Acceptor {
   public final UriHost owner;
   public final byte kind;
   public final boolean enabled;

   public UriLoadHandler(UriHost owner, boolean enabled, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void onResult(Object value) {
      byte kind = this.kind;
      boolean enabled = this.enabled;
      UriHost owner = this.owner;
      Uri uri = (Uri)value;
      switch(kind) {
      case 0:
         PreviewDialogManager.create(owner.host.uriCache, enabled).show();
         break;
      default:
         PreviewDialogManager.create(owner.host.uriCache, enabled).show();
      }

   }
}
