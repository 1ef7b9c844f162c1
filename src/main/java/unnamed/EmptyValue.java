/*
 * A ValueElement with no data: every EmptyValue equals any other, and all share one class-based
 * hash code.
 */
package unnamed;

public final class EmptyValue extends ValueElement {
  public static final EmptyValue INSTANCE = new EmptyValue();

  @Override
  public final boolean equals(Object o) {
    return o instanceof EmptyValue;
  }

  @Override
  public final int hashCode() {
    return EmptyValue.class.hashCode();
  }
}
