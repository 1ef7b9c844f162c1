package unnamed;

import sun.misc.Unsafe;

/**
 * The base of the raw memory accessors: keeps the Unsafe, and each accessor reads memory at
 * absolute addresses in its own way. The byte argument only tells the accessors apart and is not
 * kept.
 */
public abstract class BaseMemoryAccessor {
    public final Unsafe unsafe;

    public BaseMemoryAccessor(Unsafe unsafe, byte kind) {
        this.unsafe = unsafe;
    }

    /** Copies count bytes from the address into output, starting at output[offset]. */
    public abstract void readBytes(long address, byte[] output, long offset, long count);

    public abstract byte readByte(long address);
}
