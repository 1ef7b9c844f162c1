/*
 * Converts a Status into the matching ApiException, and renders a byte sequence as escaped text.
 * Quotes, backslash and the common control characters get backslash escapes, other unprintable
 * bytes get three-digit octal escapes, and printable ASCII passes through unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public abstract class ApiResultUtil {

    public static ApiException fromStatus(final Status status) {
        // A non-null getResolution() selects the resolvable subtype; any other status becomes a plain
        // ApiException.
        return (status.getResolution() != null) ? new ResolvableApiException(status) : new ApiException(status);
    }

    /**
     * Each printable byte gives one char and each escaped byte gives two or four, so the initial
     * capacity of size() is only a lower bound. An empty sequence gives an empty string.
     */
    public static String escapeBytes(ByteBuffer2 bytes) {
        StringBuilder old = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); ++i) {
            byte b = bytes.byteAt(i);
            switch (b) {
                case '\"':
                    old.append("\\\""); break;
                case '\'':
                    old.append("\\'"); break;
                case '\\':
                    old.append("\\\\"); break;
                case 7:
                    old.append("\\a"); break;
                case 8:
                    old.append("\\b"); break;
                case 12:
                    old.append("\\f"); break;
                case 10:
                    old.append("\\n"); break;
                case 13:
                    old.append("\\r"); break;
                case 9:
                    old.append("\\t"); break;
                case 11:
                    old.append("\\v"); break;
                default:
                    if (b >= 32 && b <= 126)
                        old.append((char)b);
                    else {
                        // octal escape for non-printable bytes
                        old.append('\\');
                        // b is a signed byte promoted to int, so these shifts and masks take the
                        // three octal digits of its low eight bits: 0x80 (-128) gives \200 and 127
                        // gives \177.
                        old.append((char)(((b >>> 6) & 3) + 0x30));
                        old.append((char)(((b >>> 3) & 7) + 0x30));
                        old.append((char)((b & 7) + 0x30));
                    }
            }
        }
        return old.toString();
    }
}
