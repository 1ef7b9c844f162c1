/*
 * Reads and writes primitive values at raw offsets through sun.misc.Unsafe, either directly or
 * through UnsafeMemory helpers that choose a big- or little-endian path from
 * UnsafeMemory.bigEndian. Every method switches on the variant byte, but each branch runs the same
 * code. Getters take (offset, target) while setters take (target, offset), so call sites must keep
 * the argument order of the method they call.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
    /**
     * Selects a switch branch in every accessor; any value other than 0 takes the default branch.
     */
    public final byte variant;

    public UnsafeMemoryAccessor(Unsafe unsafe, byte variant) {
        // The base class always receives 1 here, whatever variant is passed; the variant itself is
        // stored only in this class.
        super(unsafe, (byte) 1);
        this.variant = variant;
    }

    @Override
    public boolean getBoolean(long offset, Object target) {
        switch (variant) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    return UnsafeMemory.getBooleanBigEndian(offset, target);
                } else {
                    // Reads the four-byte aligned int that contains the wanted byte and shifts
                    // that byte down. For offset 13, the int at 12 is read, shifted right by (13 &
                    // 3) << 3 = 8 bits and masked to 0xff, which on a little-endian layout is the
                    // byte at 13. Any non-zero byte reads as true.
                    return (byte) (UnsafeMemory.getInt(~3L & offset, target) >>> (int) ((offset & 3L) << 3) & 0xff) != 0;
                }
            default: {
                if (UnsafeMemory.bigEndian) {
                    return UnsafeMemory.getBooleanBigEndian(offset, target);
                } else {
                    return (byte) (UnsafeMemory.getInt(~3L & offset, target) >>> (int) ((offset & 3L) << 3) & 0xff) != 0;
                }
            }
        }
    }

    @Override
    public boolean supportsAlignedAccess() {
        // Both branches report false, so callers never get aligned-access support from this
        // accessor.
        switch (variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void putByte(long offset, Object target, byte value) {
        switch (variant) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(offset, target, value);
                } else {
                    UnsafeMemory.putByteLittleEndian(offset, target, value);
                }
                break;
            default: {
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(offset, target, value);
                } else {
                    UnsafeMemory.putByteLittleEndian(offset, target, value);
                }
            }
        }
    }

    @Override
    public void putBoolean(Object target, long offset, boolean value) {
        switch (variant) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    // A boolean is stored as one byte holding 1 or 0, which matches getBoolean
                    // treating any non-zero byte as true.
                    UnsafeMemory.putByteBigEndian(offset, target, (byte) (value ? 1 : 0));
                } else {
                    UnsafeMemory.putByteLittleEndian(offset, target, (byte) (value ? 1 : 0));
                }
                break;
            default: {
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(offset, target, (byte) (value ? 1 : 0));
                } else {
                    UnsafeMemory.putByteLittleEndian(offset, target, (byte) (value ? 1 : 0));
                }
            }
        }
    }

    @Override
    public void putFloat(Object target, long offset, float value) {
        switch (variant) {
            case 0: {
                // The float is stored as its raw 32-bit pattern; floatToIntBits folds every NaN
                // into one canonical pattern, so NaN payloads are not kept.
                int intBits = Float.floatToIntBits(value);
                unsafe.putInt(target, offset, intBits);
                break;
            }
            default: {
                int intBits = Float.floatToIntBits(value);
                unsafe.putInt(target, offset, intBits);
            }
        }
    }

    @Override
    public void putDouble(Object target, long offset, double value) {
        switch (variant) {
            case 0: {
                // Stores the 64-bit pattern, and doubleToLongBits likewise collapses all NaNs to
                // one value.
                long longBits = Double.doubleToLongBits(value);
                unsafe.putLong(target, offset, longBits);
                break;
            }
            default: {
                long longBits = Double.doubleToLongBits(value);
                unsafe.putLong(target, offset, longBits);
            }
        }
    }

    @Override
    public float getFloat(long offset, Object target) {
        switch (variant) {
            case 0: {
                // Reinterprets the four bytes written by putFloat, so a round trip returns the
                // same float except for NaN payloads.
                int intBits = unsafe.getInt(target, offset);
                return Float.intBitsToFloat(intBits);
            }
            default: {
                int intBits = unsafe.getInt(target, offset);
                return Float.intBitsToFloat(intBits);
            }
        }
    }

    @Override
    public double getDouble(long offset, Object target) {
        switch (variant) {
            case 0: {
                long longBits = unsafe.getLong(target, offset);
                return Double.longBitsToDouble(longBits);
            }
            default: {
                long longBits = unsafe.getLong(target, offset);
                return Double.longBitsToDouble(longBits);
            }
        }
    }
}
