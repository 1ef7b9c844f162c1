/*
 * UTF-8 helpers over Java strings and byte arrays. encodedLength predicts the byte count,
 * encodeUtf8Into writes the bytes into a slice of an array, and isValidUtf8 checks a byte range,
 * using incompleteSequenceState when a sequence is cut off at the range end. Unpaired surrogates
 * raise UnpairedSurrogateException, while a lack of room or an int overflow of the length is
 * handed to MultiTaskAdapter.
 */
package unnamed;

public abstract class Utf8Utils {
    public static final ProtoKeyHandler PROCESSOR;
    static {
        if (Platform.androidEnabled && Platform.unsafeEnabled) {
            // reading the field only forces its class to initialize
            int value = MemoryConstants.value;
        }
        PROCESSOR = new ProtoKeyHandler((byte) 3);
    }

    /**
     * index is just past the lead byte, and limit - index counts the bytes left; the bytes are
     * packed into an int, or the result is -1 when the lead is above 0xF4 or a later byte is not a
     * continuation byte (signed -128 to -65).
     */
    public static int incompleteSequenceState(int index, int limit, byte[] arr) {
        int remaining = limit - index;
        byte b1 = arr[index - 1];
        switch (remaining) {
            case 0:
                if (b1 > -12) {
                    return -1;
                }
                return b1;
            case 1: {
                byte b2 = arr[index];
                return (b1 > -12 || b2 > -65) ? -1 : (b1 ^ (b2 << 8));
            }
            case 2: {
                byte b2 = arr[index];
                byte b3 = arr[index + 1];
                if (b1 > -12 || b2 > -65 || b3 > -65) {
                    return -1;
                }
                return b1 ^ (b2 << 8) ^ (b3 << 16);
            }
            default:
                MultiTaskAdapter.preventInstantiation();
                return 0;
        }
    }

