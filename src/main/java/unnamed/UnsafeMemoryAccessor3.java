/*
 * Reads and writes primitive values in an object at a raw offset through sun.misc.Unsafe. Doubles
 * and floats travel as their long and int bit patterns. Byte and boolean access goes through y7l,
 * where y7l.g decides which of two routines is called.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * A {@link BaseMemoryAccessor} that implements memory access functionality leveraging sun.misc.Unsafe.
 */
public final class UnsafeMemoryAccessor3 extends BaseMemoryAccessor {
  public final byte mode;

  public UnsafeMemoryAccessor3(Unsafe unsafe, byte mode) {
    super(unsafe,(byte) 8);
    this.mode = mode;
  }

  @Override
  public boolean getBoolean(Object target, long offset) {
    switch (mode) {
        case 0:
            // getBoolean calls y7l.j when y7l.g is set and y7l.k otherwise, mirroring the flag
            // check on the write side.
            return y7l.g
                    ? y7l.j(target, offset)
                    : y7l.k(target, offset);
        default:
            return y7l.g
                    ? y7l.j(target, offset)
                    : y7l.k(target, offset);
    }
  }

  @Override
  public double getDouble(Object target, long offset) {
    long value;
    switch (mode) {
       case 0:
            // The 8 bytes at the offset are reinterpreted bit for bit, e.g. long
            // 0x3FF0000000000000 yields 1.0.
            value = unsafe.getLong(target, offset);
            return Double.longBitsToDouble(value);
       default:
            value = unsafe.getLong(target, offset);
            return Double.longBitsToDouble(value);
    }

  }

  @Override
  public float getFloat(Object target, long offset) {
    int value;
    switch (mode) {
       case 0:
            // The 4 bytes are reinterpreted bit for bit, e.g. int 0x3F800000 yields 1.0f.
            value = unsafe.getInt(target, offset);
            return Float.intBitsToFloat(value);
        default:
            value = unsafe.getInt(target, offset);
            return Float.intBitsToFloat(value);
    }
  }

  @Override
  public void putByte(Object target, long offset, byte value) {
    switch (mode) {
       case 0:
             // The byte is written through y7l.c when y7l.g is set and through y7l.d otherwise,
             // the same choice putBoolean makes.
             if (y7l.g) {
                   y7l.c(target, offset, value);
                } else {
                   y7l.d(target, offset, value);
                }
            break;
       default:
             if (y7l.g) {
                  y7l.c(target, offset, value);
             } else {
                  y7l.d(target, offset, value);
            }
             break;
    }
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
      long longValue;
      switch (mode) {
        case 0:
            // doubleToLongBits folds every NaN into one canonical pattern, so a NaN payload is not
            // kept; other values round-trip through getDouble.
            longValue = Double.doubleToLongBits(value);
            unsafe.putLong(target, offset, longValue);
        break;
        default:
            longValue = Double.doubleToLongBits(value);
            unsafe.putLong(target, offset, longValue);
        break;
      }
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    switch (mode) {
          case 0:
                  // floatToIntBits likewise stores every NaN as one canonical pattern.
                  int intValue = Float.floatToIntBits(value);
                  unsafe.putInt(target, offset, intValue);
           break;
          default:
                  int intValue2 = Float.floatToIntBits(value);
                  unsafe.putInt(target, offset, intValue2);
          break;
    }
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
      switch (mode) {
          case 0:
              if (y7l.g) {
                     // true is written as byte 1 and false as byte 0.
                     y7l.c(target, offset, value ? (byte) 1 : (byte) 0);
               } else {
                     y7l.d(target, offset, value ? (byte) 1 : (byte) 0);
               }
              break;
          default:
              if (y7l.g) {
                     y7l.c(target, offset, value ? (byte) 1 : (byte) 0);
              } else {
                     y7l.d(target, offset, value ? (byte) 1 : (byte) 0);
              }
              break;
      }

  }
}
