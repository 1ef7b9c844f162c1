/*
 * Memory accessor on top of sun.misc.Unsafe. The variant byte is stored, but every method does the
 * same work for either value. Byte and boolean access go through UnsafeOps helpers chosen by the
 * platform's byte order, while floats and doubles travel as their raw int and long bits.
 * Raw-address byte reads and copies into byte arrays are not supported.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends BaseMemoryAccessor {
    public final byte variant;

    public UnsafeMemoryAccessor2(Unsafe unsafeAccess, byte variant) {
        this.variant = variant;
        // The base accessor always receives variant 0, whatever this instance stores.
        super(unsafeAccess, (byte) 0);
    }

    /**
     * This override takes the address first and the target object second, in that order.
     */
    @Override public void putByte(long address, Object target, byte value) {
        if (variant != 0) { 
            if (UnsafeOps.littleEndian) { UnsafeOps.putByteLittle(address, target, value); } else { UnsafeOps.putByteBig(address, target, value); }
        } else {
            if (UnsafeOps.littleEndian) { UnsafeOps.putByteLittle(address, target, value); } else { UnsafeOps.putByteBig(address, target, value); }
        }
    }

    @Override public byte getByteAt(long offset, Object memoryBaseObject) {
        if (variant != 0) {
            return UnsafeOps.littleEndian ? UnsafeOps.getByteLittle(offset, memoryBaseObject) : UnsafeOps.getByteBig(offset, memoryBaseObject);
        } else {
            return UnsafeOps.littleEndian ? UnsafeOps.getByteLittle(offset, memoryBaseObject) : UnsafeOps.getByteBig(offset, memoryBaseObject);
        }
    }

    /**
     * Stores the IEEE bit pattern, so 1.0f is written as the int 0x3F800000 and reading it back
     * gives exactly the same float.
     */
    @Override public void putFloat(Object memoryBaseObject, long offset, float value) {
        if (variant != 0) {
            int normalizedValue = Float.floatToIntBits(value);
            unsafe.putInt(memoryBaseObject, offset, normalizedValue);
        } else {
            int normalizedValue = Float.floatToIntBits(value);
            unsafe.putInt(memoryBaseObject, offset, normalizedValue);
        }
    }

    @Override public float getFloat(long offset, Object memoryBaseObject) {
        if (variant != 0) {
            return Float.intBitsToFloat(unsafe.getInt(memoryBaseObject, offset));
        } else {
            return Float.intBitsToFloat(unsafe.getInt(memoryBaseObject, offset));
        }
    }

    /**
     * True is stored as the byte 1 and false as 0.
     */
    @Override public void putBoolean(Object memoryBaseObject, long offset, boolean value) {
        if (variant != 0) {
            if (UnsafeOps.littleEndian) {
                UnsafeOps.putByteLittle(offset, memoryBaseObject, value ? (byte) 1 : (byte) 0);
            } else {
                UnsafeOps.putByteBig(offset, memoryBaseObject, value ? (byte) 1 : (byte) 0);
            }
        } else {
            if (UnsafeOps.littleEndian) {
                UnsafeOps.putByteLittle(offset, memoryBaseObject, value ? (byte) 1 : (byte) 0);
            } else {
                UnsafeOps.putByteBig(offset, memoryBaseObject, value ? (byte) 1 : (byte) 0);
            }
        }
    }

    @Override public boolean getBoolean(long offset, Object memoryBaseObject) {
        if (variant != 0) {
            // Any non-zero byte reads as true, so a stored 2 also gives true.
            return UnsafeOps.littleEndian ? UnsafeOps.getByteLittle(offset, memoryBaseObject) != 0 : UnsafeOps.getByteBig(offset, memoryBaseObject) != 0;
        } else {
            return UnsafeOps.littleEndian ? UnsafeOps.getByteLittle(offset, memoryBaseObject) != 0 : UnsafeOps.getByteBig(offset, memoryBaseObject) != 0;
        }
    }

    /**
     * Reports that unaligned access is not available through this accessor.
     */
    @Override public boolean supportsUnalignedAccess() {
        return false;
    }

    /**
     * Both copying into a byte array and reading a byte by raw address throw
     * UnsupportedOperationException for every variant.
     */
    @Override public void copyMemory(long srcBase, byte[] dstBase, long dstOffset, long length) {
        if (variant != 0) {
            throw new UnsupportedOperationException();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @Override public byte getByte(long address) {
        if (variant != 0) {
            throw new UnsupportedOperationException();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Reads eight bytes as a long and rebuilds the double from those bits, matching putDouble.
     */
    @Override public double getDouble(long offset, Object memoryBaseObject) {
        if (variant != 0) {
            return Double.longBitsToDouble(unsafe.getLong(memoryBaseObject, offset));
        } else {
            return Double.longBitsToDouble(unsafe.getLong(memoryBaseObject, offset));
        }
    }

    @Override public void putDouble(Object memoryBaseObject, long offset, double value) {
        if (variant != 0) {
            long normalizedValue = Double.doubleToLongBits(value);
            unsafe.putLong(memoryBaseObject, offset, normalizedValue);
        } else {
            long normalizedValue = Double.doubleToLongBits(value);
            unsafe.putLong(memoryBaseObject, offset, normalizedValue);
        }
    }
}
