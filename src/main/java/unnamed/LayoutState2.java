/*
 * Mutable layout record with priority, position, size and visibility. copy duplicates all six
 * fields, while equals and hashCode compare only position and size.
 */
package unnamed;

import java.util.Objects;

public final class LayoutState2 {

  public int priority;
  public int x;
  public int y;
  public int width;
  public int height;
  public boolean visible;

  public final LayoutState2 copy() {

    LayoutState2 copy = new LayoutState2();
    copy.priority = priority;
    copy.x = x;
    copy.y = y;
    copy.width = width;
    copy.height = height;
    copy.visible = this.visible;
    return copy;
  }

  @Override
  public final boolean equals(Object o) {

    if (this == o) return true;
    if (!(o instanceof LayoutState2 that)) return false;
    // priority and visible are ignored, so two states that differ only in those fields are equal.
    return x == that.x && y == that.y && width == that.width && height == that.height;
  }

  @Override
  public final int hashCode() {

    return Objects.hash(x, y, width, height);
  }
}
