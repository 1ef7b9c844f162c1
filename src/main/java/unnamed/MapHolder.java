/*
 * Holds one HashMap reference, set once at construction.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
   public final HashMap map;

   public MapHolder(HashMap map) {
      this.map = map;
   }
}
