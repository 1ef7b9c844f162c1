/*
 * Abstract Section that holds a name, an enabled flag and an item list wrapped read-only when it
 * is built.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class BaseSection implements Section {
   public final String name;
   public final List items;
   public final boolean enabled;

   public BaseSection(String name, List items, boolean enabled) {
      this.name = name;
      // The wrapper is a view, so later changes to the caller's list still show through it.
      this.items = Collections.unmodifiableList(items);
      this.enabled = enabled;
   }
}
