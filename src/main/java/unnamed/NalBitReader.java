/*
 * Keeps a byte position and a bit offset of 0 to 7 into data between start and limit, and reads
 * each byte from its most significant bit. The read and skip methods move the cursor forward and
 * then call checkBounds, which fails once the cursor passes limit. canReadBits and
 * canReadExpGolomb work out the same movement without committing it, so callers can test before
 * reading.
 */
package unnamed;

/**
 * Reads NAL unit data a bit at a time, skipping emulation prevention bytes.
 */
public final class NalBitReader
{
    public byte[] data;
    public int    start;
    public int    limit;
    public int    position;
    public int    bitOffset;

    public NalBitReader(byte[] data, int start, int limit)
    {
        this.data = data;
        this.start = start;
        this.position = start;
        this.limit = limit;
        this.bitOffset = 0;
        checkBounds();
    }

    /**
     * A valid state is a position inside [0, limit), or exactly limit with bit offset 0, meaning
     * every bit has been consumed.
     */
    public final void checkBounds()
    {
        int p = this.position;
        boolean ok = p >= 0 && (p < this.limit || (p == this.limit && this.bitOffset == 0));
        Preconditions3.checkState(ok);
    }

    /**
     * Works out where numBits would leave the cursor, adding one byte for each escape byte
     * crossed, without moving it. For example, at offset 6 a request for 10 bits gives one byte
     * plus offset 8, which rolls over to two bytes and offset 0.
     */
    public final boolean canReadBits(int numBits)
    {
        int oldByteOffset = this.position;
        int numBytes = numBits / 8;
        int newByteOffset = oldByteOffset + numBytes;
        int newBitOffset = this.bitOffset + numBits - (numBytes << 3);

        if (newBitOffset > 7)
        {
            ++newByteOffset;
            newBitOffset -= 8;
        }

        while (++oldByteOffset <= newByteOffset && newByteOffset <= this.limit)
        {
            if (this.isEmulationPrevention(oldByteOffset))
            {
                // Skip the emulation prevention byte.
                ++newByteOffset;
                oldByteOffset += 2;
            }
        }

        return newByteOffset < this.limit || newByteOffset == this.limit && newBitOffset == 0;
    }

    /**
     * Counts leading zero bits with real reads, then restores the cursor and checks whether all
     * 2n+1 bits of the code fit. Reaching limit while counting means no terminating 1 was found.
     */
    public final boolean canReadExpGolomb()
    {
        int oldByteOffset = this.position;
        int oldBitOffset = this.bitOffset;

        int leadingZeros;

        for (leadingZeros = 0; this.position < this.limit; ++leadingZeros)
        {
            if (readBit())
            {
                break;
            }
        }

        boolean atEnd = this.position == this.limit;

        this.position = oldByteOffset;
        this.bitOffset = oldBitOffset;
        return !atEnd && this.canReadBits((leadingZeros << 1) + 1);
    }

    public final boolean readBit()
    {
        // Masks the current bit: offset 0 tests 0x80 and offset 7 tests 0x01.
        boolean returnValue = (data[position] & (128 >> bitOffset)) != 0;
        this.advanceBit();
        return returnValue;
    }

    /**
     * Adds numBits to the offset and, while it exceeds 8, ORs in whole bytes shifted into place.
     * It then takes the top bits of the last byte and masks the result to numBits. With offset 6
     * and 4 bits, the offset becomes 10, the first byte is shifted left by 2, the next right by 6,
     * and the mask keeps the low 4 bits.
     */
    public final int readBits(int numBits)
    {
        int returnValue = 0;
        bitOffset += numBits;
        while (bitOffset > 8)
        {
            bitOffset -= 8;
            int value = (data[position] & 0xFF) << bitOffset;
            returnValue |= value;
            // increment byte offset, skipping a following emulation prevention byte
            if (this.isEmulationPrevention(this.position + 1))
            {
                ++position;
            }
            ++position;
        }
        int value = (data[position] & 0xFF) >> (8 - bitOffset);
        returnValue |= value;
        // truncate bits after numBits
        returnValue &= (0xFFFFFFFF >>> (32 - numBits));
        // Ending exactly on a byte boundary moves to the next byte, skipping an escape byte, as
        // advanceBit does.
        if (bitOffset == 8)
        {
            // back to zero bit offset
            bitOffset = 0;
            // increment byte offset, skipping a following emulation prevention byte
            if (this.isEmulationPrevention(this.position + 1))
            {
                ++position;
            }
            ++position;
        }
        checkBounds();
        return returnValue;
    }

    /**
     * Exp-Golomb decoding: n leading zeros followed by n more bits give 2^n - 1 plus those bits.
     * 00101 reads n = 2, then 01, giving 3 + 1 = 4. A lone 1 gives 0.
     */
    public final int readUnsignedExpGolomb()
    {
        int leadingZeros = 0;
        while (!this.readBit())
        {
            ++leadingZeros;
        }
        return (1 << leadingZeros) - 1 + ((leadingZeros > 0) ? this.readBits(leadingZeros) : 0);
    }

    /**
     * Maps 1, 2, 3, 4 to 1, -1, 2, -2: odd codes become positive, even codes negative, and 0 stays
     * 0.
     */
    public final int readSignedExpGolomb()
    {
        int unsignedValue = this.readUnsignedExpGolomb();
        int sign = unsignedValue % 2 == 0 ? -1 : 1;
        return (unsignedValue + 1) / 2 * sign;
    }

    /**
     * True when the byte at offset is 3, lies at least two bytes after start and before limit, and
     * the two bytes before it are zero.
     */
    public final boolean isEmulationPrevention(int offset)
    {
        return start <= offset - 2 && offset < limit && data[offset] == 3 && data[offset - 2] == 0 && data[offset - 1] == 0;
    }

    public final void advanceBit()
    {
        ++bitOffset;
        if (bitOffset == 8)
        {
            bitOffset = 0;
            // Skip a following emulation prevention byte.
            if (this.isEmulationPrevention(this.position + 1))
            {
                ++position;
            }
            ++position;
        }
        checkBounds();
    }

    /**
     * Same movement as canReadBits, but committed and followed by the bounds check.
     */
    public final void skipBits(int numBits)
    {
        int oldByteOffset = position;
        position = oldByteOffset + (numBits / 8);
        int novelBitOffset = bitOffset + (numBits - ((numBits / 8) << 3));
        bitOffset = novelBitOffset;
        if (novelBitOffset > 7)
        {
            position++;
            bitOffset -= 8;
        }
        while (++oldByteOffset <= position)
        {
            if (this.isEmulationPrevention(oldByteOffset))
            {
                // Skip the emulation prevention byte.
                position++;
                oldByteOffset += 2;
            }
        }
        checkBounds();
    }

    public NalBitReader()
    {
    }
}
