/*
 * Contract for a keyed store: expose a key, store a string under a long key, and reset.
 */
package unnamed;

public interface KeyedStore {
  String getKey();

  void store(long key, String value);

  void reset();
}
