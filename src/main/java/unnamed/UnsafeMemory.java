/*
 * Reads bytes from raw memory addresses through libcore.io.Memory, narrowing each long address,
 * offset and count to int before the call.
 */
package unnamed;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeMemory extends BaseMemoryAccessor {
    public UnsafeMemory(Unsafe unsafe, byte state) {
        super(unsafe, state);
    }

    @Override
    public final void readBytes(long address, byte[] output, long offset, long count) {
        Memory.peekByteArray((int) address, output, (int) offset, (int) count);
    }

    @Override
    public final byte readByte(long memory) {
        return Memory.peekByte((int) memory);
    }
}
