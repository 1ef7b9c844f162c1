/*
 * Holds one AttributionSource in a final field that is set once by the constructor.
 */
package unnamed;

import android.content.AttributionSource;

public final class AttributionHolder {
   public final AttributionSource source;

   public AttributionHolder(AttributionSource source) {
      this.source = source;
   }
}
