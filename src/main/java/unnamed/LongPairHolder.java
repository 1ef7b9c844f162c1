/*
 * Parameter holder whose toMap puts the two Long values under keys 0 and 1, keeping null values as
 * null entries.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairHolder extends ParamsBase {
  public Long firstValue;
  public Long secondValue;

  @Override public final HashMap toMap () {
    HashMap<Integer, Object> map = new HashMap<>();
    map.put(0, firstValue);
    map.put(1, secondValue);
    return map;
  }
}
