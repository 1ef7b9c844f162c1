/*
 * Base type whose defaults report zero flags and an empty extras set, and whose apply does
 * nothing; subclasses override them.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class AdapterBase {

  public static final SharedHandle handle = new SharedHandle();

  public int getFlags() {
    return 0;
  }

  public Set getExtras() {
    return Collections.emptySet();
  }

  public void apply(ApplyTarget json, ApplyOptions fromJson) {}
}
