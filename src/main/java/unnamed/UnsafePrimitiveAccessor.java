/*
 * Reads and writes float, double and boolean values at raw offsets inside objects through
 * sun.misc.Unsafe. Doubles and floats are stored as their long and int bit patterns, while
 * booleans go through UnsafeMemory helpers chosen by the platform byte order. In every method both
 * switch branches do the same work, so the variant byte does not change results. The superclass
 * always receives the fixed tag 3, and the caller's byte is kept separately.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafePrimitiveAccessor extends UnsafeAccessor {
    public final byte variant;

    public UnsafePrimitiveAccessor(Unsafe unsafe, byte variant) {
        super(unsafe, (byte) 3);
        this.variant = variant;
    }

    @Override
    public final double getDouble(Object container, long offset) {
        switch (variant) {
            case 0:
                return Double.longBitsToDouble(super.unsafe.getLong(container, offset));
            default:
                return Double.longBitsToDouble(super.unsafe.getLong(container, offset));
        }
    }

    @Override
    public final void putDouble(Object container, long offset, double value) {
        switch(variant) {
            case 0: {
                long doubleToLongBits = Double.doubleToLongBits(value);
                super.unsafe.putLong(container, offset, doubleToLongBits);
                return;
            }
            default: {
                long doubleToLongBits = Double.doubleToLongBits(value);
                super.unsafe.putLong(container, offset, doubleToLongBits);
                return;
            }
        }
    }

    @Override
    public final void putFloat(Object container, long offset, float value) {
        switch(variant) {
            case 0: {
                int floatToIntBits = Float.floatToIntBits(value);
                super.unsafe.putInt(container, offset, floatToIntBits);
                return;
            }
            default: {
                int floatToIntBits = Float.floatToIntBits(value);
                super.unsafe.putInt(container, offset, floatToIntBits);
                return;
            }
        }
    }

    @Override
    public final void putBoolean(Object container, long offset, boolean value) {
        switch(variant) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putBooleanBigEndian(container, offset, value);
                } else {
                    UnsafeMemory.putBooleanLittleEndian(container, offset, value);
                }
                return;
            default:
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putBooleanBigEndian(container, offset, value);
                } else {
                    UnsafeMemory.putBooleanLittleEndian(container, offset, value);
                }
                return;
        }
    }

    @Override
    public final float getFloat(Object container, long offset) {
        switch(variant) {
            case 0:
                return Float.intBitsToFloat(super.unsafe.getInt(container, offset));
            default:
                return Float.intBitsToFloat(super.unsafe.getInt(container, offset));
        }
    }

    // Reads the byte at offset out of its 4-byte aligned word, honouring byte order.
    @Override
    public final boolean getBoolean(long offset, Object container) {
        switch(variant) {
            case 0: {
                boolean bigEndian = UnsafeMemory.bigEndian;
                long alignedOffset = -4L & offset;
                return bigEndian ? (byte) (UnsafeMemory.getInt(container, alignedOffset) >>> ((int) (((~offset) & 3) << 3))) != 0 : (byte) (UnsafeMemory.getInt(container, alignedOffset) >>> ((int) ((offset & 3) << 3))) != 0;
            }
            default: {
                boolean bigEndian = UnsafeMemory.bigEndian;
                long alignedOffset = -4L & offset;
                return bigEndian ? (byte) (UnsafeMemory.getInt(container, alignedOffset) >>> ((int) (((~offset) & 3) << 3))) != 0 : (byte) (UnsafeMemory.getInt(container, alignedOffset) >>> ((int) ((offset & 3) << 3))) != 0;
            }
        }
    }
}
