/*
 * Static helpers that order byte arrays, ByteString3 values and strings lexicographically. Other
 * helpers turn a gRPC Status into a FirebaseFirestoreException, join a repeated item with a
 * separator, and hex-encode bytes.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestoreException;

import io.grpc.Status;
import io.grpc.StatusException;

import java.util.Iterator;

public abstract class ConvertUtil {
    public static final MultiTaskAdapter EMPTY = new MultiTaskAdapter((byte) 13);

    /**
     * Returns the next element of {@code iterator}, or {@code null} if the iterator is empty.
     */
    public static Object nextOrNull(Iterator iterator) {
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    /**
     * Bytes compare as unsigned values from 0 to 255, so 0x80 sorts after 0x7F. When one array is
     * a prefix of the other, the shorter one sorts first, so {1} sorts before {1, 0}.
     */
    public static int compareBytes(byte[] a, byte[] b) {
        int minLen = Math.min(a.length, b.length);
        for (int i = 0; i < minLen; i++) {
            int aByte = a[i] & 0xFF;
            int bByte = b[i] & 0xFF;
            if (aByte < bByte) {
                return -1;
            } else if (aByte > bByte) {
                return 1;
            }
        }
        return Integer.compare(a.length, b.length);
    }

    /**
     * Uses the same unsigned, shorter-prefix-first order as compareBytes, read through size() and
     * byteAt().
     */
    public static int compareByteStrings(ByteString3 a, ByteString3 b) {
        int minLen = Math.min(a.size(), b.size());
        for (int i = 0; i < minLen; i++) {
            int aByte = a.byteAt(i) & 0xFF;
            int bByte = b.byteAt(i) & 0xFF;
            if (aByte < bByte) {
                return -1;
            } else if (aByte > bByte) {
                return 1;
            }
        }
        return Integer.compare(a.size(), b.size());
    }

    /**
     * Sorting surrogates after every other char makes UTF-16 order agree with code point order.
     * For example, U+FF21 against the surrogate U+D83D would compare higher by plain char value,
     * but here it sorts lower, as the supplementary code point that the surrogate starts would.
     */
    public static int compareStrings(String a, String b) {
        // Identical references return 0 without scanning.
        if (a == b) {
            return 0;
        }

        int minLen = Math.min(a.length(), b.length());
        for (int i = 0; i < minLen; i++) {
            char aByte = a.charAt(i);
            char bByte = b.charAt(i);
            if (aByte == bByte) {
                continue;
            }
            // Differing chars compare by value, except that a surrogate sorts after any non-surrogate.
            if (Character.isSurrogate(aByte) == Character.isSurrogate(bByte)) {
                // neither is surrogate, or both are surrogate
                return Character.compare(aByte, bByte);
            } else if (Character.isSurrogate(aByte)) {
                // a is a surrogate and b is not
                return +1; // b is less
            } else { // Character.isSurrogate(bByte)
                // b is a surrogate and a is not
                return -1; // a is less
            }
        }
        return Integer.compare(a.length(), b.length());
    }

    public static FirebaseFirestoreException wrapError(Status status) {
        // getClass() throws a NullPointerException on a null status before any other work is done.
        status.getClass();
        StatusException ee = new StatusException(status);
        String message = ee.getMessage();
        // The numeric gRPC code maps to the Firestore code with the same value. The
        // StatusException supplies the message and is kept as the cause.
        int value = status.getCode().value();
        return new FirebaseFirestoreException(message, FirebaseFirestoreException.Code.fromValue(value), ee);
    }

    /**
     * Returns item count times with sep between each copy, so (", ", "?", 3) gives "?, ?, ?". A
     * count of 0 returns an empty builder.
     */
    public static StringBuilder repeatJoin(String sep, CharSequence item, int count) {
        StringBuilder sb = new StringBuilder();
        if (count == 0) return sb;
        sb.append(item);
        for (int i = 1; i < count; i++) {
            sb.append(sep);
            sb.append(item);
        }
        return sb;
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first, so the capacity is exactly
     * twice the length.
     */
    public static String toHex(ByteString3 byteString2) {
        int len = byteString2.size();
        StringBuilder result = new StringBuilder(len << 1);

        for (int i = 0; i < len; i++) {
            byte b = byteString2.byteAt(i);
            // Masking with 0xF0 before the shift keeps the sign bits out, so byte -1 gives "ff"
            // and not a negative digit.
            result.append(Character.forDigit((b & 0xF0) >>> 4, 16));
            result.append(Character.forDigit(b & 0x0F, 16));
        }

        return result.toString();
    }
}
