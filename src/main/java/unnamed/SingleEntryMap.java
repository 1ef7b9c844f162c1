/*
 * Immutable map holding one entry, with the key at entries[0] and the value at entries[1]. size
 * always returns 1.
 */
package unnamed;

public final class SingleEntryMap extends BaseImmutableMap {
  public final transient Object[] entries;

  @Override
  public final Object get(Object key) {
    Object result = null;
    if (key != null) {
      Object storedKey = entries[0];
      // getClass throws NullPointerException if the stored key is null, and the same check applies
      // to the value below. A null lookup key returns null without reading entries.
      storedKey.getClass();
      if (storedKey.equals(key)) {
        Object storedValue = entries[1];
        storedValue.getClass();
        result = storedValue;
      }
    }
    return result == null ? null : result;
  }

  @Override
  public final int size() {
    return 1;
  }

  public SingleEntryMap(Object[] keyValuePairs) {
    super((byte) 6);
    this.entries = keyValuePairs;
  }
}
