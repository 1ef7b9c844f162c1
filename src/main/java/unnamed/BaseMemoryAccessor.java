package unnamed;

import sun.misc.Unsafe;

/**
 * The base of the raw memory accessors: reads memory at absolute addresses through the Unsafe
 * it keeps; an accessor for another platform reads it in its own way. The byte argument only
 * tells the accessors apart and is not kept.
 */
public abstract class BaseMemoryAccessor {
    public final Unsafe unsafe;

    public BaseMemoryAccessor(Unsafe unsafe, byte kind) {
        this.unsafe = unsafe;
    }

    /** Copies count bytes from the address into output, starting at output[offset]. */
    public void readBytes(long address, byte[] output, long offset, long count) {
        unsafe.copyMemory(null, address, output, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, count);
    }

    public byte readByte(long address) {
        return unsafe.getByte(address);
    }
}
