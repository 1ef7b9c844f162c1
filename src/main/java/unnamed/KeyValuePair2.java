/*
 * Holds an immutable pair of strings whose equality, hash and text form all derive from both the
 * key and the value.
 */
package unnamed;

// Simple immutable key-value pair
public final class KeyValuePair2 extends DataHolder2 {
  public final String key;

  public final String value;

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DataHolder2)) return false;
    KeyValuePair2 that = (KeyValuePair2) other;
    // This pair's key and value must be non-null, because equals and hashCode call methods on
    // them.
    return this.key.equals(that.key) && value.equals(that.value);
  }

  @Override
  public final int hashCode() {
    return (key.hashCode() ^ 1000003) * 1000003 ^ value.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("CustomAttribute{key=").append(key).append(", value=").append(value).append("}").toString();
  }

  public KeyValuePair2(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
