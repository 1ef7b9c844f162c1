/*
 * Immutable list over the first length elements of a plain array. The view always starts at index
 * 0, is never partial, and can expose its backing array or copy into another one.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList
  extends ImmutableList3
{
  /**
   * The shared empty list has length 0, so get() rejects every index.
   */
  public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
  public final transient Object[] elements;
  public final transient int length;
  
  public ArrayImmutableList(int paramInt, Object[] paramArrayOfObject)
  {
    elements = paramArrayOfObject;
    // length may be smaller than the array; slots past it are never read.
    length = paramInt;
  }
  
  public final int copyIntoArray(Object[] paramArrayOfObject)
  {
    // Copies only the first length elements. The target must hold at least that many, and the
    // returned count is the number written.
    System.arraycopy(elements, 0, paramArrayOfObject, 0, length);
    return length;
  }
  
  public final int arrayEnd()
  {
    return length;
  }
  
  public final int arrayStart()
  {
    return 0;
  }
  
  public final boolean isPartialView()
  {
    return false;
  }
  
  public final Object get(int paramInt)
  {
    IndexChecks.checkElementIndex(paramInt, length);
    Object localObject = elements[paramInt];
    // A null stored within range throws here, so get never returns null.
    Objects.requireNonNull(localObject);
    return localObject;
  }
  
  public final Object[] backingArray()
  {
    return elements;
  }
  
  public final int size()
  {
    return length;
  }
}
