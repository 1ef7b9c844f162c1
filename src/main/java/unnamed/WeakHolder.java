/*
 * A WeakReference subclass with no additions; its referent can still be garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference {

   public WeakHolder(Object referent) {
      super(referent);
   }
}
