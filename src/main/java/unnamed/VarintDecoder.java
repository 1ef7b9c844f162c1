/*
 * Reads variable-length unsigned integers whose byte count, 1 to 8, is the position of the first
 * set bit in the first byte, counted from the leftmost bit. readVarint and readVarintAlt fetch
 * that byte, look up the length in a mask table, read the remaining bytes into the shared 8-byte
 * buffer and pass them to the matching static decoder. lengthKnown and pendingLength carry a found
 * length across calls, so an instance must finish one value before starting another.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class VarintDecoder {
    public final byte[] buffer;
    public boolean lengthKnown;
    public int pendingLength;
    /**
     * Entry i has only bit 7 - i set, so the index of the first matching entry plus one is the
     * length; e.g. 0x80 gives 1 and 0x01 gives 8.
     */
    public static final long[] lengthMaskA;
    public static final long[] lengthMaskB;

    static {
        lengthMaskA = new long[] {0x80, 0x40, 0x20, 0x10, 8, 4, 2, 1};

        lengthMaskB = new long[] {128, 64, 32, 16, 8, 4, 2, 1};
    }

    /**
     * Either branch allocates 8 bytes, the longest length the mask tables can signal.
     */
    public VarintDecoder(byte variant) {
        switch (variant) {
            case 1: {
                this.buffer = new byte[8];
                break;
            }
            default: {
                this.buffer = new byte[8];
                break;
            }
        }
    }

    /**
     * Joins length bytes big-endian, clearing the marker bit first when removeLengthMask is set.
     * Example: bytes 0x41 0x23 with length 2 clear mask 0x40 to give 0x0123 = 291, or 0x4123 =
     * 16675 when the mask is kept.
     */
    public static long decodeVarint(final int length, final boolean removeLengthMask, final byte[] bytes) {
        long value = bytes[0] & 255;
        if (removeLengthMask) {
            value &= ~VarintDecoder.lengthMaskA[length - 1];
        }
        for (int i = 1; i < length; ++i) {
            value = (value << 8 | ((long)bytes[i] & 255L));
        }
        return value;
    }

    public static long decodeVarintAlt(final int length, final boolean removeLengthMask, final byte[] bytes) {
        long value = bytes[0] & 255;
        if (removeLengthMask) {
            value &= ~VarintDecoder.lengthMaskB[length - 1];
        }
        for (int i = 1; i < length; ++i) {
            value = (value << 8 | ((long)bytes[i] & 255L));
        }
        return value;
    }

    /**
     * Returns -1 when readFully reports no first byte, which allowEndOfInput permits, 0 when the
     * first byte has no set bit, -2 when the length exceeds maximumLength, and the decoded value
     * otherwise.
     */
    public final long readVarint(final DefaultExtractorInput streamReader, final boolean allowEndOfInput, final boolean removeLengthMask, final int maximumLength) throws InterruptedIOException, DataSourceException, IoFormatException, EndOfDataException, BoundsException, SourceException,
            LimitException, IOException {
        final boolean lengthKnown = this.lengthKnown;
        final byte[] buffer = this.buffer;
        if (!lengthKnown) {
            if (!streamReader.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            final int firstByte = buffer[0] & 0xFF;
            int i = 0;
            int pendingLength;
            while (true) {
                pendingLength = -1;
                if (i >= 8) {
                    break;
                }
                if ((VarintDecoder.lengthMaskA[i] & firstByte) != 0x0L) {
                    pendingLength = i + 1;
                    break;
                }
                ++i;
            }
            this.pendingLength = pendingLength;
            if (pendingLength == -1) {
                Logger5.log("No valid varint length mask found");
                return 0L;
            }
            // lengthKnown is set before the remaining bytes are read, so if that read throws, the
            // next call skips the first-byte read and reuses the stored length and buffer[0].
            this.lengthKnown = true;
        }
        final int length = this.pendingLength;
        // An oversized length resets lengthKnown, so the next call starts from a fresh first byte;
        // the remaining bytes of this value are not consumed.
        if (length > maximumLength) {
            this.lengthKnown = false;
            return -2L;
        }
        if (length != 1) {
            streamReader.readFully(buffer, 1, length - 1, false);
        }
        // Cleared before decoding so the next call begins a new value.
        this.lengthKnown = false;
        return decodeVarint(this.pendingLength, removeLengthMask, buffer);
    }

    /**
     * Same rules and return codes as readVarint, reading from a DefaultExtractorInput with the second mask
     * table.
     */
    public final long readVarintAlt(final DefaultExtractorInput dataReader, final boolean allowEndOfInput, final boolean removeLengthMask, final int maximumLength) throws IOException {
        final boolean lengthKnown = this.lengthKnown;
        final byte[] buffer = this.buffer;
        if (!lengthKnown) {
            if (!dataReader.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            final int firstByte = buffer[0] & 0xFF;
            int i = 0;
            int pendingLength;
            while (true) {
                pendingLength = -1;
                if (i >= 8) {
                    break;
                }
                final int next = i + 1;
                if ((VarintDecoder.lengthMaskB[i] & (long)firstByte) != 0x0L) {
                    pendingLength = next;
                    break;
                }
                i = next;
            }
            this.pendingLength = pendingLength;
            if (pendingLength == -1) {
                Logger5.log("No valid varint length mask found");
                return 0L;
            }
            this.lengthKnown = true;
        }
        final int length = this.pendingLength;
        if (length > maximumLength) {
            this.lengthKnown = false;
            return -2L;
        }
        if (length != 1) {
            dataReader.readFully(buffer, 1, length - 1, false);
        }
        this.lengthKnown = false;
        return decodeVarintAlt(this.pendingLength, removeLengthMask, buffer);
    }
}
