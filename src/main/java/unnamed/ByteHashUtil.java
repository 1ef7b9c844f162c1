/*
 * Computes a 64-bit hash of a whole byte array, choosing a mixing scheme by its length: separate
 * fixed paths for 0, 1–3, 4–7, 8–16, 17–32 and 33–64 bytes, and a 64-byte block loop for longer
 * input. The short paths read words from both ends of the array, which may overlap, and fold them
 * together through mixHash. The block loop keeps its running state in two 2-element arrays that
 * weakHashInto overwrites on each call, so the order of steps within a pass matters. Multi-byte
 * values are read in little-endian order explicitly, so the result does not depend on the
 * platform's byte order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteHashUtil {
    public static final void consumeInt(int value) {
        new Integer(value);
    }

    /**
     * Builds an int from four bytes, least significant first; masking each byte with 255 stops
     * negative bytes from sign-extending, so bytes 01 02 03 04 give 0x04030201.
     */
    public static int readIntLE(int offset, byte[] data) {
        return (data[offset] & 255) | ((data[offset + 1] & 255) << 8) | ((data[offset + 2] & 255) << 16) | ((data[offset + 3] & 255) << 24);
    }

    /**
     * Multiplies the XOR of both inputs, folds the high bits down by XOR with a 47-bit unsigned
     * shift, mixes high in again, and repeats the fold and multiply on the result.
     */
    public static long mixHash(long low, long high, long mul) {
        long mixed = (low ^ high) * mul;
        long remixed = (high ^ (mixed ^ (mixed >>> 47))) * mul;
        return (remixed ^ (remixed >>> 47)) * mul;
    }

    public static long hash64(byte[] data) {
        int length = data.length;
        if (length < 0 || length > data.length) {
            throw new IndexOutOfBoundsException(new StringBuilder(67).append("Out of bound index with offput: 0").append(" and length: ").append(length).toString());
        }
        if (length <= 32) {
            if (length <= 16) {
                if (length >= 8) {
                    // The multiplier grows with length, so inputs that share their first and last
                    // 8 bytes but differ in length still mix differently; length 10 adds 20.
                    long mul = -7286425919675154353L + (length << 1);
                    long head = -7286425919675154353L + readLongLE(0, data);
                    // For 8 to 15 bytes the head and tail words overlap; length 10 reads bytes 0–7
                    // and 2–9.
                    long tail = readLongLE(length - 8, data);
                    return mixHash(java.lang.Long.rotateRight(tail, 37) * mul + head, (java.lang.Long.rotateRight(head, 25) + tail) * mul, mul);
                }
                if (length >= 4) {
                    // Reads the first and last four bytes as unsigned values, which overlap below
                    // 8 bytes; length 5 reads bytes 0–3 and 1–4, and the head is shifted left by 3
                    // with the length added.
                    return mixHash(length + ((4294967295L & readIntLE(0, data)) << 3), 4294967295L & readIntLE(length - 4, data), (length << 1) + -7286425919675154353L);
                }
                if (length <= 0) {
                    return -7286425919675154353L;
                }
                long mulLow = -7286425919675154353L;
                long mulHigh = -4348849565147123417L;
                // Mixes the first, middle and last bytes with the length: length 1 uses data[0]
                // three times, length 2 uses data[0], data[1], data[1], and length 3 uses all
                // three bytes.
                long mixed = (((data[0] & 255) + ((data[length >> 1] & 255) << 8)) * mulLow) ^ ((length + ((data[length - 1] & 255) << 2)) * mulHigh);
                return (mixed ^ (mixed >>> 47)) * mulLow;
            }
            // For 17 to 32 bytes this reads the first and last 16 bytes, overlapping below 32;
            // length 20 reads bytes 0–15 and 4–19.
            long mul = -7286425919675154353L + (length << 1);
            long word0 = readLongLE(0, data) * -5435081209227447693L;
            long word1 = readLongLE(8, data);
            long tailWord0 = readLongLE(length - 8, data) * mul;
            long tailWord1 = readLongLE(length - 16, data) * -7286425919675154353L;
            long rotatedHead = java.lang.Long.rotateRight(word0 + word1, 43);
            return mixHash(java.lang.Long.rotateRight(tailWord0, 30) + rotatedHead + tailWord1, java.lang.Long.rotateRight(word1 + -7286425919675154353L, 18) + word0 + tailWord0, mul);
        }
        if (length <= 64) {
            long mul = -7286425919675154353L + (length << 1);
            long word0 = readLongLE(0, data) * -7286425919675154353L;
            long word1 = readLongLE(8, data);
            long tailWord0 = readLongLE(length - 8, data) * mul;
            long tailWord1 = readLongLE(length - 16, data) * -7286425919675154353L;
            long rotatedHead = java.lang.Long.rotateRight(word0 + word1, 43);
            long mixedLow = java.lang.Long.rotateRight(tailWord0, 30) + rotatedHead + tailWord1;
            // The 17–32 byte step over the outer 16 bytes runs first; its two results are then
            // added into a second round over bytes 16–31 and bytes length-32 to length-17.
            long mixedHigh = mixHash(mixedLow, java.lang.Long.rotateRight(word1 + -7286425919675154353L, 18) + word0 + tailWord0, mul);
            long word2 = readLongLE(16, data) * mul;
            long word3 = readLongLE(24, data);
            long tailWord2 = (readLongLE(length - 32, data) + mixedLow) * mul;
            long tailWord3 = (readLongLE(length - 24, data) + mixedHigh) * mul;
            long rotatedMiddle = java.lang.Long.rotateRight(word2 + word3, 43);
            return mixHash(java.lang.Long.rotateRight(tailWord2, 30) + rotatedMiddle + tailWord3, java.lang.Long.rotateRight(word3 + word0, 18) + word2 + tailWord2, mul);
        }
        long[] firstPair = new long[2];
        long[] secondPair = new long[2];
        long accum = readLongLE(0, data) + 95310865018149119L;
        int lastIndex = length - 1;
        // For length 100: lastIndex 99, blocksEnd 64, tailLength 35, lastOffset 99 and tailOffset
        // 36, so one full block at 0 is hashed and the final block covers bytes 36–99. Length 65
        // gives blocksEnd 64 and a final block at bytes 1–64.
        int blocksEnd = lastIndex / 64 << 6;
        int tailLength = lastIndex & 63;
        int lastOffset = blocksEnd + tailLength;
        int tailOffset = lastOffset - 63;
        long mixed = 2480279821605975764L;
        long previous = 1390051526045402406L;
        int offset = 0;
        // Processes the input in 64-byte blocks; the final block is read from the end of the data.
        while (true) {
            long sum = accum + mixed + firstPair[0];
            // Each pass reads eight words of the block at offset; previous carries the prior
            // pass's current, so accum on the next pass depends on the earlier block.
            long rotated = java.lang.Long.rotateRight(readLongLE(offset + 8, data) + sum, 37) * -5435081209227447693L;
            long sum2 = mixed + firstPair[1];
            long rotated2 = java.lang.Long.rotateRight(readLongLE(offset + 48, data) + sum2, 42) * -5435081209227447693L;
            long current = rotated ^ secondPair[1];
            long firstLow = firstPair[0];
            mixed = readLongLE(offset + 40, data) + firstLow + rotated2;
            accum = java.lang.Long.rotateRight(previous + secondPair[0], 33) * -5435081209227447693L;
            // firstPair absorbs bytes offset to offset+31 and secondPair bytes offset+32 to
            // offset+63; every argument is computed before the call that overwrites the array it
            // reads.
            weakHashInto(data, offset, firstPair[1] * -5435081209227447693L, current + secondPair[0], firstPair);
            weakHashInto(data, offset + 32, accum + secondPair[1], readLongLE(offset + 16, data) + mixed, secondPair);
            offset += 64;
            // offset starts at 0 and steps by 64, and blocksEnd is a positive multiple of 64 here,
            // so this test is met after exactly blocksEnd/64 passes.
            if (offset == blocksEnd) {
                long mul = ((current & 255) << 1) + -5435081209227447693L;
                // The tail length is added to the state and chained through firstPair[0] into
                // secondPair[0] before the final block is mixed.
                long secondLow = secondPair[0] += (long) tailLength;
                long firstLowUpdated = firstPair[0] += secondLow;
                secondPair[0] += firstLowUpdated;
                long tailSum = accum + mixed + firstPair[0];
                // The final block is always the last 64 bytes, from tailOffset to lastOffset, so
                // it can overlap bytes already hashed by the loop.
                long tailRotated = java.lang.Long.rotateRight(readLongLE(lastOffset - 55, data) + tailSum, 37) * mul;
                long tailSum2 = mixed + firstPair[1];
                long tailRotated2 = java.lang.Long.rotateRight(readLongLE(lastOffset - 15, data) + tailSum2, 42) * mul;
                long finalFirst = tailRotated ^ secondPair[1] * 9L;
                long firstLowTimesNine = firstPair[0] * 9L;
                long finalSecond = readLongLE(lastOffset - 23, data) + firstLowTimesNine + tailRotated2;
                long finalThird = java.lang.Long.rotateRight(current + secondPair[0], 33) * mul;
                weakHashInto(data, tailOffset, firstPair[1] * mul, secondPair[0] + finalFirst, firstPair);
                weakHashInto(data, lastOffset - 31, secondPair[1] + finalThird, readLongLE(lastOffset - 47, data) + finalSecond, secondPair);
                return mixHash((finalSecond ^ (finalSecond >>> 47)) * -4348849565147123417L + mixHash(firstPair[0], secondPair[0], mul) + finalFirst, mixHash(firstPair[1], secondPair[1], mul) + finalThird, mul);
            }
            previous = current;
        }
    }

    /**
     * Reads 32 bytes from offset and writes two 64-bit results to out[0] and out[1]; out needs at
     * least two slots, and offset+32 must not pass the end of data.
     */
    public static void weakHashInto(byte[] data, int offset, long seedLow, long seedHigh, long[] out) {
        long word0 = readLongLE(offset, data);
        long word1 = readLongLE(offset + 8, data);
        long word2 = readLongLE(offset + 16, data);
        long word3 = readLongLE(offset + 24, data);
        long start = seedLow + word0;
        long rotated = java.lang.Long.rotateRight(seedHigh + start + word3, 21);
        long sum = word1 + start + word2;
        long high = java.lang.Long.rotateRight(sum, 44) + rotated;
        out[0] = sum + word3;
        out[1] = high + start;
    }

    public static long readLongLE(int offset, byte[] data) {
        // ByteBuffer.wrap throws IndexOutOfBoundsException when fewer than 8 bytes remain after
        // offset, and getLong reads starting at offset.
        ByteBuffer wrap = ByteBuffer.wrap(data, offset, 8);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getLong();
    }
}
