package unnamed;

import java.io.InputStream;

// Reads specific bit sequences from a given InputStream
public final class BitReader {

    public static int bitsRead; // total number of all bits read
    public InputStream input;
    public int currentByte, nextByte; // one-byte buffer
    public int bitIndex; // for input buffering
    public CharBuffer buffer; // for bit-string-representation of read bits

    // read next bit from the stream
    public final int readBit() {
        try {
            int bit;
            // check if a new byte has to be read
            if (bitIndex == 8) {
                // yes -> do it
                currentByte = nextByte;
                nextByte = input.read();
                bitIndex = 0;
                // check if end of stream has been reached by looking at the last read value
                if (currentByte == -1) {
                    // yes -> return -1
                    return -1;
                }
            }

            // read next bit
            bit = currentByte >> (7 - bitIndex) & (byte) 0x01;
            bitIndex++;

            // save the read bit as string, ensuring the buffer does not overflow
            int length = buffer.length;
            char[] chars = buffer.chars;
            if (length < chars.length - 1) {
                chars[length] = bit == 0 ? '0' : '1';
                length++;
                buffer.length = length;
            }

            // increment read bits counter
            bitsRead++;
            // return next bit
            return bit;
        } catch (Throwable thrown) {
            // a failed read is passed on unchanged, without being declared
            throw sneakyThrow(thrown);
        }
    }

    // interprets the read bit as boolean value
    public final boolean readBoolean(String name) {
        boolean value = readBit() != 0;
        logField(name, value ? "1" : "0");
        return value;
    }

    // read given amount of bits from the stream and return result as integer
    public final long readBits(int count) {
        if (count <= 64) {
            long result = 0;
            for (int i = 0; i < count; i++) {
                result <<= 1;
                result |= readBit();
            }
            return result;
        }
        Logger5.warn("Can not readByte more then 64 bit");
        return 0;
    }

    // read given amount of bits, return result as integer, and log it
    public final long readBitsLogged(int count, String name) {
        long overallResult = 0L;
        overallResult = this.readBits(count);
        logField(name, String.valueOf(overallResult));
        return overallResult;
    }

    // Decodes the exponential Golomb encoded number from the stream as unsigned number
    public final int readUnsignedExpGolomb(String name) {
        int bit;

        int leadingZeroCount = 0;

        // Count the leading Zeros to determine the size of exp Golomb suffix
        do {
            bit = readBit();
            leadingZeroCount += ((bit == 0) ? 1 : 0);
        } while (bit == 0);

        // read suffix
        int offset = 0;
        if (leadingZeroCount > 0) {
            long value = 0;

            // suffix to decimal
            value = (1 << leadingZeroCount) - 1 + readBits(leadingZeroCount);

            offset = (int) value;
        }
        logField(name, String.valueOf(offset));
        // return unsigned decimal
        return offset;
    }

    public final void logField(String name, String value) {
        StringBuilder logBuilder = new StringBuilder();
        String offset = String.valueOf(BitReader.bitsRead - buffer.length);
        int displayStart = 8;
        int i = displayStart - offset.length();
        logBuilder.append("@" + offset);
        for (int x = 0; x < i; x++) {
            logBuilder.append(' ');
        }
        logBuilder.append(name);
        int end = 100;
        int startOfBits = end - logBuilder.length() - buffer.length;
        for (int x = 0; x < startOfBits; x++) {
            logBuilder.append(' ');
        }
        logBuilder.append(buffer).append(" (" + value + ")");
        buffer.length = 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
