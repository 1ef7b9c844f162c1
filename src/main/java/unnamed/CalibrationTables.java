/*
 * Exposes two fixed float tables as public arrays, plus one static parser that pulls a 33-bit
 * value out of a header-prefixed record in a ByteBuffer2. The parser seeks to the given position
 * and tests header bit fields, a length byte and a flags byte in order. It returns a sentinel as
 * soon as any test fails.
 */
package unnamed;

public abstract class CalibrationTables {
	public static final float[][] paramTable = new float[][] {{1.1F, 27.0F, 1.05F, 23.0F, 1.15F, 33.0F, 3.8F, 1.0F, -1.0F, 1.0F, 1.0F, 2.0F, 3.0F}, {0.83F, 27.0F, 0.79F, 23.0F, 0.86F, 33.0F, 3.8F, 1.0F, -1.0F, 0.6F, 1.0F, 2.0F, 3.0F}, {1.1F, 27.0F, 1.05F, 23.0F, 1.15F, 18.0F, 3.8F, 1.0F, -1.0F, 1.2F, 1.0F, 2.0F, 3.0F}, {0.83F, 13.0F, 0.79F, 11.0F, 0.86F, 16.0F, 3.8F, 1.0F, -1.0F, 0.6F, 1.0F, 1.0F, 1.5F}};

    public static final float[] defaultValues = new float[] {20.0F, 10.0F, 17.5F, 6.0F, 85.0F, 55.0F, 26.0F, 50.0F, 40.0F, 5.0F, 7.0F, 9.0F, 33.0F, 46.0F, 24.0F, 0.0F, 30.0F, 45.0F, 67.0F, 15.0F, 70.0F, 139.0F, 100.0F, 61.0F, 193.0F, 4.0F, 2.0F, 100.0F, 55.0F, 0.3F, 100.0F, 30.0F, 1.5F, 2.5F, 0.0F, 1.0F, 1.3F, 200.0F, 0.7F, 207.0F, 0.0F, 0.0F, 3.5F, 0.0F, 1.5F, 2.5F, 34.0F, 27.0F, 360.0F, 780.0F, 1.1F, 920.0F, 1.0F, 10.0F};

    // Reads a 33-bit timestamp from the adaptation field of the record at the given position,
    // or returns -9223372036854775807L when the record carries none.
    public static long readRecord(ByteBuffer2 reader, int position, int targetType) {
        reader.seek(position);
        // At least five bytes are needed here: the 4-byte header plus the length byte read in the
        // condition below.
        if (reader.bytesLeft() >= 5) {
            int header = reader.readInt();
            // The tests short-circuit left to right, and each readUnsignedByte advances the
            // reader. The header must have bit 0x800000 clear, its 13-bit field at bits 8 to 20
            // equal to targetType, and bit 0x20 set. The length byte is read only after those
            // pass, and the flags byte only after seven bytes are confirmed left.
            if ((0x800000 & header) == 0 && (header >> 8 & 0x1fff) == targetType && (header & 0x20) != 0
                    && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7
                    && (reader.readUnsignedByte() & 0x10) == 16) {
                byte[] array = new byte[6];
                reader.copyTo(0, 6, array);
                // Bytes 0 to 3 fill bits 32 down to 1 and the top bit of byte 4 becomes bit 0; for
                // example bytes 00 00 00 01 80 give 2 plus 1, which is 3.
                return (array[0] & 0xffL) << 25 | (array[1] & 0xffL) << 17 | (array[2] & 0xffL) << 9
                        | (array[3] & 0xffL) << 1 | (array[4] & 0xffL) >> 7;
            }
        }
        // This sentinel equals Long.MIN_VALUE + 1 and is returned for a short buffer or for any
        // failed header test.
        return -9223372036854775807L;
    }
}
