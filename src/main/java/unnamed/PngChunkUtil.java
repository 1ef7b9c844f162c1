/*
 * Helpers for building and parsing a chunked binary stream. They cover big-endian 32-bit reads and
 * writes, checking a four-character type tag at an offset, and writing chunks framed as length,
 * type, payload and a CRC32. The CRC32 covers the type and the payload. writeChunk uses writeInt
 * for both the length and the checksum, and resets the caller's CRC32 before reusing it. A small
 * helper also collects non-empty string values from rows.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.CRC32;

public abstract class PngChunkUtil {
    public static final byte[] PNG_SIGNATURE = {-119, 80, 78, 71, 13, 10, 26, 10};

    /**
     * The row's value is cast to String and added only when it is neither null nor empty, so a row
     * holding another type fails with a class cast.
     */
    public static void addNonEmpty(ArrayList arrayList, CardRow cardRow) {
        String value = (String) cardRow.getValue();
        if (!TextUtils.isEmpty(value)) {
            arrayList.add(value);
        }
    }

    // Reads a big-endian unsigned 32-bit value.
    public static long readInt(int offset, byte[] bytes) {
        // Each byte is masked with 255L before shifting so a negative byte cannot sign-extend into
        // higher bits; e.g. bytes FF 00 00 01 read as 4278190081, never a negative number.
        return (bytes[offset + 3] & 255L) | ((bytes[offset] & 255L) << 24) | ((bytes[offset + 1] & 255L) << 16) | ((bytes[offset + 2] & 255L) << 8);
    }

    // Writes one chunk: length, type, data and the CRC over type and data.
    public static void writeChunk(ByteArrayOutputStream byteArrayOutputStream, String type, byte[] data, CRC32 crc32) {
        // The first four bytes hold the payload length and the next four the type; only the type
        // half goes into the CRC. The type needs at least four chars, and each char keeps only its
        // low byte.
        byte[] header = new byte[8];
        writeInt(data.length, 0, header);
        for (int i = 0; i < 4; i++) {
            header[i + 4] = (byte) type.charAt(i);
        }
        byteArrayOutputStream.write(header, 0, 8);
        byteArrayOutputStream.write(data, 0, data.length);
        // The CRC object belongs to the caller and may be shared across chunks, so without reset
        // the checksum would include earlier chunks.
        crc32.reset();
        crc32.update(header, 4, 4);
        crc32.update(data, 0, data.length);
        byte[] crcBytes = new byte[4];
        writeInt(crc32.getValue(), 0, crcBytes);
        byteArrayOutputStream.write(crcBytes, 0, 4);
    }

    /**
     * Stores the low 32 bits of value, most significant byte first; higher bits are dropped, so an
     * unsigned CRC value up to 4294967295 round-trips through readInt.
     */
    public static void writeInt(long value, int offset, byte[] bytes) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    /**
     * Each byte is sign-extended before comparison with the char, so only chars 0 to 127 can ever
     * match.
     */
    public static boolean matchesChunkType(int offset, String type, byte[] bytes) {
        for (int i = 0; i < 4; i++) {
            if (bytes[offset + i] != type.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
