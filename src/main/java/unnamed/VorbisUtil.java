/*
 * Reads two kinds of data. For Vorbis, it checks a header's type byte and the six letters of
 * "vorbis", then reads a comment header into a vendor string and a list of comments. For code
 * tables, it rebuilds the literal/length and distance codebooks from a dynamic table header. It
 * then maps decoded length and distance codes to values, adding extra bits read from the stream.
 * The table methods share a one-element bitOffset array, which is passed to every read and
 * reported as the bit index in error messages.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Utility code for reading Vorbis headers and dynamic code length tables. */
public abstract class VorbisUtil {

    /** The order in which the code length code lengths are stored in a dynamic table header. */
    public static final int[] CODE_LENGTH_CODEBOOK_ORDER =
            new int[]{16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15};

    /**
     * Lowercase digits indexed by value, so HEX_DIGITS[11] is 'b'.
     */
    public static final char[] HEX_DIGITS =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the value of a hex digit (case-insensitive).
     */
    public static int hexDigitValue(char c) {
        // Each test uses the offset from the range's first character: 'B' passes the third test
        // and gives 'B' - 'A' + 10 = 11.
        if ('0' <= c && c < '0' + 10) {
            return c - '0';
        } else if ('a' <= c && c < 'a' + 6) {
            return c - 'a' + 10;
        } else if ('A' <= c && c < 'A' + 6) {
            return c - 'A' + 10;
        } else {
            // Characters such as 'g' or 'x' are rejected rather than mapped.
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
    }


    /**
     * Counts bits up to the highest set bit: 5 (binary 101) gives 3 after three shifts; zero and
     * negative input skip the loop and return 0.
     */
    public static int bitLength(int i) {
        int count = 0;
        while (i > 0) {
            ++count;
            i >>>= 1;
        }
        return count;
    }

    /**
     * Fills codeLengths entirely, decoding each symbol with codeLengthCodebook: symbols 0-15 are
     * lengths stored as is, and 16, 17 and 18 expand into runs that fill several entries.
     */
    public static void readCodeLengths(AlertDialogBuilder source, int[] bitOffset, int[] codeLengths,
            SpanMatch codeLengthCodebook) throws ErrorBase {
        int count = 0;
        while (count < codeLengths.length) {
            int codePatternOrCodeLength = codeLengthCodebook.decode(source, bitOffset);
            if (codePatternOrCodeLength <= 15 && codePatternOrCodeLength >= 0) {
                codeLengths[count++] = codePatternOrCodeLength;
            } else {
                int repeatCount;
                int repeatedCodeLength;
                switch (codePatternOrCodeLength) {
                    case 16:
                        // Symbol 16 copies the previous length, so it cannot come first.
                        if (count == 0) {
                            String message = String.format("[%s] Repeat code without a previous code length at the bit index '%d'.", VorbisUtil.class.getSimpleName(), bitOffset[0]);
                            throw new ErrorBase(message, (byte) 2);
                        }
                        repeatedCodeLength = codeLengths[count - 1];
                        // Two extra bits give 3 to 6 copies; bits 10 (2) make 5.
                        repeatCount = 3 + source.readBits(bitOffset, 2);
                        break;
                    case 17:
                        repeatedCodeLength = 0;
                        // Symbol 17 writes 3 to 10 zeros from three extra bits.
                        repeatCount = 3 + source.readBits(bitOffset, 3);
                        break;
                    case 18:
                        repeatedCodeLength = 0;
                        // Symbol 18 writes 11 to 138 zeros; a 7-bit value of 127 gives 138.
                        repeatCount = 11 + source.readBits(bitOffset, 7);
                        break;
                    default:
                        // Any other symbol, negative or above 18, is not a defined code length.
                        String errorMessage = String.format("[%s] Bad code length '%d' at the bit index '%d'.", VorbisUtil.class.getSimpleName(), codePatternOrCodeLength, bitOffset[0]);
                        throw new ErrorBase(errorMessage, (byte) 2);
                }
                for (int i = 0; i < repeatCount; i++) {
                    codeLengths[count + i] = repeatedCodeLength;
                }
                count += repeatCount;
            }
        }
    }

    /**
     * Decodes a distance code into a distance from 1 to 32768. Codes 0-3 need no extra bits; from
     * code 4 on, each pair of codes reads one more extra bit than the pair before, and each base
     * is the previous base plus 2 to the previous extra-bit count (7 = 5 + 2).
     */
    public static int readDistance(AlertDialogBuilder source, int[] bitOffset, SpanMatch distanceCodebook) throws ErrorBase {
        int distanceCode = distanceCodebook.decode(source, bitOffset);
        switch (distanceCode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return distanceCode + 1;
            case 4:
                return 5 + source.readBits(bitOffset, 1);
            case 5:
                return 7 + source.readBits(bitOffset, 1);
            case 6:
                // Code 6 with bits 11 (3) gives 12, the last value before code 7's base of 13.
                return 9 + source.readBits(bitOffset, 2);
            case 7:
                return 13 + source.readBits(bitOffset, 2);
            case 8:
                return 17 + source.readBits(bitOffset, 3);
            case 9:
                return 25 + source.readBits(bitOffset, 3);
            case 10:
                return 33 + source.readBits(bitOffset, 4);
            case 11:
                return 49 + source.readBits(bitOffset, 4);
            case 12:
                return 65 + source.readBits(bitOffset, 5);
            case 13:
                return 97 + source.readBits(bitOffset, 5);
            case 14:
                return 129 + source.readBits(bitOffset, 6);
            case 15:
                return 193 + source.readBits(bitOffset, 6);
            case 16:
                return 257 + source.readBits(bitOffset, 7);
            case 17:
                return 385 + source.readBits(bitOffset, 7);
            case 18:
                return 513 + source.readBits(bitOffset, 8);
            case 19:
                return 769 + source.readBits(bitOffset, 8);
            case 20:
                return 1025 + source.readBits(bitOffset, 9);
            case 21:
                return 1537 + source.readBits(bitOffset, 9);
            case 22:
                return 2049 + source.readBits(bitOffset, 10);
            case 23:
                return 3073 + source.readBits(bitOffset, 10);
            case 24:
                return 4097 + source.readBits(bitOffset, 11);
            case 25:
                return 6145 + source.readBits(bitOffset, 11);
            case 26:
                return 8193 + source.readBits(bitOffset, 12);
            case 27:
                return 12289 + source.readBits(bitOffset, 12);
            case 28:
                return 16385 + source.readBits(bitOffset, 13);
            case 29:
                return 24577 + source.readBits(bitOffset, 13);
            default:
                String errorMessage = String.format("[%s] Bad distance code '%d' at the bit index '%d'.",
                        VorbisUtil.class.getSimpleName(), distanceCode, bitOffset[0]);
                throw new ErrorBase(errorMessage, (byte) 2);
        }
    }

    /**
     * Tables must hold at least two slots: the literal/length codebook goes in Tables[0] and the
     * distance codebook in Tables[1].
     */
    public static void readDynamicTables(AlertDialogBuilder source, int[] bitOffset, SpanMatch[] Tables)
            throws ErrorBase {
        // Each count is a small field plus an offset: 257-288 literal/length entries, 1-32
        // distance entries and 4-19 code-length entries.
        int literalTableCount = 257 + source.readBits(bitOffset, 5);
        int distanceTableCount = 1 + source.readBits(bitOffset, 5);
        int clcLengthCount = 4 + source.readBits(bitOffset, 4);
        int[] clcCodeLengths = new int[CODE_LENGTH_CODEBOOK_ORDER.length];
        // Each 3-bit length goes to the symbol named by CODE_LENGTH_CODEBOOK_ORDER; with only 4
        // entries, symbols 16, 17, 18 and 0 get lengths and the rest stay 0.
        for (int i = 0; i < clcLengthCount; i++) {
            byte codeLength = (byte) source.readBits(bitOffset, 3);
            clcCodeLengths[CODE_LENGTH_CODEBOOK_ORDER[i]] = codeLength;
        }
        SpanMatch clcTable = new SpanMatch(clcCodeLengths);
        // Both tables' lengths are read as one sequence, so a run may cross from the literal
        // entries into the distance entries; the array is split only afterwards.
        int[] allTableLengths = new int[literalTableCount + distanceTableCount];
        readCodeLengths(source, bitOffset, allTableLengths, clcTable);
        int[] literalTableLengths = Arrays.copyOfRange(allTableLengths, 0, literalTableCount);
        SpanMatch literalTable = new SpanMatch(literalTableLengths);
        int[] distanceTableLengths = Arrays.copyOfRange(allTableLengths, literalTableCount, allTableLengths.length);
        SpanMatch distanceTable = new SpanMatch(distanceTableLengths);
        Tables[0] = literalTable;
        Tables[1] = distanceTable;
    }

    /**
     * Takes a symbol the caller has already decoded and maps codes 257-285 to match lengths 3-258.
     */
    public static int readLength(AlertDialogBuilder source, int[] bitOffset, int lengthCode) throws ErrorBase {
        switch (lengthCode) {
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 264:
                // 257 - 254 = 3, through 264 giving 10.
                return lengthCode - 254;
            case 265:
                // From 265 on, each group of four codes reads one more extra bit, up to 5; 266
                // with bit 1 gives 14.
                return 11 + source.readBits(bitOffset, 1);
            case 266:
                return 13 + source.readBits(bitOffset, 1);
            case 267:
                return 15 + source.readBits(bitOffset, 1);
            case 268:
                return 17 + source.readBits(bitOffset, 1);
            case 269:
                return 19 + source.readBits(bitOffset, 2);
            case 270:
                return 23 + source.readBits(bitOffset, 2);
            case 271:
                return 27 + source.readBits(bitOffset, 2);
            case 272:
                return 31 + source.readBits(bitOffset, 2);
            case 273:
                return 35 + source.readBits(bitOffset, 3);
            case 274:
                return 43 + source.readBits(bitOffset, 3);
            case 275:
                return 51 + source.readBits(bitOffset, 3);
            case 276:
                return 59 + source.readBits(bitOffset, 3);
            case 277:
                return 67 + source.readBits(bitOffset, 4);
            case 278:
                return 83 + source.readBits(bitOffset, 4);
            case 279:
                return 99 + source.readBits(bitOffset, 4);
            case 280:
                return 115 + source.readBits(bitOffset, 4);
            case 281:
                return 131 + source.readBits(bitOffset, 5);
            case 282:
                return 163 + source.readBits(bitOffset, 5);
            case 283:
                return 195 + source.readBits(bitOffset, 5);
            case 284:
                return 227 + source.readBits(bitOffset, 5);
            case 285:
                // A fixed 258 with no extra bits, the same value 284 reaches with all five bits
                // set (227 + 31).
                return 258;
            // Literal values below 257 are not length codes and throw here, as does anything above
            // 285.
            default:
                String errorMessage = String.format("[%s] Bad literal/length code '%d' at the bit index '%d'.",
                        VorbisUtil.class.getSimpleName(), lengthCode, bitOffset[0]);
                throw new ErrorBase(errorMessage, (byte) 2);
        }
    }

    /**
     * Reads the vendor string and the comment list from {@code buffer} and returns the comments
     * in a {@link MultiListener} object.
     */
    public static MultiListener readComments(ByteBuffer2 buffer, boolean header, boolean requiresFramingBit)
            throws VorbisException {
        // quiet is false here, so a bad type byte or missing letters throw instead of returning
        // false.
        if (header) {
            checkHeader(3, buffer, false);
        }

        // Each string is a 32-bit length followed by that many bytes decoded as UTF-8.
        int vendorLength = (int) buffer.readUint32();
        String vendor = buffer.readString(vendorLength, StandardCharsets.UTF_8);

        long commentListLen = buffer.readUint32();
        // Each comment needs at least a 4-byte length, so with 20 bytes left at most 5 can fit; a
        // larger count is refused before allocating the array.
        if (commentListLen > buffer.remaining() / 4) {
            throw VorbisException.create("comment list length exceeds header size: " + commentListLen, null);
        }
        String[] comments = new String[(int) commentListLen];
        for (int i = 0; i < commentListLen; i++) {
            int commentLength = (int) buffer.readUint32();
            comments[i] = (buffer.readString(commentLength, StandardCharsets.UTF_8));
        }

        // The framing bit is the low bit of one more byte, which is read only when
        // requiresFramingBit is set.
        if (requiresFramingBit && (buffer.readUnsignedByte() & 1) == 0) {
            throw VorbisException.create("framing bit expected to be set", null);
        }

        return new MultiListener(comments, (byte) 21);
    }

    /**
     * Checks if the header begins with the expected bytes. In case of header read failure, if
     * {@code quiet} is {@code true}, the method returns false, while if {@code quiet} is {@code false},
     * a {@link VorbisException} is thrown.
     */
    public static boolean checkHeader(int expectedType, ByteBuffer2 buffer, boolean quiet)
            throws VorbisException {
        boolean success;
        // Seven bytes are the type byte plus six letters; a shorter buffer fails before anything
        // is read.
        if (buffer.remaining() < 7) {
            if (quiet) {
                success = false;
            } else {
                throw VorbisException.create("too short header: " + buffer.remaining(), null);
            }
        } else if (buffer.readUnsignedByte() != expectedType) {
            // The type byte has already been consumed, so even a false result moves the buffer on.
            if (quiet) {
                success = false;
            } else {
                throw VorbisException.create("expected header type " + Integer.toHexString(expectedType), null);
            }
        } else if (buffer.readUnsignedByte() != 'v'
                || buffer.readUnsignedByte() != 'o'
                || buffer.readUnsignedByte() != 'r'
                || buffer.readUnsignedByte() != 'b'
                || buffer.readUnsignedByte() != 'i'
                || buffer.readUnsignedByte() != 's') {
            // The || chain stops at the first wrong letter, so "xorbis" consumes two bytes in all,
            // while a match leaves the buffer just past all seven.
            if (quiet) {
                success = false;
            } else {
                throw VorbisException.create("expected characters 'vorbis'", null);
            }
        } else {
            success = true;
        }

        return success;
    }

}
