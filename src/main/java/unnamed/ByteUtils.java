/*
 * Narrows a long in 0..255 to a byte, e.g. 200 becomes -56.
 */
package unnamed;

public abstract class ByteUtils
{
  public static byte toByteExact(long paramLong)
  {
    Preconditions3.checkArgument(paramLong, "out of range: %s", paramLong >> 8 == 0L);
    return (byte)(int)paramLong;
  }
}
