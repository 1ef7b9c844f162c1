/*
 * Holds one int constant, set to 0 in the static initializer.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class Constants2 {

  public static final int ZERO;

  static {
    ZERO = 0;
    final Map emptyMap = Collections.EMPTY_MAP;
  }
}