    /**
     * length is the room available from start; the method returns the index just past the last
     * byte written, so "é" at start 0 writes C3 A9 and returns 2.
     */
    public static int encodeUtf8Into(String in, byte[] encodedBytes, int start, int length) {
        int inLength = in.length();
        int i = 0;
        int limit;
        // plain ASCII prefix is copied directly
        while (true) {
            limit = start + length;
            if (i >= inLength) {
                break;
            }
            int index = i + start;
            if (index >= limit) {
                break;
            }
            char c = in.charAt(i);
            if (c >= '\u0080') {
                break;
            }
            encodedBytes[index] = (byte) c;
            i++;
        }
        if (i == inLength) {
            return start + inLength;
        }
        int writeIndex = start + i;
        for (; i < inLength; i++) {
            char c = in.charAt(i);
            if (c < '\u0080' && writeIndex < limit) {
                encodedBytes[writeIndex] = (byte) c;
                writeIndex++;
            } else if (c < '\u0800' && writeIndex <= limit - 2) {
                // Two bytes: 110 plus the top five bits, then 10 plus the low six; the byte cast
                // keeps only the low byte of 0x3c0, which is 0xC0.
                encodedBytes[writeIndex] = (byte) (c >>> 6 | 0x3c0);
                encodedBytes[writeIndex + 1] = (byte) (c & 0x3f | 0x80);
                writeIndex += 2;
            } else {
                // This branch is reached by any surrogate, or by a char that needs three bytes
                // when fewer than three are left.
                if (c >= '\ud800' && c <= '\udfff' || writeIndex > limit - 3) {
                    if (writeIndex <= limit - 4) {
                        int next = i + 1;
                        if (next != in.length()) {
                            char low = in.charAt(next);
                            if (Character.isSurrogatePair(c, low)) {
                                int lastIndex = writeIndex + 3;
                                // A pair becomes one four-byte sequence, so U+1F600 gives F0 9F 98
                                // 80, and both chars are consumed.
                                int codePoint = Character.toCodePoint(c, low);
                                encodedBytes[writeIndex] = (byte) (codePoint >>> 18 | 0xf0);
                                encodedBytes[writeIndex + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                encodedBytes[writeIndex + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                writeIndex += 4;
                                encodedBytes[lastIndex] = (byte) (codePoint & 0x3f | 0x80);
                                i = next;
                                continue;
                            }
                            i = next;
                        }
                        throw new UnpairedSurrogateException(--i, inLength);
                    }
                    // With under four bytes left, an unpaired surrogate is still reported as one;
                    // any other shortage goes to throwWriteError.
                    if (c >= '\ud800' && c <= '\udfff') {
                        int next = i + 1;
                        if (next == in.length() || !Character.isSurrogatePair(c, in.charAt(next))) {
                            throw new UnpairedSurrogateException(i, inLength);
                        }
                    }
                    MultiTaskAdapter.throwWriteError(c, writeIndex);
                    return 0;
                }
                // Three bytes for the other chars below U+10000: 1110 plus the top four bits, then
                // two continuation bytes.
                encodedBytes[writeIndex] = (byte) (c >>> 12 | 0x1e0);
                encodedBytes[writeIndex + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                encodedBytes[writeIndex + 2] = (byte) (c & 0x3f | 0x80);
                writeIndex += 3;
            }
        }
        return writeIndex;
    }

    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int i;
        for (i = 0; i < utf16Length && sequence.charAt(i) < '\u0080'; i++) {
        }
        int utf8Length = utf16Length;
        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < '\u0800') {
                // (127 - c) >>> 31 is 1 when c is above 127, which adds one byte for a two-byte
                // char and none for ASCII.
                utf8Length += ((127 - c) >>> 31);
                i++;
                continue;
            }
            int length = sequence.length();
            int extra = 0;
            // From the first char at U+0800 onward, the rest is counted here: two extra bytes for
            // each three-byte char, and two extra for a valid surrogate pair, giving four bytes in
            // all; "aé€" totals 1 + 2 + 3 = 6.
            for (; i < length; i++) {
                char c2 = sequence.charAt(i);
                if (c2 < '\u0800') {
                    extra += ((127 - c2) >>> 31);
                } else {
                    extra += 2;
                    if (c2 >= '\ud800' && c2 <= '\udfff') {
                        if (Character.codePointAt(sequence, i) < 65536) {
                            throw new UnpairedSurrogateException(i, length);
                        }
                        i++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // A total below the char count means the int wrapped, so 2^32 is added back for the error.
        if (utf8Length >= utf16Length) {
            return utf8Length;
        }
        MultiTaskAdapter.throwUtf8Overflow(utf8Length + 4294967296L);
        return 0;
    }

    public static boolean isValidUtf8(int index, int limit, byte[] arr) {
        int start = index;
        while (true) {
            if (start >= limit || arr[start] < 0) {
                if (start >= limit) {
                    break;
                }
                int start2 = start + 1;
                byte b2 = arr[start];
                if (b2 >= -32) {
                    if (b2 >= -16) {
                        // Fewer than three bytes follow a four-byte lead, so the sequence is cut
                        // off; its packed state is never 0, which makes the result false.
                        if (start2 >= limit - 2) {
                            return incompleteSequenceState(start2, limit, arr) == 0;
                        }
                        byte b3 = arr[start2];
                        // The shift test rejects leads above 0xF4, a second byte below 0x90 after
                        // 0xF0, and one at 0x90 or above after 0xF4; non-continuation bytes are
                        // rejected as well.
                        if (b3 > -65 || (((b2 << 28) + (b3 + 112)) >> 30) != 0 || arr[start2 + 1] > -65 || arr[start2 + 2] > -65) {
                            return false;
                        }
                        start = start2 + 3;
                    } else if (start2 >= limit - 1) {
                        return incompleteSequenceState(start2, limit, arr) == 0;
                    } else {
                        byte b4 = arr[start2];
                        if (b4 > -65) {
                            return false;
                        }
                        // After 0xE0 the second byte must be at least 0xA0, which blocks overlong
                        // forms; after 0xED it must be below 0xA0, which blocks surrogate code
                        // points.
                        if ((b2 == -32 && b4 < -96) || (b2 == -19 && b4 >= -96)) {
                            return false;
                        }
                        if (arr[start2 + 1] > -65) {
                            return false;
                        }
                        start = start2 + 2;
                    }
                } else if (start2 >= limit) {
                    return false;
                } else {
                    // Leads 0xC0 and 0xC1 would be overlong, and stray continuation bytes also
                    // land here and fail.
                    if (b2 < -62) {
                        return false;
                    }
                    if (arr[start2] > -65) {
                        return false;
                    }
                    start = start2 + 1;
                }
            } else {
                // Non-negative bytes are ASCII and advance one at a time.
                start++;
            }
        }
        return true;
    }
}
