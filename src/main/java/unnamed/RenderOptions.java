/*
 * An immutable option set built from a Builder, holding seven boolean flags and two sparse
 * collections on top of what ParamsKey holds. Equality compares the flags, the key sets of
 * enabledFlags, and the map under each pageSizes key entry by entry. The hash code covers only the
 * parent hash and the flags. The static block builds one instance from a default Builder and does
 * not keep it.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RenderOptions extends ParamsKey {
  public final boolean isAnimated;
  public final boolean isCached;
  public final boolean isCompact;
  public final boolean isDithered;
  public final boolean isLowMemory;
  public final boolean isPrefetched;
  public final SparseBooleanArray enabledFlags;
  public final boolean isSecure;
  public final SparseArray pageSizes;
  public static final int DEFAULT_FLAGS;
  static {
    DEFAULT_FLAGS = 0;
    new RenderOptions(new Builder());
  }

  public RenderOptions(Builder builder) {
    super(builder);
    this.isSecure = builder.isSecure;
    this.isCompact = builder.isCompact;
    this.isCached = builder.isCached;
    this.isPrefetched = builder.isPrefetched;
    this.isAnimated = builder.isAnimated;
    this.isDithered = builder.isDithered;
    this.isLowMemory = builder.isLowMemory;
    this.pageSizes = builder.pageSizes;
    this.enabledFlags = builder.enabledFlags;
  }

  /**
   * Identity short-circuits to true, and null or any class other than exactly RenderOptions gives
   * false before any field is read.
   */
  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other != null) {
        Class otherClass = other.getClass();
        if (RenderOptions.class == otherClass) {
          RenderOptions options = (RenderOptions) other;
          // The flags and the parent state must all match before either collection is examined.
          if (super.equals(options) && this.isSecure == options.isSecure && this.isCompact == options.isCompact
              && this.isCached == options.isCached && this.isPrefetched == options.isPrefetched
              && this.isAnimated == options.isAnimated && this.isDithered == options.isDithered
              && this.isLowMemory == options.isLowMemory) {
            SparseBooleanArray enabledFlags = options.enabledFlags;
            SparseBooleanArray enabledFlags2 = this.enabledFlags;
            int enabledFlagsSize = enabledFlags2.size();
            // For enabledFlags only keys are compared, not the booleans stored under them. For
            // example, {3: true} and {3: false} pass this check, while {3: true} and {4: true}
            // fail at indexOfKey.
            if (enabledFlags.size() == enabledFlagsSize) {
              for (int i = 0; i < enabledFlagsSize; i++) {
                if (enabledFlags.indexOfKey(enabledFlags2.keyAt(i)) < 0) {
                  return false;
                }
              }
              SparseArray pageSizes = options.pageSizes;
              SparseArray pageSizes2 = this.pageSizes;
              // For each pageSizes key, the other side must have the same key, and the maps under
              // it must match. Each value must be a Map with MapKey keys, or the casts below throw
              // ClassCastException.
              int size = pageSizes2.size();
              if (pageSizes.size() == size) {
                for (int i = 0; i < size; i++) {
                  int otherIndex = pageSizes.indexOfKey(pageSizes2.keyAt(i));
                  if (otherIndex < 0) {
                    return false;
                  }
                  Map leftMap = (Map) pageSizes2.valueAt(i);
                  Map rightMap = (Map) pageSizes.valueAt(otherIndex);
                  // Equal sizes plus the one-way check below are enough. If every left entry is on
                  // the right with an equal value and both maps have the same size, the right map
                  // has no extra keys.
                  int leftSize = leftMap.size();
                  if (rightMap.size() != leftSize) {
                    return false;
                  }
                  for (Map.Entry entry : (Set<Map.Entry>) leftMap.entrySet()) {
                    MapKey key = (MapKey) entry.getKey();
                    // Objects.equals lets null values compare equal to null. containsKey is
                    // checked too, so a missing key is not confused with a key mapped to null.
                    if (rightMap.containsKey(key) && Objects.equals(entry.getValue(), rightMap.get(key))) {
                      continue;
                    }
                    return false;
                  }
                }
                return true;
              }
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  /**
   * The multipliers 961 and 28629151 are 31 squared and 31 to the fifth. Both sparse collections
   * are left out, so options that differ only there share a hash code. This stays consistent with
   * equals, since equal options share every flag.
   */
  @Override
  public final int hashCode() {
    return ((((((((super.hashCode() + 31) * 31 + (this.isSecure ? 1 : 0)) * 961 + (this.isCompact ? 1 : 0)) * 961
        + (this.isCached ? 1 : 0)) * 28629151 + (this.isPrefetched ? 1 : 0)) * 31 + (this.isAnimated ? 1 : 0)) * 31
        + (this.isDithered ? 1 : 0)) * 961 + (this.isLowMemory ? 1 : 0)) * 31;
  }

}
