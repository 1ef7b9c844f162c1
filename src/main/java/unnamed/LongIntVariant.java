/*
 * A BaseVariant that also carries a LongIntPair. Instances are compared by kind and by the pair's
 * timestamp only.
 */
package unnamed;

/** A Variant that can hold a LongIntPair. */
public final class LongIntVariant extends BaseVariant {
  public final LongIntPair key;

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null) {
      Class<?> clazz = obj.getClass();
      if (LongIntVariant.class == clazz) {
        LongIntVariant that = (LongIntVariant) obj;
        if (this.kind != that.kind) {
          return false;
        }
        // Variants of the same kind are equal when either key is null. Otherwise only the
        // timestamps are compared.
        return this.key == null
            || that.key == null
            || this.key.timestamp == that.key.timestamp;
      }
    }
    return false;
  }

  public LongIntVariant(int kind, LongIntPair key) {
    super(kind, false);
    this.key = key;
  }
}
