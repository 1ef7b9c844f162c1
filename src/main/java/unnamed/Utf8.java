/*
 * UTF-8 encoding, decoding and validation over byte arrays, done without creating charset encoder
 * objects. encodeUtf8 writes a String into a caller-given window and returns the end position.
 * When it meets a lone surrogate it hands the whole string to String.getBytes instead. decodeUtf8
 * and isValidUtf8 use the same lead-byte ranges and continuation checks, so input accepted by the
 * validator decodes, and malformed input either throws or returns false.
 */
package unnamed;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public abstract class Utf8 {
    public static Method reflectMethod;
    public static boolean reflectionChecked;
    public static final Object lock = new Object();

    /**
     * Writes into out from offset and returns the index just past the last byte written. It throws
     * ArrayIndexOutOfBoundsException when the encoding does not fit within length bytes.
     */
    public static int encodeUtf8(String in, byte[] out, int offset, int length) {
        int utf16Length = in.length();
        int j = offset;
        int i = 0;
        int limit = offset + length;
        // ASCII fast path: one byte per char until a char at or above 0x80 or the window end. An
        // all-ASCII string that fits returns offset plus its length.
        while (i < utf16Length && i + j < limit) {
            char c = in.charAt(i);
            if (c >= '\u0080') {
                break;
            }
            out[j + i] = (byte) c;
            i++;
        }
        if (i == utf16Length) {
            return j + utf16Length;
        }
        j += i;
        while (i < utf16Length) {
            char c2 = in.charAt(i);
            if (c2 < '\u0080' && j < limit) {
                out[j] = (byte) c2;
                j++;
            } else if (c2 < '\u0800' && j <= limit - 2) {
                int j2 = j + 1;
                out[j] = (byte) ((c2 >>> 6) | 960);
                j = j2 + 1;
                out[j2] = (byte) ((c2 & '?') | 128);
            } else if ((c2 < '\ud800' || '\udfff' < c2) && j <= limit - 3) {
                int j3 = j + 1;
                out[j] = (byte) ((c2 >>> '\f') | 480);
                j = j3 + 1;
                out[j3] = (byte) (((c2 >>> 6) & 63) | 128);
                out[j] = (byte) ((c2 & '?') | 128);
                j++;
            } else if (j <= limit - 4) {
                i++;
                if (i != utf16Length) {
                    char c22 = in.charAt(i);
                    if (Character.isSurrogatePair(c2, c22)) {
                        int cp = Character.toCodePoint(c2, c22);
                        out[j] = (byte) ((cp >>> 18) | 240);
                        out[j + 1] = (byte) (((cp >>> 12) & 63) | 128);
                        out[j + 2] = (byte) (((cp >>> 6) & 63) | 128);
                        out[j + 3] = (byte) ((cp & 63) | 128);
                        j += 4;
                        i++;
                        continue;
                    }
                }
                // Unpaired surrogate: let the platform encoder handle the whole string
                byte[] data = in.getBytes(StandardCharsets.UTF_8);
                if (data.length > length) {
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                // The platform result is copied from offset, overwriting whatever the fast path
                // had written, so the returned end reflects only data.length.
                System.arraycopy(data, 0, out, offset, data.length);
                return offset + data.length;
            } else {
                // Not enough room remains. A lone surrogate still goes to the platform path, which
                // does its own size check; otherwise the window is too small.
                if (c2 >= '\ud800' && c2 <= '\udfff') {
                    i++;
                    if (i == utf16Length || !Character.isSurrogatePair(c2, in.charAt(i))) {
                        byte[] data = in.getBytes(StandardCharsets.UTF_8);
                        if (data.length > length) {
                            throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                        }
                        System.arraycopy(data, 0, out, offset, data.length);
                        return offset + data.length;
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
            }
            i++;
        }
        return j;
    }

    /**
     * Decodes size bytes starting at index into a String and throws InvalidProtocolException on
     * malformed or truncated sequences. A size of 0 returns an empty string before the bounds
     * check.
     */
    public static String decodeUtf8(int index, int size, byte[] buffer) throws InvalidProtocolException {
        if (size == 0) {
            return "";
        }
        // Any of index, size or the remaining space being negative sets the sign bit of the OR.
        // For example, index 8 and size 4 in a 10-byte buffer gives 10 - 8 - 4 = -2 and fails.
        if ((index | size | ((buffer.length - index) - size)) >= 0) {
            int offset = index;
            int maxLimit = offset + size;
            // size chars are always enough: each byte yields at most one char, and a four-byte
            // sequence yields two.
            char[] decodedChars = new char[size];
            int decodedCharsLength = 0;
            while (offset < maxLimit && buffer[offset] >= 0) {
                decodedChars[decodedCharsLength] = (char) buffer[offset];
                offset++;
                decodedCharsLength++;
            }
            while (offset < maxLimit) {
                byte byte1 = buffer[offset];
                offset++;
                if (byte1 >= 0) {
                    decodedChars[decodedCharsLength] = (char) byte1;
                    decodedCharsLength++;
                    while (offset < maxLimit && buffer[offset] >= 0) {
                        decodedChars[decodedCharsLength] = (char) buffer[offset];
                        offset++;
                        decodedCharsLength++;
                    }
                } else if (byte1 < -32) {
                    if (offset >= maxLimit) {
                        throw InvalidProtocolException.invalidUtf8();
                    }
                    byte byte2 = buffer[offset];
                    offset++;
                    // Lead bytes below -62 (0xC2) are rejected, which covers stray continuation
                    // bytes and overlong forms of ASCII.
                    if (byte1 < -62 || Utf8Checks.isContinuationByte(byte2)) {
                        throw InvalidProtocolException.invalidUtf8();
                    }
                    decodedChars[decodedCharsLength] = (char) (((byte1 & 31) << 6) | (byte2 & 63));
                    decodedCharsLength++;
                } else if (byte1 < -16) {
                    if (offset >= maxLimit - 1) {
                        throw InvalidProtocolException.invalidUtf8();
                    }
                    byte byte2 = buffer[offset];
                    byte byte3 = buffer[offset + 1];
                    offset += 2;
                    // 0xE0 with a second byte below 0xA0 is overlong, and 0xED with a second byte
                    // of 0xA0 or more would encode a surrogate; both are rejected.
                    if (Utf8Checks.isContinuationByte(byte2) || byte1 == -32 && byte2 < -96
                            || byte1 == -19 && byte2 >= -96 || Utf8Checks.isContinuationByte(byte3)) {
                        throw InvalidProtocolException.invalidUtf8();
                    }
                    decodedChars[decodedCharsLength] = (char) (((byte1 & 15) << 12) | ((byte2 & 63) << 6) | (byte3 & 63));
                    decodedCharsLength++;
                } else {
                    if (offset >= maxLimit - 2) {
                        throw InvalidProtocolException.invalidUtf8();
                    }
                    byte byte2 = buffer[offset];
                    byte byte3 = buffer[offset + 1];
                    byte byte4 = buffer[offset + 2];
                    offset += 3;
                    // The shifted sum rejects four-byte leads that are out of range or overlong
                    // together with their second byte, in one test.
                    if (Utf8Checks.isContinuationByte(byte2) || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                            || Utf8Checks.isContinuationByte(byte3) || Utf8Checks.isContinuationByte(byte4)) {
                        throw InvalidProtocolException.invalidUtf8();
                    }
                    int codePoint = ((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6) | (byte4 & 63);
                    // Split the supplementary code point into a surrogate pair
                    decodedChars[decodedCharsLength] = (char) ((codePoint >>> 10) + 55232);
                    decodedChars[decodedCharsLength + 1] = (char) ((codePoint & 1023) + 56320);
                    decodedCharsLength += 2;
                }
            }
            return new String(decodedChars, 0, decodedCharsLength);
        }
        // Out-of-range arguments are reported through MultiTaskAdapter.throwFormatted with the
        // buffer length, index and size.
        MultiTaskAdapter.throwFormatted("buffer length=%d, index=%d, size=%d", new Object[]{buffer.length, index, size});
        return null;
    }

    /**
     * Checks bytes from index up to, but not including, limit. It returns false on any malformed
     * or truncated sequence and true when the range is empty.
     */
    public static boolean isValidUtf8(int index, int limit, byte[] bytes) {
        while (index < limit) {
            if (bytes[index] >= 0) {
                index++;
                continue;
            }
            while (index < limit) {
                int index2 = index + 1;
                byte byte1 = bytes[index];
                if (byte1 < 0) {
                    if (byte1 < -32) {
                        if (index2 >= limit) {
                            return false;
                        }
                        if (byte1 >= -62) {
                            index += 2;
                            // A second byte of -65 (0xBF) or less is a continuation byte in the
                            // range 0x80 to 0xBF.
                            if (bytes[index2] <= -65) {
                                continue;
                            }
                        }
                        return false;
                    }
                    if (byte1 < -16) {
                        if (index2 >= limit - 1) {
                            return false;
                        }
                        int index3 = index + 2;
                        byte byte2 = bytes[index2];
                        if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                            index += 3;
                            if (bytes[index3] <= -65) {
                                continue;
                            }
                        }
                        return false;
                    }
                    if (index2 >= limit - 2) {
                        return false;
                    }
                    int index3 = index + 2;
                    byte byte2 = bytes[index2];
                    if (byte2 <= -65) {
                        // Same combined range test as in decodeUtf8, applied to the lead and
                        // second bytes of a four-byte sequence.
                        if (byte2 + 112 + (byte1 << 28) >> 30 == 0) {
                            int index4 = index + 3;
                            if (bytes[index3] <= -65) {
                                index += 4;
                                if (bytes[index4] <= -65) {
                                    continue;
                                }
                            }
                        }
                    }
                    return false;
                }
                index = index2;
            }
            return true;
        }
        return true;
    }
}
